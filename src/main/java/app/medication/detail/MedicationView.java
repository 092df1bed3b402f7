/*
 * View contract for listing medications and setting button state; MedicationListCallback calls
 * showMedications.
 */
package app.medication.detail;

import au.com.dortelio.entity.MedicationEntity;

import java.util.List;

import app.mvp.BaseView;

public interface MedicationView extends BaseView {
    void showMedications(List<MedicationEntity> i);

    void setButtonsEnabled(boolean show, boolean enabled);
}
