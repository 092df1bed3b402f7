/*
 * Handles taps in the excursion's multi-choice children dialog. Each tap adds or removes that
 * child's id in the activity's pendingChildren list. The child-name field is then rewritten with
 * the names of all checked children. selectedChildIds and selectedChildNames are read as parallel
 * lists that use the dialog's row indexes.
 */
package app.excursion;

import android.content.DialogInterface;

import adapter.StringFormatter;

import app.analytics.CollectionUtils;
import app.resources2.ViewIds;

import au.com.dortelio.ui.excursion.ExcursionActivity;
import au.com.dortelio.ui.view.CustomEditText;

import java.util.ArrayList;

import ui.KotlinIntrinsics;

public final class ExcursionChildChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final ExcursionActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i10, boolean z6) {
        String str;
        int i11 = ExcursionActivity.START_INDEX;
        ExcursionActivity excursionActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(excursionActivity, "this$0");
        ArrayList<String> arrayList = excursionActivity.selectedChildIds;
        KotlinIntrinsics.checkNotNull(arrayList);
        // The tapped dialog row index i10 selects the child id at the same index.
        String str2 = arrayList.get(i10);
        KotlinIntrinsics.checkNotNullExpressionValue(str2, "mSelectableChildIds!![which]");
        String str3 = str2;
        if (z6) {
            // Checking a child adds its id only if it is absent, creating pendingChildren on first
            // use, so a repeated check never adds it twice.
            ArrayList<String> arrayList2 = excursionActivity.pendingChildren;
            boolean z10 = false;
            if (arrayList2 != null && arrayList2.contains(str3)) {
                z10 = true;
            }
            if (!z10) {
                if (excursionActivity.pendingChildren == null) {
                    excursionActivity.pendingChildren = new ArrayList<>();
                }
                ArrayList<String> arrayList3 = excursionActivity.pendingChildren;
                KotlinIntrinsics.checkNotNull(arrayList3);
                arrayList3.add(str3);
            }
        } else {
            // Unchecking expects pendingChildren to exist already.
            ArrayList<String> arrayList4 = excursionActivity.pendingChildren;
            KotlinIntrinsics.checkNotNull(arrayList4);
            arrayList4.remove(str3);
        }
        // Rebuild the comma-separated names of the checked children
        str = "";
        ArrayList<String> arrayList5 = excursionActivity.selectedChildIds;
        if (arrayList5 != null) {
            int i12 = 0;
            // Names follow the order of selectedChildIds, not the order of taps. For example, ids
            // [c1, c2, c3] with names [A, B, C] and pendingChildren [c3, c1] give "A,C".
            for (Object obj : arrayList5) {
                int i13 = i12 + 1;
                if (i12 < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                String str4 = (String) obj;
                ArrayList<String> arrayList6 = excursionActivity.pendingChildren;
                boolean z11 = false;
                if (arrayList6 != null && arrayList6.contains(str4)) {
                    z11 = true;
                }
                if (z11) {
                    StringBuilder e10 = StringFormatter.builderOf(str);
                    // A comma is placed before every name except the first.
                    e10.append(str.length() == 0 ? "" : ",");
                    ArrayList<String> arrayList7 = excursionActivity.selectedChildNames;
                    KotlinIntrinsics.checkNotNull(arrayList7);
                    e10.append(arrayList7.get(i12));
                    str = e10.toString();
                }
                i12 = i13;
            }
        }
        // The field's text is rebuilt in full after every tap, and becomes empty when nothing is
        // checked.
        CustomEditText customEditText = (CustomEditText) excursionActivity.findCachedView(ViewIds.excursion_edt_child_name);
        customEditText.setText(str);
    }

    public ExcursionChildChoiceListener(ExcursionActivity excursionActivity) {
        super();
        this.activity = excursionActivity;
    }
}
