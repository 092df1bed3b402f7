/*
 * Fills the price field of AddSellItemActivity with the entry tapped in a ListPopupWindow and then
 * dismisses the popup. The listener is given the same price array the popup displays, so a tapped
 * row's position indexes it directly.
 */
package app.sellitem;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.appcompat.widget.ListPopupWindow;

import app.resources2.ViewIds;
import au.com.dortelio.ui.buyswapsell.add.AddSellItemActivity;

/**
 * Puts the price picked from the popup list into the item's price field and closes the popup.
 */
public final class ItemPriceSelectListener implements AdapterView.OnItemClickListener {
    public final String[] prices;
    public final AddSellItemActivity activity;
    public final ListPopupWindow popupWindow;

    public ItemPriceSelectListener(String[] prices, AddSellItemActivity activity, ListPopupWindow popupWindow) {
        this.prices = prices;
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The field is looked up on every click rather than held.
        EditText priceField = activity.findViewById(ViewIds.add_market_item_tv_price);
        // The popup must list exactly this array, or positions point at the wrong price or run
        // past its end.
        priceField.setText(prices[position]);
        // Dismissed after the field is set, so one tap both picks the price and closes the list.
        popupWindow.dismiss();
    }
}
