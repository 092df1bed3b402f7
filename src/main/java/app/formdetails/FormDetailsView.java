/*
 * Callbacks a form-details screen implements to display a built form and to enable or disable
 * submitting.
 */
package app.formdetails;

import au.com.dortelio.entity.FormBuilderEntity;

import app.mvp.BaseView;

public interface FormDetailsView extends BaseView {
    void showFormBuilder(FormBuilderEntity formBuilderEntity);

    void setSubmitEnabled(boolean enabled);
}
