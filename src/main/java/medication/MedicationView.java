/*
 * Receives the medications to show; clear marks a refresh, and the list may be null.
 */
package medication;

import app.mvp.BaseView;
import au.com.dortelio.entity.MedicationEntity;

import java.util.List;

public interface MedicationView extends BaseView {
    void showMedications(List<MedicationEntity> medicationEntities, boolean clear);
}
