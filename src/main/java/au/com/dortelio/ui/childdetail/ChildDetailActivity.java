/*
 * Hosts one ChildDetailFragment in the child_detail_holder container, built from four intent
 * extras, and passes activity results on to whatever fragment sits in that container. initData
 * adds the fragment only when no fragment with its class-name tag exists, so it is never added
 * twice. findCachedView remembers view lookups by id in a per-activity map.
 */
package au.com.dortelio.ui.childdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseActivity;

import app.base.BasePresenterFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ChildDetailActivity extends BaseActivity {

    public final LinkedHashMap<Integer, View> _$_findViewCache;

    public ChildDetailActivity() {
        this._$_findViewCache = new LinkedHashMap<>();

    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_child_details;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // The fragment manager restores attached fragments when the activity is recreated, so
        // finding the tag here means the fragment is already present and adding another would
        // duplicate it.
        if (getSupportFragmentManager().findFragmentByTag(ChildDetailFragment.class.getName()) != null) {
            return;
        }
        // Boolean extras that are absent default to false; getStringExtra gives null if the
        // child-details extra was not supplied.
        ChildDetailFragment newInstance = ChildDetailFragment.ChildDetailFragmentFactory.INSTANCE.newInstance(getIntent().getStringExtra("intent_child_details"), getIntent().getBooleanExtra("intent_open_from_push", false), getIntent().getBooleanExtra("intent_child_details_view_only", false), getIntent().getBooleanExtra("bundle_child_from_left_menu", false));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.child_detail_holder, newInstance, ChildDetailFragment.class.getName());
        fragmentTransaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the holder is empty the lookup is null and the result is not forwarded.
        BasePresenterFragment basePresenterFragment = (BasePresenterFragment) getSupportFragmentManager().findFragmentById(R.id.child_detail_holder);
        if (basePresenterFragment != null) {
            basePresenterFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final View findCachedView(int i) {
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(Integer.valueOf(i));
        // Only non-null lookups are stored, so an id not yet in the layout is searched again on
        // the next call instead of staying cached as null.
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

}
