/*
 * Presenter bound to MedicationView; callbacks read its inherited view field.
 */
package app.medication.detail;

import app.mvp.BasePresenter;

public final class MedicationPresenter extends BasePresenter<MedicationView> {
}
