/*
 * Shows a loaded list in the presenter's view as diary items flagged as not a user list, skipping
 * that when no view is attached, then calls c() on the held tl.a_2 either way.
 */
package app.children;

import app.mvp.BasePresenter;

import java.util.List;

public final class LoadedListConsumer implements vl.e_2 {

    public final DiaryMenuPresenter presenter;
    public final tl.a_2 compositeDisposable;

    @Override
    public final void accept(final Object o) {
        final List list = (List) o;
        // The view is read at call time, so a view detached since the request began is left
        // untouched.
        final Object view = ((BasePresenter) this.presenter).view;
        DiaryMenuView view2;
        if ((view2 = (DiaryMenuView) view) != null) {
            view2.showDiaryItems(list, false);
        }
        this.compositeDisposable.c();
    }

    public LoadedListConsumer(final DiaryMenuPresenter presenter, final tl.a_2 compositeDisposable) {
        this.presenter = presenter;
        this.compositeDisposable = compositeDisposable;
    }
}
