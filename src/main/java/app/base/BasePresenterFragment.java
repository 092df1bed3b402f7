/*
 * Fragment base that ties a presenter of getModelClass() to the fragment lifecycle through a
 * PresenterHolder. j2 creates the presenter, J3 writes the holder identifier into the saved bundle
 * and flags stateSaved, K3 starts it, attachView binds the view and P2 unbinds it. E2 and P2
 * decide when the holder destroys the presenter. View lookups use childViewCache instead of the
 * base viewCache.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.mvp.PresenterHolder;

import java.util.LinkedHashMap;

import xm.i_2;

public abstract class BasePresenterFragment<T extends BaseView, M extends BasePresenter<T>> extends BaseFragment {

    public final PresenterHolder<T, M> presenterHolder = new PresenterHolder<>();
    public final LinkedHashMap childViewCache = new LinkedHashMap();

    public abstract Class<M> getModelClass();

    @Override
    public final void J3(final Bundle bundle) {
        PresenterHolder<T, M> holder;
        holder = presenterHolder;
        holder.getClass();
        // The identifier is written even when there is no presenter, but stateSaved is set only
        // when presenterStore exists; E2 reads that flag to decide whether to keep the presenter.
        bundle.putString("identifier", holder.identifier);
        if (holder.presenterStore != null) {
            holder.getPresenter();
            holder.stateSaved = true;
        }
    }

    @Override
    public final void j2(final Bundle bundle) {
        super.j2(bundle);
        FragmentActivity activity = V3();
        Class<M> clazz = getModelClass();
        presenterHolder.create(activity, bundle, clazz);
    }

    @Override
    public final void E2() {
        PresenterHolder<T, M> holder;
        holder = presenterHolder;
        holder.getClass();
        // Drop the presenter unless the state was saved for a recreation
        if (V3().isFinishing() || isRemoving() && !holder.stateSaved) {
            holder.destroy(V3());
        }
        g0 = true;
    }

    @Override
    public void K3() {
        g0 = true;
        presenterHolder.start();
    }

    @Override
    public void L3() {
        g0 = true;
        PresenterHolder<T, M> holder = presenterHolder;
        if (holder.presenterStore != null) {
            holder.getPresenter();
        }
    }

    public final void attachView(final T view) {
        i_2.f(view, "view");
        PresenterHolder<T, M> holder = presenterHolder;
        holder.getClass();
        // With no presenterStore this call does nothing, so the view stays unattached.
        if (holder.presenterStore != null) {
            M presenter = holder.getPresenter();
            presenter.mViewAttached = true;
            presenter.view = view;
        }
    }

    @Override
    public void P2() {
        PresenterHolder<T, M> holder = presenterHolder;
        holder.getClass();
        if (holder.presenterStore != null) {
            M presenter = holder.getPresenter();
            presenter.view = null;
            // Every call drops the view reference, but the presenter itself is destroyed here only
            // when n() is non-null and the activity is finishing.
            if (n() != null && V3().isFinishing()) {
                holder.destroy(V3());
            }
        }
        super.P2();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        childViewCache.clear();
    }

    @Override
    public View findCachedView(final int id) {
        LinkedHashMap linkedHashMap;
        Object view;
        linkedHashMap = childViewCache;
        if ((view = linkedHashMap.get(id)) == null) {
            View view1 = i0;
            if (view1 == null || (view = view1.findViewById(id)) == null) {
                view = null;
            } else {
                linkedHashMap.put(id, view);
                return ((View) view);
            }
        }
        return ((View) view);
    }

    public final M getPresenter() {
        return presenterHolder.getPresenter();
    }
}
