/*
 * Screen for submitting a handover note about one child: woke time, breakfast, sytalio change and
 * last bottle (each a time plus text), and a free comment. initData wires the listeners, then
 * requests the child list with credentials read from shared preferences. showUsers fills the room
 * spinner from that list and keeps it in children. onRightButtonClick reads the fields and the
 * selected child, then posts the note as JSON; showResult either reports that no child is
 * attending or thanks the user and closes. Every view lookup goes through findCachedView, which
 * shares the viewCache map.
 */
package au.com.dortelio.ui.handover;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;

import adapter.JsonUtils;

import app.analytics.UserSession;
import app.attendance.ActionClickListener;
import app.norrotia.ui.ChildSpinnerAdapter;
import app.checklist.ClickListener;
import app.checklist.DialogClickListener2;
import app.checklist.DispatchClickListener;
import app.checklist.FilterClickListener;
import app.checklist.PopupClickListener;
import app.config.UiUtils;
import app.market.CancelPinDialogListener;
import app.mvp.BaseView;
import app.network.DataApiClient;
import app.resources2.ViewIds;
import app.ui.clicks.ClickDispatcher;
import app.userlist.BaseEntityCallback;
import app.userlist.UserListCallback;
import app.userlist.UserListPresenter;
import app.userlist.UserListView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;

import prefs.AppPrefs;

import ui.KotlinIntrinsics;

/**
 * Acts as both the activity and the UserListView handed to its own UserListPresenter, so presenter
 * results come back through showUsers and showResult.
 */
public final class HandOverActivity extends BaseViewModelActivity<UserListView, UserListPresenter>
        implements UserListView {
    /**
     * Raw map from view id (boxed int) to View, filled lazily by findCachedView and never cleared.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void showResult(String result) {
        // The "no_children_attending" result leaves the screen open behind a dialog so the user
        // sees why nothing was saved; any other string counts as success.
        if (KotlinIntrinsics.areEqual(result, "no_children_attending")) {
            String string = getString(R.string.handover_no_child_attendance);
            UiUtils.showMessageDialog(this, string);
            return;
        }
        showMessageRes(R.string.thank_you_for_submit_detail);
        finish();
    }

    /**
     * Stays null until showUsers gets a non-empty list; onRightButtonClick relies on that null to
     * ignore sends made before loading finishes.
     */
    public List<UserEntity> children;

    @Override
    public final void setupToolbar() {
        // The right toolbar button gets the send icon; the left one gets back.
        super.setupToolbar();
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title))
                .setText(R.string.hand_over);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right))
                .setImageResource(R.drawable.ic_action_send);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left))
                .setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_handover;
    }

    @Override
    public final Class<UserListPresenter> getPresenterClass() {
        return UserListPresenter.class;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        // Tablet detection: the tablet layout resource contains an R.id.layout_tablet view, so
        // finding it means the tablet variant of the resource was chosen.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.layout_tablet, null);
        View layout = view.findViewById(R.id.layout_tablet);
        boolean isTablet = layout != null;
        // On phones only the filter spinner is hidden, while the filter row is still forced
        // visible.
        if (!isTablet) {
            ((Spinner) findCachedView(ViewIds.report_list_spn_filter))
                    .setVisibility(View.GONE);
        }
        ((LinearLayout) findCachedView(ViewIds.report_list_ll_filter))
                .setVisibility(View.VISIBLE);
        ((ImageView) findCachedView(ViewIds.handover_imv_clear_bottle))
                .setOnClickListener(new ClickListener(2, this));
        ((ImageView) findCachedView(ViewIds.handover_imv_clear_time))
                .setOnClickListener(new DispatchClickListener(3, this));
        ((ImageView) findCachedView(ViewIds.handover_imv_clear_bf))
                .setOnClickListener(new CancelPinDialogListener(2, this));
        ((ImageView) findCachedView(ViewIds.handover_imv_clear_sytalio))
                .setOnClickListener(new ClickDispatcher(this, 1));
        ((CustomEditText) findCachedView(ViewIds.handover_edt_time_bottle))
                .setOnClickListener(new PopupClickListener(1, this));
        ((CustomEditText) findCachedView(ViewIds.handover_edt_time_sytalio))
                .setOnClickListener(new DialogClickListener2(1, this));
        ((CustomEditText) findCachedView(ViewIds.handover_edt_time_breakfast))
                .setOnClickListener(new FilterClickListener(3, this));
        ((CustomEditText) findCachedView(ViewIds.handover_edt_time_woke))
                .setOnClickListener(new ActionClickListener(4, this));
        ((CustomEditText)findCachedView(ViewIds.handover_edt_time_woke))
                .addTextChangedListener(new TextClearWatcher(
                        (CustomEditText)findCachedView(ViewIds.handover_edt_time_woke)));
        ((CustomEditText)findCachedView(ViewIds.handover_edt_time_breakfast))
                .addTextChangedListener(new TextClearWatcher(
                        (CustomEditText)findCachedView(ViewIds.handover_edt_time_breakfast)));
        ((CustomEditText)findCachedView(ViewIds.handover_edt_time_sytalio))
                .addTextChangedListener(new TextClearWatcher(
                        (CustomEditText)findCachedView(ViewIds.handover_edt_time_sytalio)));
        ((CustomEditText)findCachedView(ViewIds.handover_edt_time_bottle))
                .addTextChangedListener(new TextClearWatcher(
                        (CustomEditText)findCachedView(ViewIds.handover_edt_time_bottle)));

        // The loading indicator is shown before the request, through the presenter's view, which
        // attachView has just set.
        UserListPresenter u = getPresenter();
        BaseView baseView = u.view;
        if (baseView != null) {
            baseView.showLoading();
        }
        DataApiClient dataApiClient = new DataApiClient();
        SharedPreferences preferences = AppPrefs.preferences;
        // Each credential falls back to "" both when the key is missing (getString default) and
        // when preferences is null, so the request never receives null.
        String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
        if (centreId == null) {
            centreId = "";
        }
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        if (userId == null) {
            userId = "";
        }
        String token = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
        if (token == null) {
            token = "";
        }
        // The request runs asynchronously; UserListCallback receives the presenter, which handles
        // the reply.
        dataApiClient.dataApi.getChildren(centreId, userId, token).enqueue(new UserListCallback(u));
    }

    @Override
    public final void showUsers(List<UserEntity> mChild) {
        // With a null or empty list there is nothing to hand over, so the screen closes.
        if (mChild == null || mChild.isEmpty()) {
            finish();
        } else {
            children = mChild;
            // The adapter receives the same list as children, so a spinner position is also an
            // index into children.
            ChildSpinnerAdapter adapter = new ChildSpinnerAdapter(
                    this, children);
            ((Spinner)findCachedView(ViewIds.report_list_spn_room))
                    .setAdapter(adapter);
        }
    }

    /**
     * A miss falls through to findViewById; only non-null results are cached, so an id absent from
     * the layout is searched again on every call and returns null, which callers cast without
     * checking.
     */
    @Override
    public final View findCachedView(int i) {
        LinkedHashMap map = this.viewCache;
        View findViewById = (View) map.get(i);
        if (findViewById == null) {
            findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(i, findViewById);
            } else {
                findViewById = null;
            }
        }
        return findViewById;
    }

    @Override
    public final void onRightButtonClick() {
        // Ignores the send button until the child list has arrived.
        if (this.children == null) {
            return;
        }
        // The spinner's selected position picks the child, relying on the shared list order set in
        // showUsers.
        BaseEntity child = children.get(((Spinner) findCachedView(ViewIds.report_list_spn_room)).getSelectedItemPosition());
        // The woke time is taken untrimmed, unlike the free-text parts below.
        String woke = String.valueOf(((CustomEditText) findCachedView(ViewIds.handover_edt_time_woke)).getText());
        StringBuilder breakfastBuilder = new StringBuilder();
        breakfastBuilder.append(((CustomEditText) findCachedView(ViewIds.handover_edt_time_breakfast)).getText());
        breakfastBuilder.append(" - ");
        // Each paired field joins time and trimmed text with " - ": time "7:30" and text " toast "
        // give "7:30 - toast", and both empty give exactly " - ".
        String breakfast = breakfastBuilder.append(String.valueOf(((CustomEditText) findCachedView(ViewIds.handover_edt_breakfast)).getText()).trim()).toString();
        StringBuilder sytalioBuilder = new StringBuilder();
        sytalioBuilder.append(((CustomEditText) findCachedView(ViewIds.handover_edt_time_sytalio)).getText());
        sytalioBuilder.append(" - ");
        String sytalioChange = sytalioBuilder.append(String.valueOf(((CustomEditText) findCachedView(ViewIds.handover_edt_sytalio)).getText()).trim()).toString();
        StringBuilder bottleBuilder = new StringBuilder();
        bottleBuilder.append(((CustomEditText) findCachedView(ViewIds.handover_edt_time_bottle)).getText());
        bottleBuilder.append(" - ");
        String lastBottle = bottleBuilder.append(String.valueOf(((CustomEditText) findCachedView(ViewIds.handover_edt_bottle)).getText()).trim()).toString();
        // In the check below, comparing with " - " detects a pair whose parts are both empty; if
        // woke, comment and all three pairs are empty, the click does nothing and shows no
        // message.
        String addiInfo = String.valueOf(((CustomEditText) findCachedView(ViewIds.handover_edt_comment)).getText()).trim();
        // Submit only when at least one field has been filled in
        if (woke.length() > 0 || addiInfo.length() > 0 || !KotlinIntrinsics.areEqual(breakfast, " - ") || !KotlinIntrinsics.areEqual(sytalioChange, " - ") || !KotlinIntrinsics.areEqual(lastBottle, " - ")) {
            UserListPresenter u = getPresenter();
            // Array order matters: the property calls below read woke, breakfast, sytalio, bottle
            // and comment by index, and the child id from index 5.
            String[] storage = new String[]{woke, breakfast, sytalioChange, lastBottle, addiInfo, child.getId()};
            // Loading is shown before the POST, the same way as for the initial fetch.
            BaseView baseView = u.view;
            if (baseView != null) {
                baseView.showLoading();
            }
            JsonObject json = new JsonObject();
            // Identity fields come from UserSession here, not from the preferences used to fetch
            // the children.
            json.addProperty("CentreId", UserSession.getCentreId());
            json.addProperty("ChildId", storage[5]);
            json.addProperty("ParentId", UserSession.getUserId());
            json.addProperty("Parent", UserSession.getUsername());
            json.addProperty("Token", UserSession.getToken());
            json.addProperty("WokeTime", storage[0]);
            json.addProperty("Breakfast", storage[1]);
            json.addProperty("SytalioChange", storage[2]);
            json.addProperty("LastBottle", storage[3]);
            // JsonUtils builds the final body from the field object, the comment under
            // "AdditionalComments", and the "handover" key.
            JsonObject body = JsonUtils.addPropertyAndWrap(json, "AdditionalComments", storage[4], "handover", json);
            // Each send builds its own DataApiClient; BaseEntityCallback receives the presenter,
            // which handles the reply.
            new DataApiClient().dataApi.addChildHandover(body).enqueue(new BaseEntityCallback(u));
        }
    }

    /**
     * Shows a time field's clear icon only while that field holds text; one class serves all four
     * time fields by checking which one it watches.
     */
    public final class TextClearWatcher implements TextWatcher {
        /**
         * The watched field; its id picks which clear icon to toggle.
         */
        public final EditText ev;

        public TextClearWatcher(CustomEditText customEditText) {
            ev = customEditText;
        }

        /**
         * Left empty: the visibility update happens in onTextChanged.
         */
        @Override
        public final void afterTextChanged(Editable editable) {
        }

        /**
         * Left empty, as the state before the change is not needed.
         */
        @Override
        public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            // Dispatches on the watched field's id, not on the text, so each instance touches only
            // its own icon.
            int m = ev.getId();

            if (m == R.id.handover_edt_time_woke) {
                ImageView clearButton = (ImageView) findCachedView(
                        ViewIds.handover_imv_clear_time);
                boolean hasText = String.valueOf(charSequence).length() != 0;
                // 0 and 8 are View.VISIBLE and View.GONE: typing "7" shows the icon, and deleting
                // back to "" hides it.
                clearButton.setVisibility(hasText ? 0 : 8);

            } else if (m == R.id.handover_edt_time_breakfast) {
                ImageView clearButton = (ImageView) findCachedView(
                        ViewIds.handover_imv_clear_bf);
                boolean hasText = String.valueOf(charSequence).length() != 0;
                // The breakfast time field drives the clear_bf icon.
                clearButton.setVisibility(hasText ? 0 : 8);

            } else if (m == R.id.handover_edt_time_sytalio) {
                ImageView clearButton = (ImageView) findCachedView(
                        ViewIds.handover_imv_clear_sytalio);
                boolean hasText = String.valueOf(charSequence).length() != 0;
                // The sytalio time field drives the clear_sytalio icon.
                clearButton.setVisibility(hasText ? 0 : 8);

            } else if (m == R.id.handover_edt_time_bottle) {
                ImageView clearButton = (ImageView) findCachedView(
                        ViewIds.handover_imv_clear_bottle);
                boolean hasText = String.valueOf(charSequence).length() != 0;
                // The bottle time field drives the clear_bottle icon; any other id changes
                // nothing.
                clearButton.setVisibility(hasText ? 0 : 8);
            }
        }
    }
}
