/*
 * Lets a logged-in parent sign their children in or out at a centre. initData prepares two
 * vertical lists and requests today's attendance for the parent. showReports takes the resulting
 * report list, fills a sign adapter and a medication adapter, and starts one combined per-child
 * request. Two local broadcast receivers, live between onStart and onStop, react to events: one
 * switches the form between sign-in and sign-out layouts, the other starts a check of the child's
 * earlier attendance. That check runs through showAttendances and signInChild to an outstanding
 * injury report request, sharing the isRequesting flag, signAdapter and the sign-in button's label
 * along the way.
 */
package au.com.dortelio.ui.parentsignchildrenin;

import am.s_2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.api.RxApiService;
import app.attendance.AttendanceModeAdapter;
import app.attendance.AltaZaAdapter;
import app.boardcard.ErrorCallback;
import app.altaza.AltaZaMapper;
import app.ui.RecyclerDivider;
import app.listener.ActionClickListener2;
import app.listener.ClickActionListener;
import app.listener.MultiClickListener;
import app.listener.ViewClickListener;
import app.network.DataApiClient;
import app.mibeno.AttendanceReportCallback;
import app.mibeno.FinishOnClickListener;
import app.mibeno.MedicationCheckListener;
import app.mibeno.MibeNoPresenter;
import app.mibeno.MibeNoView;
import app.mibeno.ReportsCallback;
import app.mibeno.SignatureClickListener;
import app.mibeno.UnsignedInjuryCallback;
import prefs.AppPrefs;
import common.ExtractorProvider;
import app.resources2.ViewIds;
import app.analytics.UserSession;
import app.config.UiUtils;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.AttendanceEntity;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.medicationform.MedicationFormActivity;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.ui.view.SignatureView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public final class MibeNoChildrenInActivity extends BaseViewModelActivity<MibeNoView, MibeNoPresenter> implements MibeNoView {

    public static final int defaultFlag;

    /**
     * Report list last passed to showReports with at least one entry; onRightButtonClick builds
     * the medication form's child list from it, and it stays null until such a list arrives.
     */
    public List<ReportEntity> children;

    /**
     * Adapter of the main children list, created in showReports. Its selected collection is read
     * by buttonReceiver and cleared by showUpdateSignatureDialog and showUnsignedAlert; it is null
     * until showReports gets a non-empty list.
     */
    public AttendanceModeAdapter signAdapter;

    /**
     * Set in signInChild just before the injury report request and cleared in showUnsignedAlert,
     * so only one such request is started at a time.
     */
    public boolean isRequesting;

    /**
     * Maps a view id to the view already found for it; findCachedView fills it lazily.
     */
    public final LinkedHashMap viewCache78;

    /**
     * Receives "intent_filter_attendance" broadcasts while the activity is started; the boolean
     * extra says whether the form should switch to sign-out mode.
     */
    public final BroadcastReceiver buttonReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // A missing extra reads as false, so the form falls back to sign-in mode.
            boolean isSignOut = intent.getBooleanExtra("intent_attendance_sign_out", false);
            MibeNoChildrenInActivity activity = MibeNoChildrenInActivity.this;
            ((CustomClickTextView) activity.findCachedView(ViewIds.parent_signature_btn_sign_in)).setSelected(isSignOut);
            // Sign-out mode hides the pickup time, person name, sunscreen and medication inputs.
            // It returns early so the sign-in branch below never re-shows them.
            if (isSignOut) {
                ((RelativeLayout) activity.findCachedView(ViewIds.parent_signature_rl_pickup_time)).setVisibility(View.GONE);
                ((CustomTextView) activity.findCachedView(ViewIds.parent_signature_lb_pickup_time)).setVisibility(View.GONE);
                ((CustomEditText) activity.findCachedView(ViewIds.parent_signature_edt_person_name)).setVisibility(View.GONE);
                ((CustomTextView) activity.findCachedView(ViewIds.parent_signature_lb_person_name)).setVisibility(View.GONE);
                ((LinearLayout) activity.findCachedView(ViewIds.parent_attendance_ll_sunscreen)).setVisibility(View.GONE);
                ((LinearLayout) activity.findCachedView(ViewIds.parent_attendance_ll_medication)).setVisibility(View.GONE);
                ((CustomEditText) activity.findCachedView(ViewIds.parent_signature_edt_medication_name)).setVisibility(View.GONE);
                // The applied medication list goes too, whatever the selection is.
                activity.setMedicationVisible(false);
                ((CustomClickTextView) activity.findCachedView(ViewIds.parent_signature_btn_sign_in)).setText(R.string.sign_out);
                return;
            }
            ((CustomClickTextView) activity.findCachedView(ViewIds.parent_signature_btn_sign_in)).setText(R.string.sign_in);
            ((RelativeLayout) activity.findCachedView(ViewIds.parent_signature_rl_pickup_time)).setVisibility(View.VISIBLE);
            ((CustomTextView) activity.findCachedView(ViewIds.parent_signature_lb_pickup_time)).setVisibility(View.VISIBLE);
            ((LinearLayout) activity.findCachedView(ViewIds.parent_attendance_ll_sunscreen)).setVisibility(View.VISIBLE);
            ((LinearLayout) activity.findCachedView(ViewIds.parent_attendance_ll_medication)).setVisibility(View.VISIBLE);
            ((CustomEditText) activity.findCachedView(ViewIds.parent_signature_edt_person_name)).setVisibility(View.VISIBLE);
            ((CustomTextView) activity.findCachedView(ViewIds.parent_signature_lb_person_name)).setVisibility(View.VISIBLE);
            // The applied medication list needs an adapter and a non-empty selection. For example,
            // with one child selected and the checkbox ticked, the size check fails and control
            // falls through to hide the list.
            AttendanceModeAdapter adapter = activity.signAdapter;
            if (adapter != null) {
                Collection selected = adapter.selected;
                if (selected != null && !selected.isEmpty()) {
                    // The applied medication list is only shown when at least two children are selected
                    if (adapter.selected.size() >= 2
                            && ((CustomCheckbox) activity.findCachedView(ViewIds.parent_attendance_cb_medication)).isChecked()) {
                        activity.setMedicationVisible(true);
                        return;
                    }
                }
            }
            // Reached for a null adapter, an empty or null selection, fewer than two selected
            // children or an unticked checkbox.
            activity.setMedicationVisible(false);
        }
    };

    /**
     * Receives "intent_filter_child_checked" broadcasts while started. The loading shown first is
     * hidden further along, in showAttendances, signInChild or showUnsignedAlert.
     */
    public final BroadcastReceiver childChecked = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            MibeNoChildrenInActivity activity = MibeNoChildrenInActivity.this;
            activity.showLoading();
            // The child id travels under the same extra key that buttonReceiver reads as a
            // boolean; the two receivers listen to different actions.
            String childId = intent.getStringExtra("intent_attendance_sign_out");
            // Missing extras become empty strings so the calls below always get non-null
            // arguments.
            if (childId == null) {
                childId = "";
            }
            String childName = intent.getStringExtra("intent_attendance_child_name");
            if (childName == null) {
                childName = "";
            }
            String parentId = intent.getStringExtra("intent_attendance_parent_id");
            if (parentId == null) {
                parentId = "";
            }
            SharedPreferences preferences = AppPrefs.preferences;
            // When the preference is true, the earlier-attendance check is skipped and the sign-in
            // step starts directly. A missing key or unloaded preferences count as false.
            if (preferences != null ? preferences.getBoolean("PREF_CONFIG_DISABLE_ATTENDANCE_VERIFY", false) : false) {
                activity.signInChild(childId, childName, parentId);
                return;
            }
            MibeNoPresenter presenter = activity.getPresenter();
            // Otherwise the child's previous attendances are fetched; the callback carries the
            // child id, name and parent id so they can come back with the result.
            ApiService dataApi = new DataApiClient().dataApi;
            preferences = AppPrefs.preferences;
            String centreId;
            if (preferences != null) {
                centreId = preferences.getString("pref_centre_id", "");
            } else {
                centreId = null;
            }
            if (centreId == null) {
                centreId = "";
            }
            preferences = AppPrefs.preferences;
            String userId;
            if (preferences != null) {
                userId = preferences.getString("pref_user_id", "");
            } else {
                userId = null;
            }
            if (userId == null) {
                userId = "";
            }
            preferences = AppPrefs.preferences;
            // A null token, from unloaded preferences, is turned into an empty string in the call
            // below.
            String token = null;
            if (preferences != null) {
                token = preferences.getString("pref_user_tkn", "");
            }
            dataApi.getChildAttendances(centreId, "previous", childId, userId, token == null ? "" : token, 0, 10)
                    .x(new AttendanceReportCallback(presenter, childId, childName, parentId));
        }
    };

    static {
        defaultFlag = 0;
    }

    /**
     * Shows the given entities in a cancelable list dialog; a null or empty list shows nothing.
     */
    @Override
    public final void showBaseEntities(List<? extends BaseEntity> entities) {
        if (!(entities == null || entities.isEmpty())) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            View alertLayout = LayoutInflater.from(this).inflate(R.layout.dialog_child_notes, null);
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setView(alertLayout);
            RecyclerView recyclerView = (RecyclerView) alertLayout.findViewById(ViewIds.dialog_notes_recycler_view);
            LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(1, false);
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(false);
                recyclerView.setLayoutManager(linearLayoutManagerWrapper);
                recyclerView.addItemDecoration(new RecyclerDivider(this, R.drawable.divider_line));
            }

            // The dialog's list is fed straight from the entities passed in.
            AltaZaAdapter altaZaAdapter = new AltaZaAdapter(entities);
            ((RecyclerView) alertLayout.findViewById(ViewIds.dialog_notes_recycler_view)).setAdapter(altaZaAdapter);
            Dialog notesDialog = alertDialogBuilder.create();
            ((CustomClickTextView) alertLayout.findViewById(ViewIds.dialog_notes_btn_ok)).setOnClickListener(new ViewClickListener(5, notesDialog));
            notesDialog.show();
        }
    }

    /**
     * The base setup runs first, then this activity is attached as the view before the presenter
     * is passed to the request callback at the end.
     */
    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        this.attachView(this);
        // The main list shows the children to select; the second list below feeds the applied
        // medication section.
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.parent_attendance_rl);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(1, false);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new RecyclerDivider(this, R.drawable.divider_line_primary));
        }

        RecyclerView medicationView = (RecyclerView) this.findCachedView(ViewIds.parent_attendance_rv_medication_applied);
        LinearLayoutManagerWrapper medicationLayoutManager = new LinearLayoutManagerWrapper(1, false);
        if (medicationView != null) {
            medicationView.setHasFixedSize(true);
            medicationView.setLayoutManager(medicationLayoutManager);
            medicationView.addItemDecoration(new RecyclerDivider(this, R.drawable.divider_line_primary));
        }

        ((ImageView) this.findCachedView(ViewIds.parent_signature_imv_clear_time)).setOnClickListener(new MultiClickListener(6, this));
        ((CustomCheckbox) this.findCachedView(ViewIds.parent_attendance_cb_medication)).setOnCheckedChangeListener(new MedicationCheckListener(this));
        ((CustomClickTextView) this.findCachedView(ViewIds.parent_signature_btn_sign_in)).setOnClickListener(new ActionClickListener2(this, 4));
        ((CustomEditText) this.findCachedView(ViewIds.parent_signature_edt_estimate_pickup)).setOnClickListener(new ClickActionListener(7, this));
        ((CustomEditText) this.findCachedView(ViewIds.parent_signature_edt_estimate_pickup)).addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            // The clear icon shows only while the pickup field has text: 8 is View.GONE and 0 is
            // View.VISIBLE.
            @Override
            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                ((ImageView) MibeNoChildrenInActivity.this.findCachedView(ViewIds.parent_signature_imv_clear_time)).setVisibility(String.valueOf(sequence).length() == 0 ? 8 : 0);
            }
        });
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // Today's date as zero-padded year-month-day; the US locale keeps the digits ASCII
        // whatever the device language is.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeInMillis));
        MibeNoPresenter presenter = this.getPresenter();
        DataApiClient dataApiClient = new DataApiClient();
        // Centre id, user id and token are read fresh from preferences, and each becomes an empty
        // string when preferences are unavailable or the value is null.
        SharedPreferences preferences = AppPrefs.preferences;
        String centreId;
        if (preferences != null) {
            centreId = preferences.getString("pref_centre_id", "");
        } else {
            centreId = null;
        }
        if (centreId == null) {
            centreId = "";
        }

        preferences = AppPrefs.preferences;
        String userId;
        if (preferences != null) {
            userId = preferences.getString("pref_user_id", "");
        } else {
            userId = null;
        }
        if (userId == null) {
            userId = "";
        }

        preferences = AppPrefs.preferences;
        String token;
        if (preferences != null) {
            token = preferences.getString("pref_user_tkn", "");
        } else {
            token = null;
        }

        token = (token != null) ? token : "";
        // Requests the parent's children attendances for today; the callback is given the
        // presenter.
        dataApiClient.dataApi.getParentChildAttendances(centreId, userId, token, date).x(new ReportsCallback(presenter));
    }

    @Override
    public final void setupToolbar() {
        // The base toolbar is set up first, then its title and icons are replaced.
        super.setupToolbar();
        ((CustomTextView) this.findCachedView(ViewIds.toolbar_txt_title)).setText(this.getString(R.string.sign_in_out));
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_add_medication);
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right)).setImageTintList(ColorStateList.valueOf(-65536));
    }

    /**
     * A null or empty list shows the no-attendance alert and builds nothing; otherwise both
     * adapters are built and notes for every child are requested.
     */
    @Override
    public final void showReports(List<ReportEntity> reports) {
        if (reports == null || reports.isEmpty()) {
            String message = this.getString(R.string.no_children_attendance_today);
            String ok = this.getString(R.string.ok);
            UiUtils.showAlertDialog(this, "", message, ok, "", new FinishOnClickListener(this), null, false);
            return;
        }
        ((CustomTextView) this.findCachedView(ViewIds.parent_attendance_rl_title))
                .setText(reports.size() > 1 ? R.string.my_children : R.string.my_child);
        // Kept so the medication button can later build its child list.
        this.children = reports;
        Locale locale = Locale.US;
        String signatureOf = this.getString(R.string.signature_of);
        // The signature pad hint is the signature_of text with the session username filled in.
        String hint = String.format(locale, signatureOf, Arrays.copyOf(new Object[]{UserSession.getUsername()}, 1));
        // Child ids are collected as strings because the daily stats request takes them as path
        // values.
        ArrayList childIds = new ArrayList();
        Iterator reportIterator = reports.iterator();

        while (reportIterator.hasNext()) {
            ReportEntity report = (ReportEntity) reportIterator.next();
            childIds.add(String.valueOf(report.getChildId()));
        }

        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeInMillis));
        MibeNoPresenter presenter = this.getPresenter();
        // One daily stats request per child, all for the same date computed above.
        ArrayList requests = new ArrayList();
        RxApiService rxDataApi = new DataApiClient().rxDataApi;
        Iterator childIdIterator = childIds.iterator();

        while (childIdIterator.hasNext()) {
            String childId = (String) childIdIterator.next();
            SharedPreferences preferences = AppPrefs.preferences;
            String centreId;
            if (preferences != null) {
                centreId = preferences.getString("pref_centre_id", "");
            } else {
                centreId = null;
            }
            if (centreId == null) {
                centreId = "";
            }

            preferences = AppPrefs.preferences;
            String userId;
            if (preferences != null) {
                userId = preferences.getString("pref_user_id", "");
            } else {
                userId = null;
            }
            if (userId == null) {
                userId = "";
            }

            preferences = AppPrefs.preferences;
            String token;
            if (preferences != null) {
                token = preferences.getString("pref_user_tkn", "");
            } else {
                token = null;
            }
            if (token == null) {
                token = "";
            }

            // Each request gets freshly read centre, user and token values, empty when missing.
            requests.add(rxDataApi.getChildDailyStats(centreId, userId, token, childId, date));
        }

        // Combine the notes requests of all children into one result
        AltaZaMapper mapper = new AltaZaMapper(2);
        sl.e_2 zipped = new s_2<>(null, requests, mapper, sl.b_2.C).j(jm.a_2.a).h(rl.b_2.a());
        // Failures are reported through an ErrorCallback holding the presenter.
        zipped.a(new yl.g_2<>(new ErrorCallback(4, presenter), new ExtractorProvider(1)));
        ((SignatureView) this.findCachedView(ViewIds.parent_attendance_signature_view)).setHint(hint);
        SharedPreferences preferences = AppPrefs.preferences;
        String userId;
        if (preferences != null) {
            userId = preferences.getString("pref_user_id", "");
        } else {
            userId = null;
        }

        // The sign adapter is built with true and kept in signAdapter, because the receivers and
        // dialogs work on its selection.
        this.signAdapter = new AttendanceModeAdapter(this, (userId == null) ? "" : userId, reports, true);
        ((RecyclerView) this.findCachedView(ViewIds.parent_attendance_rl)).setAdapter(this.signAdapter);
        preferences = AppPrefs.preferences;
        if (preferences != null) {
            userId = preferences.getString("pref_user_id", "");
        } else {
            userId = null;
        }

        // A second adapter over the same reports, built with false, fills the applied medication
        // list; no field keeps it.
        AttendanceModeAdapter medicationAdapter = new AttendanceModeAdapter(this, (userId == null) ? "" : userId, reports, false);
        ((RecyclerView) this.findCachedView(ViewIds.parent_attendance_rv_medication_applied)).setAdapter(medicationAdapter);
    }

    public final void signInChild(String childId, String childName, String parentId) {
        // While a request is in flight, a further sign-in attempt only drops the loading state and
        // re-enables the button. isRequesting is set here and cleared when the answer comes.
        if (this.isRequesting) {
            this.hideLoading();
            ((CustomClickTextView) this.findCachedView(ViewIds.parent_signature_btn_sign_in)).setEnabled(true);
        } else {
            // The flag goes up before the request starts, so a call arriving while the answer is
            // pending takes the branch above.
            this.isRequesting = true;
            MibeNoPresenter presenter = this.getPresenter();
            ApiService dataApi = new DataApiClient().dataApi;
            SharedPreferences preferences = AppPrefs.preferences;
            String centreId;
            if (preferences != null) {
                centreId = preferences.getString("pref_centre_id", "");
            } else {
                centreId = null;
            }
            if (centreId == null) {
                centreId = "";
            }

            preferences = AppPrefs.preferences;
            String userId;
            if (preferences != null) {
                userId = preferences.getString("pref_user_id", "");
            } else {
                userId = null;
            }
            if (userId == null) {
                userId = "";
            }

            preferences = AppPrefs.preferences;
            String token;
            if (preferences != null) {
                token = preferences.getString("pref_user_tkn", "");
            } else {
                token = null;
            }
            if (token == null) {
                token = "";
            }

            // Asks for outstanding injury reports for this parent and child; the callback gets the
            // presenter, this activity and the child details.
            dataApi.getOutstandingChildInjuryReports(centreId, userId, token, parentId, childId).x(new UnsignedInjuryCallback(presenter, this, childId, childName, parentId));
        }
    }

    /**
     * Clears the current selection and shows a dialog where the parent can sign for the given
     * child and attendance date.
     */
    public final void showUpdateSignatureDialog(String message, String childId, String attendanceDate) {
        AttendanceModeAdapter adapter = this.signAdapter;
        if (adapter != null) {
            adapter.selected.clear();
            ((RecyclerView) this.findCachedView(ViewIds.parent_attendance_rl)).setAdapter(this.signAdapter);
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View alertLayout = LayoutInflater.from(this).inflate(R.layout.dialog_update_signature, null);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setView(alertLayout);
        ((CustomTextView) alertLayout.findViewById(ViewIds.dialog_update_signature_lb_msg)).setText(message);
        ((SignatureView) alertLayout.findViewById(ViewIds.dialog_update_signature_sv)).setHint(R.string.signature);
        ((CustomTextView) alertLayout.findViewById(ViewIds.dialog_update_signature_lb_title)).setText(R.string.signature);
        AlertDialog alertDialog = alertDialogBuilder.create();
        ((CustomClickTextView) alertLayout.findViewById(ViewIds.dialog_update_signature_btn_ok)).setOnClickListener(new SignatureClickListener(alertLayout, this, alertDialog, childId, attendanceDate));
        alertDialog.show();
    }

    @Override
    public final void showUnsignedAlert(boolean hasUnsigned) {
        // The in-flight flag and loading state are reset whatever the answer is.
        this.isRequesting = false;
        this.hideLoading();
        // With unsigned reports the selection is cleared and the sign-in button disabled; for
        // example, true leads to setEnabled(false), and false re-enables the button.
        if (hasUnsigned && this.signAdapter != null) {
            this.signAdapter.selected.clear();
            ((RecyclerView) this.findCachedView(ViewIds.parent_attendance_rl)).setAdapter(this.signAdapter);
        }

        ((CustomClickTextView) this.findCachedView(ViewIds.parent_signature_btn_sign_in)).setEnabled(!hasUnsigned);
    }

    /**
     * Decides from the earlier attendance whether the child can go straight to signInChild or the
     * parent must sign a missing entry first. The mode is read from the button label that
     * buttonReceiver sets.
     */
    @Override
    public final void showAttendances(String childId, String childName, String parentId, ArrayList reports) {
        if (reports != null && !reports.isEmpty()) {
            String buttonText = ((CustomClickTextView) this.findCachedView(ViewIds.parent_signature_btn_sign_in)).getText().toString();
            // The label is compared with localized strings, so the mode check follows whatever
            // buttonReceiver last wrote.
            if (buttonText.equals(this.getString(R.string.sign_in))) {
                // The second report holds the previous attendance day
                if (reports.size() > 1) {
                    ReportEntity previous = (ReportEntity) reports.get(1);
                    ArrayList<AttendanceEntity> attendances = previous.getAttendances();
                    AttendanceEntity lastAttendance = nm.i_2.v(attendances);
                    String message;
                    String signatureIn = lastAttendance.getSignatureIn();
                    // A previous day with no attendance and no sign-in signature asks the parent
                    // to confirm the child was absent that day.
                    if (!previous.isAttending() && (signatureIn == null || signatureIn.length() == 0)) {
                        this.hideLoading();
                        String format = this.getString(R.string.i_confirm_my_child_was_absent);
                        message = String.format(format, Arrays.copyOf(new Object[]{previous.getAttendanceDate()}, 1));
                    } else {
                        String signatureOut = lastAttendance.getSignatureOut();
                        // If the previous day has a sign-out signature, nothing is missing and the
                        // sign-in step starts. For example, attending with sign-out "x" goes
                        // straight to signInChild.
                        if (!(signatureOut == null || signatureOut.length() == 0)) {
                            this.signInChild(childId, childName, parentId);
                            return;
                        }

                        // A previous day with a sign-in but no sign-out signature asks the parent
                        // to sign the child out for that date first.
                        this.hideLoading();
                        String format = this.getString(R.string.you_need_sign_out_child);
                        message = String.format(format, Arrays.copyOf(new Object[]{previous.getAttendanceDate()}, 1));
                    }

                    // The dialog's signature is tied to the previous day's date, not today's.
                    String attendanceDate = ((ReportEntity) reports.get(1)).getAttendanceDate();
                    this.showUpdateSignatureDialog(message, childId, attendanceDate);
                    return;
                }
            } else if (buttonText.equals(this.getString(R.string.sign_out))) {
                // In sign-out mode the first report is today's; a missing sign-in signature there
                // must be filled in before signing out.
                ArrayList<AttendanceEntity> attendances = ((ReportEntity) reports.get(0)).getAttendances();
                String signatureIn = nm.i_2.s(attendances).getSignatureIn();
                if (signatureIn == null || signatureIn.length() == 0) {
                    this.hideLoading();
                    String format = this.getString(R.string.you_need_sign_in_child);
                    String message = String.format(format, Arrays.copyOf(new Object[]{((ReportEntity) reports.get(0)).getAttendanceDate()}, 1));
                    String attendanceDate = ((ReportEntity) reports.get(0)).getAttendanceDate();
                    this.showUpdateSignatureDialog(message, childId, attendanceDate);
                    return;
                }
            }
        }

        // Reached for null or empty reports, a single report in sign-in mode, any other button
        // label, or a sign-in signature already present.
        this.signInChild(childId, childName, parentId);
    }

    public MibeNoChildrenInActivity() {
        super();
        // The cache starts empty; views are added on first lookup.
        this.viewCache78 = new LinkedHashMap();
    }

    /**
     * Returns the cached view for the id or looks it up and caches it. A missing view is not
     * cached, so each later call searches again and returns null.
     */
    @Override
    public final View findCachedView(int id) {
        LinkedHashMap viewCache = this.viewCache78;
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public final int getLayoutResId() {
        // 48 is SOFT_INPUT_ADJUST_NOTHING, so the keyboard overlays the layout instead of resizing
        // it; it is set here because this method runs while the layout is being chosen.
        this.getWindow().setSoftInputMode(48);
        return R.layout.activity_parent_sign_children_in;
    }

    /**
     * Opens the medication form for all children in the last report list; nothing happens before
     * showReports has stored a non-empty list.
     */
    @Override
    public final void onRightButtonClick() {
        List<ReportEntity> reports = this.children;
        if (reports != null && !reports.isEmpty()) {
            ArrayList users = new ArrayList();
            Iterator<ReportEntity> iterator = this.children.iterator();

            while (iterator.hasNext()) {
                ReportEntity report = iterator.next();
                UserEntity userEntity = new UserEntity();
                userEntity.setId(report.getChildId());
                userEntity.setName(report.getChild());
                // Parent id, name and token come from the current session, not from the reports.
                userEntity.setParentId(UserSession.getUserId());
                userEntity.setParentName(UserSession.getUsername());
                userEntity.setToken(UserSession.getToken());
                users.add(userEntity);
            }

            Intent intent = new Intent(this, MedicationFormActivity.class);
            // The list of built users goes to the form under "intent_injury_child".
            intent.putExtra("intent_injury_child", users);
            this.startActivity(intent);
        }
    }

    @Override
    public final Class<MibeNoPresenter> getPresenterClass() {
        return MibeNoPresenter.class;
    }

    /**
     * The applied medication label and list always share one visibility, and GONE removes them
     * from the layout.
     */
    public final void setMedicationVisible(boolean visible) {
        CustomTextView label;
        int visibility;
        if (visible) {
            label = (CustomTextView) this.findCachedView(ViewIds.parent_attendance_lb_medication_applied);
            visibility = View.VISIBLE;
        } else {
            label = (CustomTextView) this.findCachedView(ViewIds.parent_attendance_lb_medication_applied);
            visibility = View.GONE;
        }

        label.setVisibility(visibility);
        ((RecyclerView) this.findCachedView(ViewIds.parent_attendance_rv_medication_applied)).setVisibility(visibility);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Both receivers are registered only while the activity is started, so broadcasts sent
        // while it is stopped are not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.buttonReceiver, new IntentFilter("intent_filter_attendance"));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.childChecked, new IntentFilter("intent_filter_child_checked"));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Unregistering here matches the registration in onStart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.buttonReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.childChecked);
    }

    /**
     * Hides loading and confirms the signature was recorded.
     */
    @Override
    public final void onUploadFinished() {
        this.hideLoading();
        this.showMessageRes(R.string.your_signature_recorded);
    }

    /**
     * Turns the saved result into a message. A known result shows its message and leaves the
     * screen; a null entity, null result or any other string keeps the screen unchanged.
     */
    @Override
    public final void showSavedEntity(BaseEntity entity) {
        if (entity != null) {
            String result = entity.getResult();
            int messageRes;
            if (result != null) {
                switch (result) {
                    case "signed_in_already":
                        messageRes = R.string.attendance_already_singed_in;
                        break;
                    case "signed_out_already":
                        messageRes = R.string.attendance_already_singed_out;
                        break;
                    case "signed_out":
                        messageRes = R.string.attendance_singed_out;
                        break;
                    case "signed_in":
                        messageRes = R.string.attendance_singed_in;
                        break;
                    default:
                        // 0 marks an unknown result, and the check below skips it.
                        messageRes = 0;
                        break;
                }
            } else {
                messageRes = 0;
            }

            if (messageRes != 0) {
                this.showMessageRes(messageRes);
                // Leaving right after the message returns the parent to the previous screen once a
                // sign-in or sign-out is saved.
                this.onBackPressed();
            }
        }
    }
}
