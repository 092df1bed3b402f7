/*
 * Supplies medication detail pages to a view pager, one page per entity in the list given at
 * construction. getItem builds a new MedicationDetailFragment that carries its entity in its
 * arguments. instantiateItem records each live fragment by position in the sparse array, and
 * destroyItem removes it, so fragments holds only the pages currently instantiated. The list is
 * held by reference, so the page count follows its current size.
 */
package app.medication.detail;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import au.com.dortelio.entity.MedicationEntity;

import java.util.List;

import app.base.BaseFragment;

import ui.KotlinIntrinsics;

public final class MedicationPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held as passed in; getCount reads its size on every call, so the list must not shrink below
     * a position the pager still asks for.
     */
    public final List<MedicationEntity> entities;
    /**
     * Maps position to fragment for pages currently attached: filled in instantiateItem and
     * cleared in destroyItem.
     */
    public final SparseArray<BaseFragment> fragments;

    @Override
    public final Fragment getItem(int i) {
        int initialIndex = MedicationDetailFragment.INITIAL_INDEX;
        MedicationEntity entity = this.entities.get(i);
        Fragment fragment = new MedicationDetailFragment();
        Bundle bundle = new Bundle();
        // The entity travels in the fragment arguments so the fragment still has it when the
        // framework recreates it from saved state.
        bundle.putSerializable("BUNDLE_MEDICATION", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    public MedicationPagerAdapter(FragmentManager fragmentManager, List<MedicationEntity> list) {
        // In AndroidX, behaviour 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on
        // screen is resumed.
        super(fragmentManager, 1);
        this.entities = list;
        this.fragments = new SparseArray<>();
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object object) {
        KotlinIntrinsics.checkNotNullParameter(viewGroup, "container");
        KotlinIntrinsics.checkNotNullParameter(object, "object");
        // The entry is removed before the superclass destroys the fragment, so the map never
        // points at a destroyed page.
        this.fragments.remove(i);
        super.destroyItem(viewGroup, i, object);
    }

    @Override
    public final int getCount() {
        return this.entities.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // No page supplies a title.
        return null;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        KotlinIntrinsics.checkNotNullParameter(viewGroup, "container");
        Object item = super.instantiateItem(viewGroup, i);
        // The cast requires every fragment the superclass returns, including restored ones, to be
        // a BaseFragment; any other type throws ClassCastException here.
        BaseFragment baseFragment = (BaseFragment) item;
        this.fragments.put(i, baseFragment);
        return baseFragment;
    }
}
