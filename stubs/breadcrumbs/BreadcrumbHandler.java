package breadcrumbs;

/** Stand-in for Crashlytics' BreadcrumbHandler under the name the app uses: told each breadcrumb. */
public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
