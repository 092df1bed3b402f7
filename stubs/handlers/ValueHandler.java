package handlers;

import registry.Store;

/** Stand-in for a media library's events listener under the name the app uses: handle gets one iteration's events. */
public interface ValueHandler {
    void handle(Store.Value value);
}
