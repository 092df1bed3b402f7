/*
 * Shows the request-access form, connects its submit button and terms row to click handlers, and
 * turns the server's invite result into a message. Views are looked up by id through a cache that
 * is emptied when the fragment's view is destroyed. initViews attaches this fragment to its
 * presenter before connecting the clicks.
 */
package app.requestaccess;

import android.view.View;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.view.CustomClickTextView;

import app.attendance.FormClickListener;

import app.base.BasePresenterFragment;

import app.childdocument2.ViewClickListener;

import app.resources2.ViewIds;

import java.util.LinkedHashMap;

import ui.KotlinIntrinsics;

public final class RequestAccessFragment extends BasePresenterFragment<RequestAccessView, RequestAccessPresenter> implements RequestAccessView {

    public static final int DEFAULT_ID = 0;
    public final LinkedHashMap<Integer, View> viewCache;

    public RequestAccessFragment() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Returns the cached view for the id, or finds it under the fragment's root view and caches it
     * when found. A miss is not cached, so a later call tries again; when getView is null, before
     * the view is created or after it is destroyed, this returns null.
     */
    @Override
    public View findCachedView(int id) {
        LinkedHashMap linkedHashMap = viewCache;
        View view = (View) linkedHashMap.get(id);
        if (view == null) {
            View view2 = getView();
            view = view2 != null ? view2.findViewById(id) : null;
            if (view != null) {
                linkedHashMap.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after the base teardown, so views from the destroyed hierarchy are
        // never returned once a new one is created.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_request_access;
    }

    @Override
    public void initViews() {
        attachView(this);
        ((CustomClickTextView) findCachedView(ViewIds.request_access_btn_submit)).setOnClickListener(new ViewClickListener(2, this));
        // If the terms view is absent, findCachedView returns null and the next line throws
        // NullPointerException.
        View findViewById = findCachedView(ViewIds.layout_term);
        findViewById.setOnClickListener(new FormClickListener(this, 6));
    }

    @Override
    public void showInviteResult(String str) {
        int i;
        // Maps "sms_invite_sent" and "email_invite_sent" to their success messages. Any other
        // string, including null, shows the invalid-request message and returns before
        // setRefreshing2 is called.
        if (KotlinIntrinsics.areEqual(str, "sms_invite_sent")) {
            i = R.string.msg_sms_request_success;
        } else if (KotlinIntrinsics.areEqual(str, "email_invite_sent")) {
            i = R.string.msg_email_request_success;
        } else {
            showMessageRes(R.string.msg_request_invalid);
            return;
        }
        showMessageRes(i);
        setRefreshing2(false);
    }

    @Override
    public Class<RequestAccessPresenter> getModelClass() {
        return RequestAccessPresenter.class;
    }
}
