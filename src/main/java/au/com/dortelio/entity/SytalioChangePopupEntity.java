/*
 * Wraps the one list read from the sytaliochanges key; it is null when that key is absent.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A child's change log for the day, shown in the changes popup.
 */
public final class SytalioChangePopupEntity extends BaseEntity {
    @SerializedName("sytaliochanges")
    private List<ReportEntity> sytalioChanges;

    public final List<ReportEntity> getSytalioChanges() {
        return this.sytalioChanges;
    }
}
