/*
 * Shows the responsible staff member and an optional UV alert, in either an old or a new layout
 * chosen by a fragment argument. initViews hides the unused layout and, in the old one, the UV row
 * meant for the other user type, and can recolor it for timeline use. It then requests weather
 * when a centre location is stored (otherwise it hides the UV views at once) and always requests
 * the responsible person. showUvAlert and showStaff are the view callbacks that fill in the UV
 * rows, names, titles and avatars. User type, centre location, centre id, user id and token are
 * all read from AppPrefs.preferences, and views are memoized in viewCache until the view is
 * destroyed.
 */
package au.com.dortelio.ui.responsiveperson;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import adapter.StringFormatter;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomTextView;

import text.KotlinStringReplacer;

import h7.ResponsiveCentreObserver;
import h7.ResponsivePersonPresenter;
import h7.ResponsivePersonView;
import h7.ResponsiveUserObserver;

import java.util.LinkedHashMap;

import prefs.AppPrefs;

import compat.ColorResources;

import app.resources2.ViewIds;

import app.config.UiUtils;

import app.network.DataApiClient;

import app.base.BasePresenterFragment;

/**
 * Fragment showing the UV alert and the staff member's name, title and avatar.
 */
public final class ResponsivePersonFragment extends
    BasePresenterFragment<ResponsivePersonView, ResponsivePersonPresenter>
        implements ResponsivePersonView {

    /**
     * Maps a view id to its View within the current fragment view; cleared in onDestroyView.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Caches only found views; returns null without caching when the fragment has no root view or
     * the id is absent, so a later call tries again.
     */
    @Override
    public View findCachedView(int i) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                View findViewById = view2.findViewById(i);
                if (findViewById != null) {
                    map.put(i, findViewById);
                    return findViewById;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void showUvAlert(InfoEntity infoEntity) {
        // Null hides all four UV views; non-null shows the UV text matching the user type (tv_uv2
        // for parent or empty type, tv_uv otherwise) plus the new-layout text and separator, and
        // sets the same text on all three labels.
        if (infoEntity != null) {
            findCachedView(isParentUserType() ? ViewIds.responsive_person_tv_uv2
                : ViewIds.responsive_person_tv_uv).setVisibility(View.VISIBLE);
            findCachedView(ViewIds.responsive_person_tv_uv_new).setVisibility(
                View.VISIBLE);
            findCachedView(ViewIds.responsive_person_view_sep_new).setVisibility(
                View.VISIBLE);

            // Fills the single %s with getUv(); a UV value of 7 yields "UV Alert: 7".
            String str1 =
                    StringFormatter.format(new Object[] {
                        infoEntity.getUv() }, 1, "UV Alert: %s",
                        "format(format, *args)");

            ((CustomTextView) findCachedView(ViewIds.responsive_person_tv_uv)).setText(
                str1);
            ((CustomTextView) findCachedView(ViewIds.responsive_person_tv_uv2)).setText(
                str1);
            ((CustomTextView) findCachedView(
                ViewIds.responsive_person_tv_uv_new)).setText(str1);

        } else {
            findCachedView(ViewIds.responsive_person_tv_uv).setVisibility(View.GONE);
            findCachedView(ViewIds.responsive_person_tv_uv2).setVisibility(View.GONE);
            findCachedView(
                ViewIds.responsive_person_tv_uv_new).setVisibility(View.GONE);
            findCachedView(
                ViewIds.responsive_person_view_sep_new).setVisibility(View.GONE);
        }
    }

    /**
     * Missing preferences give null, which TextUtils.isEmpty treats as empty, so an unknown user
     * type counts as parent as well as an empty or "parent" value.
     */
    private boolean isParentUserType() {
        SharedPreferences preferences = AppPrefs.preferences;
        String userType = preferences != null
                ? preferences.getString("pref_user_type", "") : null;
        return TextUtils.isEmpty(userType)
                || KotlinStringReplacer.equals(userType, "parent", true);
    }

    @Override
    public void initViews() {
        attachView(this);
        boolean istimeline = false;

        Bundle arg = getArguments();
        boolean isNewUI;

        // Without arguments the fragment uses the old layout and the non-timeline styling.
        if (arg != null) {
            isNewUI = requireArguments().getBoolean("IS_NEW_UI", false);
            istimeline = requireArguments().getBoolean(
                "BUNDLE_IS_TIMELINE", false);

        } else {
            isNewUI = false;
        }

        if (isNewUI) {
            findCachedView(ViewIds.responsive_person_ll_old).setVisibility(View.GONE);
        } else {
            findCachedView(ViewIds.responsive_person_ll_new).setVisibility(View.GONE);

            SharedPreferences preferences = AppPrefs.preferences;
            String userType = preferences != null
                    ? preferences.getString("pref_user_type", "") : null;
            if (userType == null) {
                userType = "";
            }

            // Same parent rule as isParentUserType: parent or empty type keeps tv_uv2 and sep2 and
            // hides tv_uv and sep; other types keep tv_uv and sep, matching which label
            // showUvAlert makes visible.
            if (TextUtils.isEmpty(userType)
                    || KotlinStringReplacer.equals(userType, "parent", true)) {
                findCachedView(
                    ViewIds.responsive_person_tv_uv).setVisibility(View.GONE);
                findCachedView(ViewIds.responsive_person_view_sep).setVisibility(
                    View.GONE);
            } else {
                findCachedView(ViewIds.responsive_person_tv_uv2).setVisibility(
                    View.GONE);
                findCachedView(ViewIds.responsive_person_view_sep2).setVisibility(
                    View.GONE);
            }

            // Timeline styling applies only in the old layout; it recolors the name and duty
            // labels, tv_uv2 and sep2 and left-aligns tv_uv2, which stays visible only for
            // parent-type users.
            if (istimeline) {
                CustomTextView customTextView =
                        (CustomTextView) findCachedView(ViewIds.responsive_person_tv_name1);
                customTextView.setTextColor(
                    ColorResources.ColorResolver.resolve(getActivityOrThrow(),
                        R.color.colorPrimary));
                ((CustomTextView) findCachedView(
                    ViewIds.responsive_person_lb_duty)).setTextColor(
                        ColorResources.ColorResolver.resolve(getActivityOrThrow(),
                            R.color.colorPrimary));
                ((CustomTextView) findCachedView(
                    ViewIds.responsive_person_tv_uv2)).setTextColor(
                        ColorResources.ColorResolver.resolve(getActivityOrThrow(),
                            R.color.item_list_content));
                findCachedView(ViewIds.responsive_person_view_sep2).setBackgroundColor(
                    ColorResources.ColorResolver.resolve(getActivityOrThrow(),
                        R.color.grey_bg));
                ((CustomTextView) findCachedView(
                    ViewIds.responsive_person_tv_uv2)).setGravity(
                        Gravity.START);
            }
        }

        SharedPreferences preferences = AppPrefs.preferences;
        String location = preferences != null
                ? preferences.getString("pref_centre_location", "") : null;
        if (location == null) {
            location = "";
        }
        // The weather request is sent only with a non-empty location; otherwise showUvAlert(null)
        // hides the UV views directly.
        if (!TextUtils.isEmpty(location)) {
            ResponsivePersonPresenter responsivePersonPresenter = getPresenter();
            DataApiClient client = new DataApiClient();
            SharedPreferences centrePreferences = AppPrefs.preferences;
            String centreId = centrePreferences != null
                    ? centrePreferences.getString("pref_centre_id", "") : null;
            if (centreId == null) {
                centreId = "";
            }
            // An absent centre id is sent as "", and the response goes to ResponsiveCentreObserver
            // with the presenter.
            client.dataApi.getWeather(centreId, location)
                    .x(new ResponsiveCentreObserver(responsivePersonPresenter));
        } else {
            showUvAlert(null);
        }
        // Runs in both branches, so the staff request does not depend on the location.
        loadUserDetails();
    }

    /**
     * Empty or absent user id and token are each replaced with "-" before the request, so no
     * stored token sends "-"; an absent centre id is still sent as "".
     */
    public void loadUserDetails() {
        ResponsivePersonPresenter responsivePersonPresenter = getPresenter();
        BaseActivity baseActivity = getActivityOrThrow();

        SharedPreferences preferences = AppPrefs.preferences;
        String userId = preferences != null
                ? preferences.getString("pref_user_id", "") : null;
        if (userId == null) {
            userId = "";
        }
        SharedPreferences tokenPreferences = AppPrefs.preferences;
        String token = tokenPreferences != null
                ? tokenPreferences.getString("pref_user_tkn", "") : null;
        if (token == null) {
            token = "";
        }

        if (TextUtils.isEmpty(userId)) {
            userId = "-";
        }

        if (TextUtils.isEmpty(token)) {
            token = "-";
        }

        DataApiClient client = new DataApiClient();
        SharedPreferences centrePreferences = AppPrefs.preferences;
        String centreId = centrePreferences != null
                ? centrePreferences.getString("pref_centre_id", "") : null;
        if (centreId == null) {
            centreId = "";
        }
        client.dataApi.getResponsiblePerson(userId, token, centreId)
                .x(new ResponsiveUserObserver(baseActivity,
                    responsivePersonPresenter));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here keeps findCachedView from handing out views of a destroyed
        // hierarchy when the view is recreated.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_responsive_person;
    }

    @Override
    public void showStaff(UserEntity userEntity) {
        // An empty staff name hides both name and both title labels; a title is shown only with a
        // name and only when non-empty, mirrored into the old and new layouts.
        if (TextUtils.isEmpty(userEntity.getStaffName())) {
            findCachedView(ViewIds.responsive_person_tv_name1).setVisibility(View.GONE);
            findCachedView(
                ViewIds.responsive_person_tv_position_title1).setVisibility(View.GONE);
            findCachedView(ViewIds.responsive_person_tv_name2).setVisibility(View.GONE);
            findCachedView(
                ViewIds.responsive_person_tv_position_title2).setVisibility(View.GONE);
        } else {
            findCachedView(ViewIds.responsive_person_tv_name1).setVisibility(
                View.VISIBLE);
            ((CustomTextView) findCachedView(ViewIds.responsive_person_tv_name1)).setText(
                userEntity.getStaffName());
            findCachedView(ViewIds.responsive_person_tv_name2).setVisibility(
                View.VISIBLE);
            ((CustomTextView) findCachedView(ViewIds.responsive_person_tv_name2)).setText(
                userEntity.getStaffName());

            if (TextUtils.isEmpty(userEntity.getTitle())) {
                findCachedView(
                    ViewIds.responsive_person_tv_position_title1).setVisibility(
                        View.GONE);
                findCachedView(
                    ViewIds.responsive_person_tv_position_title2).setVisibility(
                        View.GONE);
            } else {
                findCachedView(
                    ViewIds.responsive_person_tv_position_title1).setVisibility(
                        View.VISIBLE);
                ((CustomTextView) findCachedView(
                    ViewIds.responsive_person_tv_position_title1)).setText(
                        userEntity.getTitle());
                findCachedView(
                    ViewIds.responsive_person_tv_position_title2).setVisibility(
                        View.VISIBLE);
                ((CustomTextView) findCachedView(
                    ViewIds.responsive_person_tv_position_title2)).setText(
                        userEntity.getTitle());
            }

        }

        // Avatars load from getStaffId() into both layouts even when the name is empty.
        UiUtils.loadImage(getActivityOrThrow(),
            (CircularImageView) findCachedView(ViewIds.responsive_person_imv_avatar),
            userEntity.getStaffId(), "staff", true);
        UiUtils.loadImage(getActivityOrThrow(),
            (CircularImageView) findCachedView(ViewIds.responsive_person_imv_avatar_new),
            userEntity.getStaffId(), "staff", true);
    }

    @Override
    public Class<ResponsivePersonPresenter> getModelClass() {
        return ResponsivePersonPresenter.class;
    }
}
