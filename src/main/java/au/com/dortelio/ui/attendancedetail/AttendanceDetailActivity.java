/*
 * Screen showing an attendance report for one room and one week, backed by an
 * AttendanceReportPresenter. initData moves mCal to the Monday of the current week, writes the
 * week labels, shows loading and asks for the room list. showRooms fills the room picker, whose
 * selection listener stores the room id and calls loadAttendance. The chosen room and week travel
 * as tags on two views: the report view holds the room id and the week text view holds the start
 * date, and loadAttendance reads both to build the request. showReports fills the report and hides
 * the loading indicator.
 */
package au.com.dortelio.ui.attendancedetail;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;

import app.api.RxApiService;
import app.config.ApiCalls;
import app.dispatch.EventDispatcher;
import app.network.DataApiClient;
import app.resources2.ViewIds;
import app.ui.handlers.AttendanceReportPresenter;
import app.ui.handlers.AttendanceRoomsCallback;
import app.ui.handlers.AttendanceView;
import app.ui.handlers.ClickDispatcher;
import app.ui.handlers.SwitchedCallback;
import app.ui.handlers.SwitchedClickListener;
import app.ui.handlers.TextStatusHelper;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.dailyinfoviews.AttendanceReportView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import schedulers.BackgroundSchedulers;

import prefs.AppPrefs;

import mainthread.MainThreadSchedulers;

import io.reactivex.Observable;

import ui.KotlinIntrinsics;

import observers.ConsumerObserver;

public final class AttendanceDetailActivity extends BaseViewModelActivity<AttendanceView, AttendanceReportPresenter> implements AttendanceView {
    public static final int DEFAULT_POSITION=0;
    /**
     * Start of the shown week. refreshDateLabels moves it forward four days and back again,
     * leaving it unchanged.
     */
    public Calendar mCal;
    public final LinkedHashMap viewCache;

    @Override 
    public final void initData(Bundle bundle) {
        // Must run first, because it creates the presenter that attachView and getPresenter below
        // rely on.
        super.initData(bundle);
        attachView(this);
        Calendar calendar=Calendar.getInstance();
        KotlinIntrinsics.e(calendar, "getInstance()");
        this.mCal=calendar;
        // Field 7 is DAY_OF_WEEK and 2 is MONDAY, so mCal moves to the Monday of its week.
        calendar.set(7, 2);
        // false writes the labels and the week tag without loading, since no room tag exists yet.
        refreshDateLabels(false);
        AttendanceReportPresenter presenter=getPresenter();
        // Goes through presenter.view, which attachView has just set to this activity.
        AttendanceView attendanceView=(AttendanceView) presenter.view;
        if (attendanceView!=null) {
            attendanceView.showLoading();
        }
        ApiCalls.fetchRooms(this, new AttendanceRoomsCallback(presenter));
        ((ImageView) findCachedView(ViewIds.date_next_prev_imv_left)).setVisibility(View.VISIBLE);
        // Both arrow listeners get 0 as their first argument.
        final int i=0;
        ((ImageView) findCachedView(ViewIds.date_next_prev_imv_left)).setOnClickListener(new ClickDispatcher(i, this));
        ((ImageView) findCachedView(ViewIds.date_next_prev_imv_right)).setOnClickListener(new SwitchedClickListener(i, this));
    }

    @Override
    public final void showRooms(List<RoomEntity> list) {
        ((AttendanceReportView) findCachedView(ViewIds.attendance_report_view)).setRooms(list, new RoomSelectionListener(list, this));
    }

    public final void loadAttendance() {
        showLoading();
        // Both tags must be set before this runs, or getTag() returns null and toString throws.
        // The week tag comes from refreshDateLabels and the room tag from RoomSelectionListener.
        String obj=((AttendanceReportView) findCachedView(ViewIds.attendance_report_view)).getTag().toString();
        String obj2=((CustomTextView) findCachedView(ViewIds.date_next_prev_tv_week)).getTag().toString();
        AttendanceReportPresenter presenter=getPresenter();
        KotlinIntrinsics.f(obj2, "date");
        KotlinIntrinsics.f(obj, "roomId");
        RxApiService dataApi=new DataApiClient().rxDataApi;
        SharedPreferences preferences=AppPrefs.preferences;
        String token=null;
        String emptyValue="";
        String centreId;
        // A missing preference, or a missing preferences object, becomes an empty string, so the
        // request always gets non-null ids and token.
        if (preferences!=null) {
            centreId=preferences.getString("pref_centre_id", "");
        } else {
            centreId=null;
        }
        if (centreId==null) {
            centreId="";
        }
        SharedPreferences userPreferences=AppPrefs.preferences;
        String userId;
        if (userPreferences!=null) {
            userId=userPreferences.getString("pref_user_id", "");
        } else {
            userId=null;
        }
        if (userId==null) {
            userId="";
        }
        SharedPreferences tokenPreferences=AppPrefs.preferences;
        if (tokenPreferences!=null) {
            token=tokenPreferences.getString("pref_user_tkn", "");
        }
        // The call runs on the io scheduler and its result is handled on the main thread, so the
        // callbacks may touch views.
        Observable request=dataApi.getAttendancesByWeek(centreId, userId, token!=null ? token : emptyValue, obj2, obj).subscribeOn(BackgroundSchedulers.io).observeOn(MainThreadSchedulers.main());
        // Success and error go to two presenter callbacks, told apart by their first argument, 1
        // and 0.
        EventDispatcher onSuccess=new EventDispatcher(1, presenter);
        SwitchedCallback onError=new SwitchedCallback(0, presenter);
        request.subscribe(new ConsumerObserver<>(onSuccess, onError));
    }

    // Shows the week starting at mCal and ending four days later; reloads the report when asked.
    public final void refreshDateLabels(boolean z) {
        String str;
        // Locale.US keeps the yyyy-MM-dd tag and the English month names the same on every device.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar=this.mCal;
        // mCal is set in initData, and calling this earlier throws here.
        if (calendar==null) {
            KotlinIntrinsics.l("mCal");
            throw null;
        }
        String format=simpleDateFormat.format(calendar.getTime());
        ((CustomTextView) findCachedView(ViewIds.date_next_prev_tv_week)).setTag(format);
        SimpleDateFormat simpleDateFormat2=new SimpleDateFormat("dd MMM", Locale.US);
        Calendar calendar2=this.mCal;
        if (calendar2==null) {
            KotlinIntrinsics.l("mCal");
            throw null;
        }
        String format2=simpleDateFormat2.format(calendar2.getTime());
        Calendar calendar3=this.mCal;
        if (calendar3!=null) {
            // Field 6 is DAY_OF_YEAR, so adding 4 moves a Monday to its Friday for the end label.
            calendar3.add(6, 4);
            SimpleDateFormat simpleDateFormat3=new SimpleDateFormat("dd MMM", Locale.US);
            Calendar calendar4=this.mCal;
            if (calendar4==null) {
                KotlinIntrinsics.l("mCal");
                throw null;
            }
            String format3=simpleDateFormat3.format(calendar4.getTime());
            Calendar calendar5=this.mCal;
            if (calendar5!=null) {
                // Undoes the +4 so mCal still holds the week start for the next call.
                calendar5.add(6, -4);
                CustomTextView customTextView=(CustomTextView) findCachedView(ViewIds.date_next_prev_tv_week);
                // For a Monday start, the label reads "dd MMM - dd MMM" from that Monday to its
                // Friday.
                TextStatusHelper.formatAndSetText(new Object[] {format2, format3}, 2, "%s - %s", "format(format, *args)", customTextView);
                if (z) {
                    loadAttendance();
                    return;
                }
                return;
            }
            str="mCal";
        } else {
            str="mCal";
        }
        KotlinIntrinsics.l(str);
        throw null;
    }

    public AttendanceDetailActivity() {
        viewCache=new LinkedHashMap<>();
    }

    @Override 
    public final void showReports(List<ReportEntity> list) {
        // A null list leaves the previous details in place but still hides loading.
        if (list!=null) {
            ((AttendanceReportView) findCachedView(ViewIds.attendance_report_view)).setDetails(list);
        }
        hideLoading();
    }

    @Override 
    public final View findCachedView(int i) {
        LinkedHashMap map=this.viewCache;
        View findViewById=(View) map.get(i);
        // Misses are not cached, so a missing id is looked up again on each call.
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
    public final int getLayoutResId() {
        return au.com.dortelio.eikoh.R.layout.activity_attendance_detail;
    }

    @Override 
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(au.com.dortelio.eikoh.R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(au.com.dortelio.eikoh.R.string.attendance_report);
    }

    @Override 
    public final Class<AttendanceReportPresenter> getPresenterClass() {
        return AttendanceReportPresenter.class;
    }
}
