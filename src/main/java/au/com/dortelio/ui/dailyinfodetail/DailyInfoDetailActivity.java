/*
 * Shows daily info reports for staff users, filtered by room. initData closes the screen for an
 * empty user type or a parent user; otherwise it prepares the DailyInfoView, shows loading and
 * fetches the rooms with a RoomListCallback around the presenter. showRooms gives the rooms to the
 * view together with a RoomSelectedListener, whose selections fetch reports, and showReports puts
 * those reports into the view and hides loading.
 */
package au.com.dortelio.ui.dailyinfodetail;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import app.config.ApiCalls;
import app.mvp.BaseView;
import app.report3.RoomListCallback;
import app.report3.RoomPresenter;
import app.report3.RoomView;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.dailyinfoviews.DailyInfoView;

import text.KotlinStringReplacer;

import java.util.LinkedHashMap;
import java.util.List;

import prefs.AppPrefs;

public final class DailyInfoDetailActivity extends BaseViewModelActivity<RoomView, RoomPresenter> implements RoomView {
    /**
     * Views keyed by id for findCachedView, holding only ids that were found.
     */
    public final LinkedHashMap viewCache37 = new LinkedHashMap();

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);

        SharedPreferences preferences = AppPrefs.preferences;
        String prefUserType = preferences != null ? preferences.getString("pref_user_type", "") : null;

        String userType = prefUserType != null ? prefUserType : "";

        // The comparison with "parent" is made with the ignore-case flag set, so "Parent" is also
        // turned away, as is a missing or empty user type.
        boolean isInvalidUser = userType.length() == 0 ||
                KotlinStringReplacer.equals(userType, "parent", true);


        // Returning right after finish keeps the view setup and the room request from running for
        // users who may not open this screen.
        if (isInvalidUser) {
            finish();
            return;
        }

        ((DailyInfoView) findCachedView(ViewIds.daily_info_detail_view)).setAct();
        RoomPresenter presenter = getPresenter();
        BaseView baseView = (RoomView) presenter.view;
        if (baseView != null) {
            baseView.showLoading();
        }
        ApiCalls.fetchRooms(this, new RoomListCallback(presenter));
    }

    /**
     * Memoizes findViewById; ids that are not found are not cached and are looked up again on each
     * call.
     */
    @Override
    public final View findCachedView(int i) {
        LinkedHashMap map = this.viewCache37;
        View view = (View) map.get(i);
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(i, findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_daily_info_detail;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.daily_info_report);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
    }


    /**
     * The listener keeps this same list so that a spinner position can be mapped back to its room
     * when reports are requested.
     */
    @Override
    public final void showRooms(List<RoomEntity> rooms) {
        ((DailyInfoView) findCachedView(ViewIds.daily_info_detail_view)).setRooms(rooms, new RoomSelectedListener(rooms, this));

    }

    /**
     * A null list leaves the shown details unchanged, but loading is hidden either way, so the
     * indicator never stays on after a reply.
     */
    @Override
    public final void showReports(List<ReportEntity> reports) {
        if (reports != null) {
            ((DailyInfoView) findCachedView(ViewIds.daily_info_detail_view)).setDetails(reports);
        }
        hideLoading();
    }

    @Override
    public final Class<RoomPresenter> getPresenterClass() {
        return RoomPresenter.class;
    }

}
