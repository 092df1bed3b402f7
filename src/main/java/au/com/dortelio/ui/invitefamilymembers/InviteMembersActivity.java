/*
 * Collects a family member's name, email, relationship and access level, then posts an invitation.
 * initData attaches this activity as the LoadingView and fills both spinners from string arrays.
 * The toolbar's right (send) button reads the form and sends it through the Rx API on the io
 * scheduler, observing on the main thread. Success and error are handed to a ResultDispatcher and
 * a CallbackAdapter built around the presenter. setLoading reports the outcome: true closes the
 * screen with a success message, and false shows an error and keeps the form open.
 */
package au.com.dortelio.ui.invitefamilymembers;

import adapter.JsonUtils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;

import app.config.UiUtils;
import app.loading2.LoadingPresenter;
import app.loading2.LoadingView;
import app.mvp.BaseView;
import app.network.DataApiClient;
import app.resources2.ViewIds;
import app.staff.select.ResultDispatcher;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;

import callbacks.CallbackAdapter;

import com.google.gson.JsonObject;

import mainthread.MainThreadSchedulers;

import observers.ConsumerObserver;

import prefs.AppPrefs;

import io.reactivex.Observable;

import schedulers.BackgroundSchedulers;

import java.util.LinkedHashMap;

public final class InviteMembersActivity extends BaseViewModelActivity<LoadingView, LoadingPresenter> implements LoadingView {

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton)findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_send);
        ((AppCompatImageButton)findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((CustomTextView)findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.invite_family_members);
    }

    /**
     * Both spinners must be filled here before onRightButtonClick runs, because that method reads
     * getSelectedItem() from each of them.
     */
    private final void initView() {
        Spinner relationshipSpinner = (Spinner)findCachedView(ViewIds.invite_members_spn_relationship);
        UiUtils.setupSpinner(this, relationshipSpinner, R.layout.item_spn_reflection, R.array.inviteMemberRelative);
        Spinner accessSpinner = (Spinner)findCachedView(ViewIds.invite_members_spn_access);
        UiUtils.setupSpinner(this, accessSpinner, R.layout.item_spn_reflection, R.array.inviteMemberAccess);
    }

    @Override
    public final void onRightButtonClick() {
        // String.valueOf turns a null Editable into "null" instead of throwing.
        String firstName = String.valueOf(((CustomEditText)this.findCachedView(ViewIds.invite_members_edt_first_name)).getText());
        String surname = String.valueOf(((CustomEditText)this.findCachedView(ViewIds.invite_members_edt_surname)).getText());
        String email = String.valueOf(((CustomEditText)this.findCachedView(ViewIds.invite_members_edt_email)).getText());
        String relationship = ((Spinner)this.findCachedView(ViewIds.invite_members_spn_relationship)).getSelectedItem().toString();
        String access = ((Spinner)this.findCachedView(ViewIds.invite_members_spn_access)).getSelectedItem().toString();
        LoadingPresenter presenter = this.getPresenter();
        // Index order matters: 0 first name, 1 surname, 2 email, 3 relationship, 4 access,
        // matching the properties added below.
        String[] fields = new String[]{firstName, surname, email, relationship, access};
        BaseView view = presenter.view;
        if (view != null) {
            // The loading indicator is shown before the request is built, and only if a view is
            // attached to the presenter.
            view.showLoading();
        }
        JsonObject requestObject = new JsonObject();
        SharedPreferences tokenPreferences = AppPrefs.preferences;
        // A missing preferences object or key sends an empty string instead of a JSON null for
        // Token, Id and CentreId.
        String token = tokenPreferences != null ? tokenPreferences.getString("pref_user_tkn", "") : null;
        requestObject.addProperty("Token", token == null ? "" : token);
        SharedPreferences userPreferences = AppPrefs.preferences;
        String userId = userPreferences != null ? userPreferences.getString("pref_user_id", "") : null;
        requestObject.addProperty("Id", userId == null ? "" : userId);
        SharedPreferences centrePreferences = AppPrefs.preferences;
        String centreId = centrePreferences != null ? centrePreferences.getString("pref_centre_id", "") : null;
        requestObject.addProperty("CentreId", centreId != null ? centreId : "");
        requestObject.addProperty("Firstname", fields[0]);
        requestObject.addProperty("Surname", fields[1]);
        requestObject.addProperty("Email", fields[2]);
        requestObject.addProperty("Relationship", fields[3]);
        // Access is added last through addPropertyAndWrap with the "family" key, and the returned
        // payload, not requestObject, is what gets sent.
        JsonObject payload = JsonUtils.addPropertyAndWrap(requestObject, "Access", fields[4], "family", requestObject);
        // The network work runs on the io scheduler and the callbacks on the main thread, so the
        // handlers can touch views.
        Observable request = new DataApiClient().rxDataApi.inviteFamily(payload)
                .subscribeOn(BackgroundSchedulers.io).observeOn(MainThreadSchedulers.mainThread());
        ResultDispatcher onSuccess = new ResultDispatcher(presenter, 2);
        CallbackAdapter onError = new CallbackAdapter(1, presenter);
        request.subscribe(new ConsumerObserver<>(onSuccess, onError));
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_invite_family_members;
    }

    @Override
    public final void initData(Bundle saveBundle) {
        super.initData(saveBundle);
        this.attachView((LoadingView)this);
        this.initView();
    }

    @Override
    public final Class<LoadingPresenter> getPresenterClass() {
        return LoadingPresenter.class;
    }

    @Override
    public final void setLoading(boolean msg) {
        // On success the activity finishes and shows family_member_invited. On failure it stays
        // open so the user can retry, and shows booking_error.
        if (msg) {
            this.finish();
        }
        this.showMessageRes(msg ? R.string.family_member_invited : R.string.booking_error);
    }

    @Override
    public final View findCachedView(int id) {
        // Same lazy id-to-view cache as the other screens. A null lookup is not cached.
        View view;
        if ((view = (View)viewCache60.get(id)) == null) {
            View found = this.findViewById(id);
            if (found == null) {
                return null;
            }

            viewCache60.put(id, found);
            view = found;
        }

        return view;
    }

    /**
     * Id-to-view cache for findCachedView.
     */
    public final LinkedHashMap viewCache60 = new LinkedHashMap();
}
