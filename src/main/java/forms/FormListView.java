/*
 * Lets the form list presenter hand the loaded forms to the screen.
 */
package forms;

import au.com.dortelio.entity.FormBuilderEntity;

import java.util.List;

import app.mvp.BaseView;

public interface FormListView
        extends BaseView {
    void showForms(List<FormBuilderEntity> forms);
}
