/*
 * Shows a built menu list through the presenter's view with showChildList, skipping that when no
 * view is attached, then calls c() on the held tl.a_2 in either case.
 */
package app.children;

import java.util.List;

public final class DiaryMenuSubscriber implements vl.e_2, hd.o_2.a_2 {

    public final Object presenter;
    public final Object compositeDisposable;

    @Override
    public final void accept(Object o) {
        final DiaryMenuPresenter menuPresenter = (DiaryMenuPresenter) this.presenter;
        final tl.a_2 group = (tl.a_2) this.compositeDisposable;
        final List list = (List) o;
        final Object view = menuPresenter.view;
        DiaryMenuView view2;
        if ((view2 = (DiaryMenuView) view) != null) {
            view2.showChildList(list);
        }
        group.c();
    }

    @Override
    public final void b(final Object o) {
        ((tb.i_2) o).k();
    }

    /**
     * Both arguments are kept as Object and cast on every accept, so they must be a
     * DiaryMenuPresenter and a tl.a_2.
     */
    public DiaryMenuSubscriber(final Object presenter, final Object compositeDisposable) {
        this.presenter = presenter;
        this.compositeDisposable = compositeDisposable;
    }
}
