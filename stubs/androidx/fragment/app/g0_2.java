/*
 * An adapter that overrides neither m nor getItem, or neither c nor getCount, throws
 * IllegalStateException when used; e, f and a fall back to FragmentStatePagerAdapter's own
 * behaviour.
 */
package androidx.fragment.app;

import android.view.ViewGroup;

/**
 * Stand-in for androidx.fragment.app.FragmentStatePagerAdapter under its short renamed name. The real adapter methods
 * hand on to the renamed ones subclasses override: m getItem, c getCount, e getPageTitle,
 * f instantiateItem, a destroyItem. Subclasses may override either name.
 */
public abstract class g0_2 extends FragmentStatePagerAdapter {

    @SuppressWarnings("deprecation")
    public g0_2(FragmentManager fm) {
        super(fm);
    }

    public g0_2(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        return m(position);
    }

    /** getItem(position): subclasses override this or getItem. */
    public Fragment m(int position) {
        throw new IllegalStateException(getClass().getName() + " overrides neither m nor getItem");
    }

    @Override
    public int getCount() {
        return c();
    }

    /** getCount(): subclasses override this or getCount. */
    public int c() {
        throw new IllegalStateException(getClass().getName() + " overrides neither c nor getCount");
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return e(position);
    }

    public CharSequence e(int position) {
        return super.getPageTitle(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return f(container, position);
    }

    public Object f(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    public void a(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
