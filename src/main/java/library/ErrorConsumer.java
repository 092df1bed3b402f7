/*
 * Reports a failed request to the presenter's view. The thrown value is received but not read, and
 * the view is shown the status text captured at construction, with a null first argument.
 */
package library;

import kotlin.jvm.internal.Intrinsics;
import vl.e_2;

public final class ErrorConsumer implements e_2 {
    public final LibraryPresenter presenter;
    public final String status;

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        LibraryPresenter libraryPresenter = (LibraryPresenter) presenter;
        Intrinsics.checkNotNullParameter(libraryPresenter, "this$0");
        String status = this.status;
        Intrinsics.checkNotNullParameter(status, "$status");

        LibraryView libraryView = (LibraryView) libraryPresenter.view;
        // A presenter with no attached view has nowhere to show the error, so it is dropped.
        if (libraryView != null) {
            libraryView.showError(null, status);
        }
    }

    public ErrorConsumer(LibraryPresenter libraryPresenter, String str) {
        presenter = libraryPresenter;
        status = str;
    }
}
