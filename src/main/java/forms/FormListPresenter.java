package forms;

import app.mvp.BasePresenter;

import au.com.dortelio.entity.FormBuilderEntity;

import java.util.List;

/**
 * Presenter for the form list; the list request is started by FormListActivity and its outcome
 * comes back here.
 */
public final class FormListPresenter extends BasePresenter<FormListView> {
    public FormListPresenter(){
        super();
    }

    /**
     * The forms arrived: they are shown and loading ends.
     */
    public final void onActionSuccess(List<FormBuilderEntity> forms) {
        FormListView view = this.view;
        if (view != null) {
            view.showForms(forms);
            view.hideLoading();
        }
    }

    /**
     * The request failed: only the loading indicator is hidden, with no message.
     */
    public final void onActionFinalise(Throwable error) {
        FormListView view = this.view;
        if (view != null) {
            view.hideLoading();
        }
    }
}
