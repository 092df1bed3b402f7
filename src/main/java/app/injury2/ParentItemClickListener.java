/*
 * Handles a pick from the activity's mParentPopup on the injury report screen: it writes the
 * chosen SettingEntity's name into the noti_parent text field, then closes the popup.
 */
package app.injury2;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import app.resources2.ViewIds;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.view.CustomEditText;

import java.util.ArrayList;

public final class ParentItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * This must be in the same order as the popup's rows, because the clicked position indexes it
     * directly; any element that is not a SettingEntity fails at the cast.
     */
    public final ArrayList items;
    public final InjuryReportActivity activity;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        SettingEntity entity = (SettingEntity) this.items.get(position);
        ((CustomEditText) this.activity.findCachedView(ViewIds.injury_report_edt_noti_parent)).setText(entity.getName());
        ListPopupWindow parentPopup = this.activity.mParentPopup;
        // The popup is read from the activity at click time, after the text is set.
        parentPopup.dismiss();
    }

    public ParentItemClickListener(ArrayList arrayList, InjuryReportActivity injuryReportActivity) {
        this.items = arrayList;
        this.activity = injuryReportActivity;
    }
}
