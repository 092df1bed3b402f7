/*
 * Lets the user pick a collage layout for media chosen on an earlier screen, and saves the chosen
 * layout index to preferences. initData closes the screen at once when the intent holds no media
 * list; otherwise it attaches a CollageAdapter to the RecyclerView. Item clicks move the adapter's
 * selectedIndex, and the toolbar's right button saves that index and closes the screen.
 */
package au.com.dortelio.ui.editmedia;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import app.editmedia.CollageAdapter;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources2.ViewIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import prefs.AppPrefs;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

public final class EditMediaCollagesActivity extends BaseActivity implements
    OnItemClickListener {
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public CollageAdapter adapter;

    @Override
    public View findCachedView(int i) {
        // Views are cached by id after the first findViewById. A lookup that returns null is not
        // cached, so a later call for the same id searches again.
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                linkedHashMap.put(Integer.valueOf(i), view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_media_collages;
    }

    @Override
    public void initData(Bundle bundle) {
        ArrayList arrayList = (ArrayList) getIntent().getSerializableExtra("intent_camera_media_selected");
        // A missing or empty media list closes the screen before the adapter or any list view is
        // set up.
        if (arrayList == null || arrayList.isEmpty()) {
            finish();
            return;
        }
        CollageAdapter collageAdapter = new CollageAdapter(this, this);
        this.adapter = collageAdapter;
        ((RecyclerView) findCachedView(ViewIds.edit_media_collages_rev)).setAdapter(collageAdapter);
    }

    @Override
    public void onItemClick(int i, View view, Object obj) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        CollageAdapter collageAdapter = this.adapter;
        if (collageAdapter != null) {
            int i2 = collageAdapter.selectedIndex;
            // Tapping the row that is already selected does nothing. Otherwise both rows are
            // redrawn so the highlight moves. For example, with 2 selected, tapping 4 sets
            // selectedIndex to 4 and refreshes rows 4 and 2.
            if (i2 != i) {
                collageAdapter.selectedIndex = i;
                collageAdapter.notifyItemChanged(i);
                collageAdapter.notifyItemChanged(i2);
            }
        }
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.choose_layout);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_check);
    }

    @Override
    public void onRightButtonClick() {
        CollageAdapter collageAdapter = this.adapter;
        Integer valueOf = collageAdapter != null ? Integer.valueOf(collageAdapter.selectedIndex) : null;
        // Only indexes 0 to 5 are saved. A null adapter, a negative index or an index of 6 or more
        // returns without saving and leaves the screen open.
        if (valueOf == null || valueOf.intValue() < 0 || valueOf.intValue() >= 6) {
            return;
        }
        // The value comes first and the preference key second in this putInt call.
        AppPrefs.INSTANCE.putInt(valueOf, "pref_media_collage_position");
        finish();
    }
}
