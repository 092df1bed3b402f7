package app.calvotor;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.sleepcheckdetails.CalvoTorDetailsActivity;

import java.util.Comparator;

/**
 * Orders reports by child name, ignoring case.
 */
public final class ChildNameComparator implements Comparator<ReportEntity> {
    @Override
    public int compare(ReportEntity reportEntity, ReportEntity reportEntity2) {
        int defaultIndex = CalvoTorDetailsActivity.defaultIndex;
        String str = "";
        // A null first report ties with everything; a null name compares as an
        // empty string, so it sorts first.
        if (reportEntity == null) {
            return 0;
        }
        String child = reportEntity.getChild();
        if (child == null) {
            child = "";
        }
        String child2;
        if (!(reportEntity2 == null || (child2 = reportEntity2.getChild()) == null)) {
            str = child2;
        }
        return child.compareToIgnoreCase(str);
    }
}
