/*
 * An abstract base for a pager adapter. Subclasses must give the page count and the test that
 * matches a view to its page object, and must override instantiateItem and destroyItem, which
 * throw UnsupportedOperationException here. The other hooks do nothing or return null by default,
 * so overriding them is optional. A pager observer is stored through setViewPagerObserver, and
 * observable holds a separate set of registered observers.
 */
package app.paging;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public abstract class BasePagerAdapter {
    public DataSetObserver observer;
    public final DataSetObservable observable = new DataSetObservable();


    public abstract int getCount();

    public abstract boolean isViewFromObject(@NonNull View view, @NonNull Object object);

    public void startUpdate(@NonNull ViewGroup container) {
    }

    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void finishUpdate(@NonNull Object object) {
    }

    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
    }

    @Nullable
    public Parcelable saveState() {
        return null;
    }

    /**
     * Returns -1 for every object. In ViewPager that value is POSITION_UNCHANGED, so by default
     * existing pages keep their positions when the data changes.
     */
    public int getItemPosition(@NonNull Object object) {
        return -1;
    }

    @Nullable
    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void notifyDataSetChanged() {
    }

    /**
     * Sets the field under the adapter's own monitor, so other code that synchronizes on this
     * adapter sees the latest observer.
     */
    public final void setViewPagerObserver(DataSetObserver pagerObserver) {
        synchronized(this) {
            this.observer = pagerObserver;
        }
    }
}
