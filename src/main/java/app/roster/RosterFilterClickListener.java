/*
 * Handles a choice from the roster filter popup. The chosen SettingEntity's room id picks one of
 * three paths: a value equal to the leave-staff label opens a dialog listing the activity's leave
 * staff; a null or empty value restores the full centre roster; any other value filters the
 * activity's rosterList on a background scheduler and delivers the result to a consumer on the
 * main thread. The popup is dismissed on every path, and the loading indicator is shown only on
 * the restore and filter paths.
 */
package app.roster;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.DialogActionClickListener;
import app.resources2.ViewIds;
import app.ui.RecyclerDivider;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.roster.RosterActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import observers.CallbackObserver;

import io.reactivex.Single;
import io.reactivex.Scheduler;

import schedulers.Schedulers;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleObserveOn;

import calvotor.SleepReportMerger;

import ui.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RosterFilterClickListener implements AdapterView.OnItemClickListener {

    public final RosterActivity activity;

    public RosterFilterClickListener(RosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int defaultPageIndex = RosterActivity.defaultPageIndex;
        Adapter adapter;
        SettingEntity settingEntity;
        // A null parent, adapter or item leaves settingEntity null, so the click only dismisses
        // the popup below.
        if (parent != null && (adapter = parent.getAdapter()) != null)
            settingEntity = (SettingEntity) adapter.getItem(position);
        else
            settingEntity = null;
        if (settingEntity != null) {
            String filter = settingEntity.getRoomId();
            // The leave entry is recognised by comparing its room id with the localised
            // leave_staffs string, not by a separate id.
            if (KotlinIntrinsics.areEqual(filter, activity.getString(R.string.leave_staffs)))
                showLeaveDialog();
            else {
                activity.showLoading();
                if ((filter != null && filter.length() != 0))
                    applyFilter(settingEntity, filter);
                else {
                    CustomTextView filterView = (CustomTextView) activity.findCachedView(ViewIds.roster_tv_filter);
                    filterView.setText(R.string.centre_roster);
                    ListPopupWindow popupWindow = activity.popupWindow;
                    if (popupWindow != null)
                        popupWindow.dismiss();
                    (new Handler(Looper.getMainLooper())).postDelayed(() -> activity.setupRosterPages(activity.rosterList), 200L);
                }
                // Returning skips the dismissal below, since the filter and restore branches each
                // dismiss the popup themselves; the leave branch does fall through to it.
                return;
            }
        }
        ListPopupWindow popupWindow = activity.popupWindow;
        if (popupWindow == null)
            return;
        popupWindow.dismiss();
    }

    /**
     * Builds and shows a dialog listing activity.leaveStaffs in a vertical list with divider
     * lines, its title set to the leave_staffs string and its OK button wired to the created
     * dialog.
     */
    private void showLeaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(
            R.layout.dialog_roster_leave, null);

        ((CustomTextView) view.findViewById(ViewIds.dialog_roster_leave_lb_title)).setText(R.string.leave_staffs);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(
            ViewIds.dialog_roster_leave_recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManagerWrapper(
            RecyclerView.VERTICAL, false);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            RecyclerView.ItemDecoration itemDecoration = new RecyclerDivider(
                activity, R.drawable.divider_line_primary);
            recyclerView.addItemDecoration(itemDecoration);
        }

        // The adapter gets the leaveStaffs field as it stands when the dialog opens.
        LeaveAdapter leaveAdapter = new LeaveAdapter(activity, activity.leaveStaffs);
        RecyclerView recyclerView1 = view.findViewById(ViewIds.dialog_roster_leave_recycler_view);
        recyclerView1.setAdapter(leaveAdapter);
        builder.setView(view);
        // The dialog is created before the OK listener is built, because DialogActionClickListener
        // needs that dialog instance.
        Dialog alertDialog = builder.create();
        View btnOk = view.findViewById(ViewIds.dialog_roster_leave_btn_ok);
        ((CustomClickTextView) btnOk).setOnClickListener(
            new DialogActionClickListener(alertDialog, 5));
        alertDialog.show();
    }

    /**
     * Dismisses the popup, shows the entity's display name as the filter label, and runs the
     * actual filtering off the main thread.
     */
    private void applyFilter(SettingEntity filterEntity, String filterValue) {
        ListPopupWindow popupWindow = activity.popupWindow;
        if (popupWindow != null)
            popupWindow.dismiss();
        CustomTextView filterView = (CustomTextView) activity.findCachedView(ViewIds.roster_tv_filter);
        String text = filterEntity.getName();
        filterView.setText(text);

        RosterPresenter presenter1 = activity.getPresenter();
        ArrayList<RosterEntity> rosterList = activity.rosterList;
        List<UserEntity> userEntities = activity.userEntities;
        // Filtering is driven by filterValue, the room id, not by the displayed name; the callable
        // gets the activity's roster list, user list and presenter.
        RosterFilterCallable callable = new RosterFilterCallable(rosterList, filterValue,
            activity, userEntities, presenter1);
        // subscribeOn makes the callable run on Schedulers.background; nothing runs until
        // subscribe is called at the end.
        Single subscribedSingle = new SingleFromCallable<>(callable).subscribeOn(Schedulers.background);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        // observeOn moves only the delivery of the result or error to the Android main thread,
        // where the consumer and error handler run.
        Single observedSingle = new SingleObserveOn<>(subscribedSingle, mainScheduler);
        RosterFilterConsumer consumer = new RosterFilterConsumer(presenter1, filterValue, activity);
        SleepReportMerger errorConsumer = new SleepReportMerger(1);
        observedSingle.subscribe(new CallbackObserver<>(consumer, errorConsumer));
    }
}
