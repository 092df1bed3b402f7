/*
 * Filters the diary list of the page on screen when a popup menu item is picked. It reads the
 * current ViewPager page, takes that page's fragment from the pager adapter's fragmentCache, and
 * runs the fragment's diaryList through a DiaryTypeFilter keyed by the menu item id. The matching
 * entries are handed on through the chained calls to a CallbackAdapter built with 3 and that
 * fragment.
 */
package app.dalvelix;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.viewpager.widget.ViewPager;

import app.resources2.ViewIds;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.ui.staffcommunications.diary.DalveLixActivity;

import callbacks.CallbackAdapter;

import java.util.List;

public final class DiaryMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final DalveLixActivity activity;

    public DiaryMenuListener(DalveLixActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        DalveLixActivity dalveLixActivity = activity;
        DiaryPagerAdapter mAdapter = dalveLixActivity.adapter;
        int position = ((ViewPager) dalveLixActivity.findCachedView(ViewIds.dalveLixViewPager)).getCurrentItem();
        // A page with no cache entry yields null, and the click then does nothing.
        DalveLixFragment fragment = (DalveLixFragment) mAdapter.fragmentCache.get(position);
        if (fragment != null) {
            int id = item.getItemId();
            List<DiaryEntity> list = fragment.diaryList;
            // A null or empty diaryList also skips filtering, so nothing is delivered.
            if ((list == null || list.isEmpty() ? 1 : 0) == 0) {
                List<DiaryEntity> diaries = fragment.diaryList;
                am.i_2 source = sl.e_2.f((Iterable) diaries);
                vl.g_2 predicate = new DiaryTypeFilter(id);
                am.e_2 filtered = new am.e_2<>(source, predicate);
                am.r_2 listSingle = filtered.l();
                sl.h_2 scheduler = rl.b_2.a();
                CallbackAdapter consumer = new CallbackAdapter(3, fragment);
                new bm.d_2<>(listSingle, scheduler).c(jm.a_2.a).a(new yl.d_2<>(consumer));
            }
        }
        // Returning false reports the click to PopupMenu as not consumed.
        return false;
    }
}
