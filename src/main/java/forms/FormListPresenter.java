package forms;

import app.mvp.BasePresenter;

/**
 * Presenter for the form list; it holds no logic of its own.
 */
public final class FormListPresenter extends BasePresenter<FormListView> {
    public FormListPresenter(){
        super();
    }
}
