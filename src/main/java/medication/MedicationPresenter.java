/*
 * Presenter bound to a MedicationView; it adds nothing to the base presenter.
 */
package medication;

import app.mvp.BasePresenter;

public final class MedicationPresenter extends BasePresenter<MedicationView> {

}
