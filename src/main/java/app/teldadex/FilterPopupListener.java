/*
 * Adapter that feeds a popup list from a list of SettingEntity. Count, item and id come straight
 * from that list, and the position doubles as the id. Each row is one inflated text view showing
 * the entry's name with a leading icon. The popup may hand back an old row for reuse, so getView
 * rewrites both text and icon every time.
 */
package app.teldadex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.SettingEntity;

/**
 * Rows of a ListPopupWindow (the task screen's "more" menu, the room and parent pickers, the
 * temperature picker): each SettingEntity shows its name, with its icon (res) before it when it
 * has one. Item clicks are handled by the popup's own listener, by position in the same list.
 */
public final class FilterPopupListener extends BaseAdapter {
    private final Context context;
    private final List<SettingEntity> items;

    public FilterPopupListener(Context context, List<SettingEntity> items) {
        this.context = context;
        // A null list is swapped for an empty one, so getCount returns 0 instead of failing. A
        // non-null list is kept by reference, not copied, so the caller's later changes show up
        // after a refresh.
        this.items = items != null ? items : new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SettingEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay stable only while the list is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_popup_home_filter, parent, false);
        }
        TextView textView = view.findViewById(R.id.text_filter);
        SettingEntity item = items.get(position);
        textView.setText(item.getName());
        // A recycled row may still carry the previous row's icon, so it is always set.
        textView.setCompoundDrawablesWithIntrinsicBounds(item.getRes(), 0, 0, 0);
        return view;
    }
}
