/*
 * Supplies the diary pages of the ViewPager: one page per string resource id in items, and that id
 * also gives the page title. m builds a new DalveLixFragment for a position, f records whatever
 * super.f returns in fragmentCache, and a removes the entry again. DiaryMenuListener reads the
 * cache to reach the page on screen.
 */
package app.dalvelix;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.d0_2;
import androidx.fragment.app.o_2;
import androidx.fragment.app.FragmentManager;

import app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public final class DiaryPagerAdapter extends d0_2 {

    public final Context context;

    public final List<Integer> items;

    public final SparseArray<BaseFragment> fragmentCache;

    public DiaryPagerAdapter(Context context, FragmentManager fm, ArrayList<Integer> items) {
        super(fm);
        this.context = context;
        this.items = items;
        fragmentCache = new SparseArray<>();
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // The entry is dropped before super.a runs, so the cache keeps no fragment for a position
        // that is being destroyed.
        fragmentCache.remove(position);
        super.a(container, position, object);
    }

    @Override
    public int c() {
        return items.size();
    }

    @Override
    public CharSequence e(int position) {
        int id = (int) items.get(position);
        String string = context.getString(id);
        return string;
    }

    @Override
    public Object f(ViewGroup container, int position) {
        Object obj = super.f(container, position);

        fragmentCache.put(position, (BaseFragment) obj);
        return obj;
    }

    @Override
    public o_2 m(int position) {
        // Position 0 gets false and every other position gets true.
        return DalveLixFragment.Factory.newInstance(position != 0);
    }
}
