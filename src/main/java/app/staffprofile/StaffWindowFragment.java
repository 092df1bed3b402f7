/*
 * Shows staff members in a full-screen dialog as swipeable pages, opening at a chosen member.
 * Factory.newInstance puts the list, the start index and whether the window came from the staff
 * list into the fragment's arguments. C2 reads them back to build the pager over a
 * StaffPagerAdapter, g4 uses the flag to decide what the back key does, and K3 stretches the
 * dialog window over the screen with a transparent background. P2 empties the cache map.
 */
package app.staffprofile;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.m_2;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.market.CancelPinDialogListener;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class StaffWindowFragment extends m_2
{
    public static final class Factory
    {
        public static StaffWindowFragment newInstance(int index, ArrayList<UserEntity> staffList, boolean isFromListStaff)
        {
            StaffWindowFragment f = new StaffWindowFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("INTENT_STAFF_POS", index);
            bundle.putBoolean("INTENT_FROM_STAFF_LIST", isFromListStaff);
            // putSerializable needs a Serializable, which is why the parameter is ArrayList rather
            // than List; C2 reads it back as a List.
            bundle.putSerializable("INTENT_STAFF_LIST", staffList);
            f.a4(bundle);
            return f;
        }
    }
    public static final int TAG = 0;
    public final LinkedHashMap cache = new LinkedHashMap();
	
    @Override
    public final void P2()
    {
        super.P2();
        cache.clear();
    }
    
    @Override
    public final View C2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_staff_window, container);
        List staffList =  (List) W3().getSerializable("INTENT_STAFF_LIST");
        // A missing position opens at the first page.
        int index = W3().getInt("INTENT_STAFF_POS", 0);
        // The adapter is set before setCurrentItem so the index refers to its pages; an offscreen
        // limit of 3 keeps up to three pages on each side of the current one alive.
        FragmentManager fm = p();
        ((ViewPager) view.findViewById(ViewIds.staff_window_view_pager)).setAdapter(new StaffPagerAdapter(fm, staffList));
        ((ViewPager) view.findViewById(ViewIds.staff_window_view_pager)).setCurrentItem(index);
        ((ViewPager) view.findViewById(ViewIds.staff_window_view_pager)).setOffscreenPageLimit(3);
        ((ImageButton) view.findViewById(ViewIds.staff_window_btn_back)).setOnClickListener(new CancelPinDialogListener(5, this));
        return view;
    }
    
    @Override
    public final Dialog g4(Bundle savedInstanceState)
    {
        FragmentActivity activity = V3();
        int theme = getTheme();
        // getBoolean yields false for a missing INTENT_FROM_STAFF_LIST, so back then also finishes
        // the host activity.
        return new Dialog(activity, theme) {
            @Override
            public final void onBackPressed()
            {
                int i = StaffWindowFragment.TAG;
                // Opened directly rather than from the staff list: close the host activity
                if (!W3().getBoolean("INTENT_FROM_STAFF_LIST")) {
                    V3().finish();
                } else {
                    StaffWindowFragment.this.f4(false, false);
                }
            }
        };
    }
    
    @Override
    public final void K3()
    {
        super.K3();
        var dialog = getDialog();
        // Without a dialog or a window there is nothing to size, so only super.K3() runs.
        if ((dialog == null) || (dialog.getWindow() == null)) return;
        var window = dialog.getWindow();
        // -1 is MATCH_PARENT for width and height, and a ColorDrawable of 0 is fully transparent,
        // replacing the window's default background.
        window.setLayout(-1, -1);
        var window2 = dialog.getWindow();
        window2.setBackgroundDrawable(new ColorDrawable(0));
    }
}
