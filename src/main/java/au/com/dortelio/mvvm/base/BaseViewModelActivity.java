/*
 * Gives each subclass activity a presenter kept in a PresenterHolder and ties the presenter's life
 * to the activity's callbacks. initData creates the presenter from getPresenterClass and the saved
 * bundle, and attachView then hands it the view. onStart starts the holder, and onDestroy detaches
 * the view and destroys the holder only when the activity is finishing. The holder's identifier is
 * written into the saved state, so a recreated activity passes it back to create through
 * initData's bundle.
 */
package au.com.dortelio.mvvm.base;

import android.os.Bundle;
import android.view.View;

import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.mvp.PresenterHolder;

import java.util.LinkedHashMap;

import ui.KotlinIntrinsics;

public abstract class BaseViewModelActivity<T extends BaseView, R extends BasePresenter<T>> extends BaseActivity implements BaseView {
    /**
     * Maps view ids to views already found by findCachedView.
     */
    public final LinkedHashMap viewCache;
    public final PresenterHolder<T, R> presenterHolder=new PresenterHolder<>();

    /**
     * Does nothing until initData has created the presenter store, so subclasses call it right
     * after super.initData.
     */
    public final void attachView(T view) {
        KotlinIntrinsics.f(view, "view");
        PresenterHolder<T, R> presenterHolder=this.presenterHolder;
        if (presenterHolder.presenterStore!=null) {
            R presenter=presenterHolder.getPresenter();
            presenter.mViewAttached=true;
            presenter.view=view;
        }
    }

    /**
     * Clearing the view keeps the presenter from holding a destroyed activity. Destroying the
     * holder only when finishing keeps it alive across a recreation that is not a finish.
     */
    @Override 
    public void onDestroy() {
        PresenterHolder<T, R> presenterHolder=this.presenterHolder;
        if (presenterHolder.presenterStore!=null) {
            presenterHolder.getPresenter().view=null;
            if (isFinishing()) {
                presenterHolder.destroy(this);
            }
        }
        super.onDestroy();
    }

    @Override 
    public final void onSaveInstanceState(Bundle bundle) {
        KotlinIntrinsics.f(bundle, "outState");
        super.onSaveInstanceState(bundle);
        PresenterHolder<T, R> presenterHolder=this.presenterHolder;
        // Written before the null check, so the identifier reaches the bundle even when no
        // presenter store exists yet.
        bundle.putString("identifier", presenterHolder.identifier);
        if (presenterHolder.presenterStore!=null) {
            presenterHolder.getPresenter();
            presenterHolder.stateSaved=true;
        }
    }

    @Override 
    public void onStop() {
        super.onStop();
        PresenterHolder<T, R> presenterHolder=this.presenterHolder;
        if (presenterHolder.presenterStore!=null) {
            presenterHolder.getPresenter();
        }
    }

    public BaseViewModelActivity() {
        viewCache=new LinkedHashMap<>();
    }

    // Looks up a view by id once and keeps it for later calls.
    @Override
    public View findCachedView(int i) {
        LinkedHashMap map=this.viewCache;
        View findViewById=(View) map.get(i);
        // Misses are not cached, so an id missing now is looked up again on the next call.
        if (findViewById==null) {
            findViewById=findViewById(i);
            if (findViewById!=null) {
                map.put(i, findViewById);
            } else {
                findViewById=null;
            }
        }
        return findViewById;
    }

    @Override 
    public void initData(Bundle bundle) {
        Class<R> presenterClass=getPresenterClass();
        getIntent().getExtras();
        presenterHolder.create(this, bundle, presenterClass);
    }

    /**
     * Valid only after initData has created the presenter.
     */
    public final R getPresenter() {
        return this.presenterHolder.getPresenter();
    }

    public abstract Class<R> getPresenterClass();

    @Override 
    public void onStart() {
        super.onStart();
        this.presenterHolder.start();
    }
}
