package app.medication;

import app.mvp.BasePresenter;

/**
 * Presenter bound to a MedicationView.
 */
public final class MedicationPresenter
        extends BasePresenter<MedicationView> {
}
