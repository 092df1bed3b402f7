package registry;

import java.util.ArrayList;
import java.util.List;

import breadcrumbs.BreadcrumbHandler;

/** Stand-in for Crashlytics' breadcrumb source under the name the app uses: the handlers registered. */
public final class HandlerRegistry {
    public final List<BreadcrumbHandler> handlers;

    public HandlerRegistry(int capacity) {
        handlers = new ArrayList<>(capacity);
    }

    public synchronized void register(BreadcrumbHandler handler) {
        handlers.add(handler);
    }
}
