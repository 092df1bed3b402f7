/*
 * Reloads a book's details, including its reviews, once a value arrives, then tells the view to
 * refresh.
 */
package library;

import au.com.dortelio.entity.BaseEntity;

import hd.o_2;
import kotlin.jvm.internal.Intrinsics;
import vl.e_2;

import java.io.Serializable;

public final class ReloadConsumer implements e_2, o_2.a_2 {
    public final Object owner;
    public final Serializable bookId;
    
    @Override
    public final void accept(Object obj) {
        // The owner and id are stored as Object and Serializable but must be a LibraryPresenter
        // and a String here, or these casts throw ClassCastException.
        LibraryPresenter libraryPresenter = (LibraryPresenter) owner;
        String bookEntity = (String) bookId;
        BaseEntity baseEntity = (BaseEntity) obj;
        Intrinsics.checkNotNullParameter(libraryPresenter, "this$0");
        Intrinsics.checkNotNullParameter(bookEntity, "$bookId");
        libraryPresenter.loadDetails(bookEntity, true);
        // A presenter without an attached view skips the refresh; the reload has already been
        // requested.
        LibraryView libraryView = (LibraryView) libraryPresenter.view;
        if (libraryView != null) {
            libraryView.refreshData();
        }

    }

    @Override
    public final void b(Object obj) {
        ((tb.i_2) obj).p();
    }

    public ReloadConsumer(Object object, Serializable serializable) {
        owner = object;
        bookId = serializable;
    }
}
