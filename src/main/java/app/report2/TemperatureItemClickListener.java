/*
 * Handles a choice in a row's temperature popup. The chosen entry of the adapter's temperatureList
 * is written into that row's input, the popup closes, and the row's saveTemperature runs so the
 * value is stored and reported.
 */
package app.report2;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.ui.view.CustomEditText;

import ui.KotlinIntrinsics;

public final class TemperatureItemClickListener implements AdapterView.OnItemClickListener {
    public final ReportAdapter adapter;
    public final ReportAdapter.ReportViewHolder viewHolder;
    public final ListPopupWindow popup;

    public TemperatureItemClickListener(ReportAdapter reportAdapter, ReportAdapter.ReportViewHolder viewHolder, ListPopupWindow listPopupWindow) {
        this.adapter = reportAdapter;
        this.viewHolder = viewHolder;
        this.popup = listPopupWindow;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ReportAdapter reportAdapter = this.adapter;
        KotlinIntrinsics.checkNotNullParameter(reportAdapter, "this$0");
        ReportAdapter.ReportViewHolder reportViewHolder = this.viewHolder;
        KotlinIntrinsics.checkNotNullParameter(reportViewHolder, "this$1");
        ListPopupWindow listPopupWindow = this.popup;
        KotlinIntrinsics.checkNotNullParameter(listPopupWindow, "$temperaturePopup");
        // The position indexes temperatureList directly, so the popup must show that list in the
        // same order.
        Object item = reportAdapter.temperatureList.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(item, "mTemperatureList[position]");
        SettingEntity settingEntity = (SettingEntity) item;
        // The default placeholder becomes empty text, so picking it clears the input and
        // saveTemperature then returns without reporting; any other entry, e.g. "36.5°C", is used
        // as is.
        String name = KotlinIntrinsics.areEqual(settingEntity.getName(), reportAdapter.getContext().getString(R.string.item_spn_default)) ? "" : settingEntity.getName();
        CustomEditText customEditText = reportViewHolder.temperatureInput;
        customEditText.setText(name);
        listPopupWindow.dismiss();
        reportViewHolder.saveTemperature();
    }
}
