/*
 * Shows one injury report inside a fragment and manages the toolbar edit button around it.
 * initData reads the report and an optional parent id from the launching intent, then calls
 * loadInjuryDetail. That method rebuilds the fragment, works out from stored preferences whether
 * the current user may edit, and for parent-type users sends a "Viewed" update to the server. When
 * a child activity returns an updated report with request code 1, the report is replaced and
 * loadInjuryDetail runs again, so the fragment and button state always follow the latest injury
 * value.
 */
package au.com.dortelio.ui.injurydetails;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import adapter.JsonUtils;

import app.analytics.UserSession;
import app.config.NavigatorHolder.Navigator;
import app.confirm.ConfirmView;
import app.confirm.InjuryDetailFragment;
import app.confirm.ConfirmPresenter;
import app.confirm.SilentCallback;
import app.market.CancelPinDialogListener;
import app.network.DataApiClient;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;

import text.KotlinStringReplacer;

import com.google.gson.JsonObject;

import prefs.AppPrefs;

import ui.KotlinIntrinsics;

import java.util.LinkedHashMap;

public final class InjuryDetailActivity extends BaseViewModelActivity<ConfirmView, ConfirmPresenter> implements ConfirmView {

    /**
     * Passed to setVisibility, where 0 is View.VISIBLE.
     */
    public static final int DEFAULT_INT = 0;
    /**
     * Optional parent id from the intent. When it is present, the edit button is never shown, and
     * the right button hands it to the fragment as a title.
     */
    public String parentId;
    /**
     * Report being shown. It is set in initData and replaced in onActivityResult, and
     * loadInjuryDetail serialises it into the fragment arguments.
     */
    public InjuryEntity injury;

    /**
     * Called on first load and again after an edit returns. Each call replaces the fragment in the
     * container with a new one.
     */
    public final void loadInjuryDetail() {
        InjuryDetailFragment fragment = new InjuryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("INTENT_INJURY_REPORT", this.injury);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace rather than add, so a reload after an edit leaves only one detail fragment in
        // the container.
        fragmentTransaction.replace(R.id.injury_detail_container, (Fragment) fragment, (String) null);
        fragmentTransaction.commit();
        SharedPreferences preferences = AppPrefs.preferences;
        // A missing preferences object or key both collapse to an empty staff type, which is then
        // treated as a non-admin.
        String stafftType = preferences != null ? preferences.getString("pref_staff_type", "") : null;
        if (stafftType == null) {
            stafftType = "";
        }

        // The edit button is offered only without a parent id and before the report has a parent signature
        boolean isviewble = false;
        if ((this.parentId == null || this.parentId.isEmpty())
                && (this.injury == null || this.injury.getParentSignature() == null || this.injury.getParentSignature().isEmpty())) {
            // An admin may always edit an eligible report. Any other staff type may edit only when
            // the stored user id equals the report's staff id. For example, pref_user_id "42" and
            // staffId "42" gives a visible button, while "42" and "7" hides it.
            if (!KotlinIntrinsics.areEqual(stafftType, "admin")) {
                SharedPreferences userPreferences = AppPrefs.preferences;
                String pref_user_id = userPreferences != null ? userPreferences.getString("pref_user_id", "") : null;
                if (pref_user_id == null) {
                    pref_user_id = "";
                }
                isviewble = KotlinIntrinsics.areEqual(pref_user_id, this.injury != null ? this.injury.getStaffId() : null);
            } else {
                isviewble = true;
            }
        }

        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_filter)).setVisibility(isviewble ? DEFAULT_INT : 8);
        SharedPreferences typePreferences = AppPrefs.preferences;
        String userType = typePreferences != null ? typePreferences.getString("pref_user_type", "") : null;
        String user_type = userType != null ? userType : "";
        // Runs when the user type is empty or starts with "parent", ignoring case. So "Parent" or
        // "parentGuardian" both send the viewed update, while "staff" does not.
        if (user_type.isEmpty() || KotlinStringReplacer.startsWithIgnoreCase(user_type, "parent", true)) {

            ConfirmPresenter injuryDetailViewModel = getPresenter();
            String Id = null;
            if (this.injury != null) {
                Id = this.injury.getId();
            }
            JsonObject requestObject = new JsonObject();
            requestObject.addProperty("Id", Id);
            requestObject.addProperty("UserId", UserSession.getUserId());
            requestObject.addProperty("Token", UserSession.getToken());
            requestObject.addProperty("CentreId", UserSession.getCentreId());
            requestObject.addProperty("ParentName", UserSession.getUsername());
            // MARK: Call api

            requestObject = JsonUtils.addPropertyAndWrap(requestObject, "Viewed", "yes", "incident", requestObject);

            DataApiClient dataApiClient = new DataApiClient();
            // enqueue is asynchronous, so the screen does not wait for this update. The reply goes
            // to a SilentCallback.
            dataApiClient.dataApi.updateInjuryReport(requestObject).enqueue(new SilentCallback());
        }
    }

    @Override
    public final int getLayoutResId() {
        // Sets the window's soft input mode before the layout id is handed back for inflation.
        this.getWindow().setSoftInputMode(16);
        return R.layout.activity_injury_detail;
    }

    @Override
    public final void initData(Bundle saveBundle) {
        super.initData(saveBundle);
        this.attachView((ConfirmView) this);
        this.parentId = this.getIntent().getStringExtra("intent_injury_parent_id");
        this.injury = (InjuryEntity) this.getIntent().getSerializableExtra("intent_injury_detail");
        // Without a report there is nothing to show. The return matters because finish() does not
        // stop this method, and loadInjuryDetail would otherwise build a fragment from a null
        // report.
        if (this.injury == null) {
            this.finish();
            return;
        }
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_filter)).setVisibility(View.GONE);
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right)).setVisibility(DEFAULT_INT);
        ((CustomTextView) this.findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.injury_reports);
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_filter)).setImageResource(R.drawable.ic_action_edit);
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_send);
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_filter)).setOnClickListener(new CancelPinDialogListener(3, this));
        this.loadInjuryDetail();
    }

    @Override
    public final void onConfirmed(boolean isInstructor) {
    }

    @Override
    public final void onRightButtonClick() {
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.injury_detail_container);
        // findFragmentById can return null or another fragment type, so the title is only set on
        // an InjuryDetailFragment.
        if (fragment instanceof InjuryDetailFragment) {
            ((InjuryDetailFragment) fragment).setTitle(this.parentId);
        }

    }

    @Override
    public final void onBackPressed() {
        this.hideKeyboardAndFinish();
    }

    @Override
    public final void hideKeyboardAndFinish() {
        // An activity opened from a push notification calls Navigator.openMain instead of simply
        // finishing.
        if (this.getIntent().getBooleanExtra("intent_open_from_push", false)) {
            Navigator.openMain(this);
        } else {
            this.finish();
        }

    }

    @Override
    public final Class<ConfirmPresenter> getPresenterClass() {
        return ConfirmPresenter.class;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The activity passes RESULT_OK on to its own caller even when
        // no updated report came back. It only reloads when the returned intent carries a report.
        if (resultCode == -1 && requestCode == 1) {
            this.setResult(-1);

            InjuryEntity updatedInjury;
            if (data != null) {
                updatedInjury = (InjuryEntity) data.getSerializableExtra("intent_injury_detail");
            } else {
                updatedInjury = null;
            }

            if (updatedInjury != null) {
                this.injury = updatedInjury;
                this.loadInjuryDetail();
            }
        }

    }

    @Override
    public final View findCachedView(int id) {
        // Lazily caches views by id. A failed lookup returns null without being stored, so a later
        // call for the same id searches again.
        View view;
        if ((view = (View) viewCache57.get(id)) == null) {
            View found = this.findViewById(id);
            if (found == null) {
                return null;
            }

            viewCache57.put(id, found);
            view = found;
        }

        return view;
    }

    /**
     * Id-to-view cache used by findCachedView. It lives as long as the activity.
     */
    public final LinkedHashMap viewCache57 = new LinkedHashMap();
}
