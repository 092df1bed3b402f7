/*
 * Runs a kiosk-style attendance screen: a PIN field leads to a parent view where selected children
 * are signed in or out with a drawn signature, and a grid of functions leads to visitor sign-in
 * and sign-out forms. The integer signingMode chooses which of four layouts setScreenMode shows,
 * and mode changes set signingMode first and then call setScreenMode. Network results come back
 * through the presenter into the AttendanceView overrides such as showUser, showUsers,
 * showUserList and showEntity. Two local broadcasts switch the child form between sign-in and
 * sign-out and start the per-child history check. A signature is submitted by uploading the pad
 * bitmap, after which SignatureUploadCallback reads the form for the current mode and sends the
 * final request.
 */
package au.com.dortelio.ui.attendancemode

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.attendance.ActionClickListener
import app.attendance.DialogClickListener as AlertDialogListener
import app.attendance.AttendanceCheckedChangeListener
import app.attendance.AttendanceEditorActionListener
import app.attendance.AttendanceModeAdapter
import app.attendance.AttendanceView
import app.attendance.AltaZaAdapter
import app.attendance.FormClickListener
import app.attendance.LocationLoadTask
import app.attendance.MultiHandler as OutstandingReportsConsumer
import app.attendance.ResultCallback as RegularVisitorsConsumer
import app.attendance.ActionConsumer as RegularVisitorsErrorConsumer
import app.attendance.ReportListCallback
import app.attendance.SettingAdapter
import app.attendance.SettingItemClickListener
import app.attendance.SignatureConfirmListener
import app.attendance.ActionClickListener2 as SubmitClickListener
import app.attendance.ActionClickListener3 as ToolbarClickListener
import app.attendance.UnsignedReportCallback
import app.attendance.UploadResultListener
import app.attendance.UserTokenCallback
import app.attendance.ViewClickListener
import app.attendance.VisitorAdapter
import app.attendance.VisitorPresenter
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.InfoEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.services.SignatureUploadService
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import common.ExtractorProvider
import com.google.gson.JsonObject
import com.williamww.silkysignature.views.SignaturePad
import app.datetime.DateUtils2
import app.ui.RecyclerDivider
import kotlinx.android.synthetic.main.activity_attendance_mode.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import kotlinx.android.synthetic.main.dialog_child_notes.view.*
import kotlinx.android.synthetic.main.dialog_update_signature.view.*
import app.network.DataApiClient
import app.network.UserApiClient
import prefs.AppPrefs
import app.attendance3.AttendanceCallback
import app.attendance3.AttendanceDialogManager
import app.upload.UploadResultReceiver
import app.config.ApiCalls
import app.config.MediaUtils
import app.config.NavigatorHolder
import app.config.UiUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as the view for VisitorPresenter and as the signature pad's listener; the pad callbacks
 * below only reset pinAttempts.
 */
class AttendanceModeActivity : BaseViewModelActivity<AttendanceView, VisitorPresenter>(), AttendanceView, SignaturePad.OnSignedListener {

    companion object {
        // Screen modes: PIN entry, parent signing children in/out, visitor sign in, visitor sign out
        const val NO_MODE = 0
        const val SIGN_IN = 1
        const val NEW_VISITOR = 2
        const val SIGN_OUT_VISITOR = 3
    }

    /**
     * Read by setScreenMode, showEntity and SignatureUploadCallback, so it must hold the intended
     * mode before any of them runs.
     */
    var signingMode = NO_MODE
    /**
     * Reset to zero by validatePin, setScreenMode's PIN mode, onBackPressed and the signature pad
     * callbacks.
     */
    @JvmField var pinAttempts = 0
    /**
     * Filled by showUser after a valid PIN; its selected list supplies the ChildId values sent on
     * sign-in or sign-out and is cleared after a submit or before a signature correction.
     */
    @JvmField var childAdapter: AttendanceModeAdapter? = null
    /**
     * Set by showUser; SignatureUploadCallback dereferences it with !! in SIGN_IN mode, so a
     * SIGN_IN upload needs a successful PIN lookup first.
     */
    var parentUser: UserEntity? = null
    /**
     * Set by showUserList; in SIGN_OUT_VISITOR the first entry of its selectedUsers is the visitor
     * whose signature is sent.
     */
    var visitorAdapter: VisitorAdapter? = null
    @JvmField var countDownTimer: CountDownTimer? = null
    /**
     * Null means no timer is running: startRefreshTimer returns early while it is set, and onPause
     * cancels and clears it so the next onResume can start a fresh one.
     */
    var refreshTimer: Timer? = null
    /**
     * Blocks a second signInChild while one is pending; setScreenMode clears it in every mode
     * except SIGN_IN, so it stays set until the screen leaves the child form.
     */
    var signInInProgress = false
    /**
     * Created in initData; staffCheckIn uses it with !!, so staffCheckIn must not run before
     * initData.
     */
    var staffCheckHelper: AttendanceDialogManager? = null

    /**
     * Registered between onStart and onStop for intent_filter_attendance; the boolean extra picks
     * sign-out or sign-in, and the button's selected state keeps that choice for
     * SignatureUploadCallback, which sends checkout or checkin from it.
     */
    val attendanceReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val isSignOut = intent.getBooleanExtra("intent_attendance_sign_out", false)
            signature_btn_sign_in.isSelected = isSignOut
            // Sign-out hides pickup time, pickup person, sunscreen, medication name and the
            // medication-applied list.
            if (isSignOut) {
                signature_rl_pickup_time.visibility = View.GONE
                signature_lb_pickup_time.visibility = View.GONE
                signature_edt_person_name.visibility = View.GONE
                signature_lb_person_name.visibility = View.GONE
                attendance_ll_sunscreen.visibility = View.GONE
                attendance_ll_medication.visibility = View.GONE
                signature_edt_medication_name.visibility = View.GONE

                setMedicationVisible(false)

                signature_btn_sign_in.setText(R.string.sign_out)
            } else {
                signature_btn_sign_in.setText(R.string.sign_in)
                signature_rl_pickup_time.visibility = View.VISIBLE
                signature_lb_pickup_time.visibility = View.VISIBLE
                attendance_ll_sunscreen.visibility = View.VISIBLE
                attendance_ll_medication.visibility = View.VISIBLE
                signature_edt_person_name.visibility = View.VISIBLE
                signature_lb_person_name.visibility = View.VISIBLE
                // The medication-applied list shows only with at least two selected children and
                // the medication box checked; with one selected child it stays hidden, so
                // SignatureUploadCallback takes the medication children from childAdapter's
                // selection instead.
                setMedicationVisible(childAdapter?.selected?.isNotEmpty() == true && ((childAdapter?.selected?.size ?: 0) >= 2 && attendance_cb_medication.isChecked))
            }
        }
    }

    /**
     * Registered between onStart and onStop for intent_filter_child_checked; it shows loading and
     * either signs the child in at once or first fetches previous attendances.
     */
    val childCheckedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showLoading()
            // The child id is read from the same extra key that attendanceReceiver reads as a
            // boolean; a missing id, name or parent id becomes an empty string.
            val childId = intent.getStringExtra("intent_attendance_sign_out") ?: ""
            val childName = intent.getStringExtra("intent_attendance_child_name") ?: ""
            val parentId = intent.getStringExtra("intent_attendance_parent_id") ?: ""

            // When the centre config disables attendance verification, the history request is
            // skipped and signInChild runs directly.
            if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_DISABLE_ATTENDANCE_VERIFY", false) == true) {
                signInChild(childId, childName, parentId)
                return
            }

            val presenter = presenter
            // Previous attendances are requested with the stored centre, user and token;
            // ReportListCallback gets the presenter and the child details so the result can be
            // checked before signing.
            DataApiClient().dataApi.getChildAttendances(
                AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                "previous",
                childId,
                AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
                AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "", 0, 10)
                .x(ReportListCallback(presenter, childId, childName, parentId))
        }
    }

    /**
     * Built once and attached in setupToolbar; setScreenMode changes the right button's icon and
     * visibility per mode but keeps this listener.
     */
    val toolbarClickListener = ToolbarClickListener(0, this)

    /**
     * Shows the entities as a cancellable list dialog with an OK button; a null or empty list
     * shows nothing.
     */
    override fun showEntities(entities: List<BaseEntity>?) {
        if (entities.isNullOrEmpty()) {
            return
        }

        val builder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_child_notes, null)
        builder.setCancelable(true)
        builder.setView(view)

        view.dialog_notes_recycler_view?.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManagerWrapper(LinearLayoutManager.VERTICAL, false)
            addItemDecoration(RecyclerDivider(this@AttendanceModeActivity, R.drawable.divider_line))
        }

        view.dialog_notes_recycler_view.adapter = AltaZaAdapter(entities)

        val dialog = builder.create()

        view.dialog_notes_btn_ok.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Handles the PIN lookup: a non-empty result code is an error shown in an alert, otherwise the
     * parent's children are loaded and the screen switches to SIGN_IN.
     */
    override fun showUser(entity: UserEntity?) {
        if (entity == null) return

        // On error signingMode is left unchanged; for example invalid_pin shows the invalid PIN
        // text and the PIN screen stays.
        if (!entity.result.isNullOrEmpty()) {
            val message = when (entity.result) {
                "no_children" -> R.string.att_no_children
                "no_children_attending_today" -> R.string.att_no_children_attending
                "invalid_pin" -> R.string.invalid_pin
                else -> 0
            }

            // An unknown result code maps to 0, so the code itself is shown instead.
            val content = if (message != 0) getString(message) else (entity.result ?: "")
            val btnCancel = getString(R.string.ok)

            UiUtils.showAlertDialog(this, "", content, btnCancel, "", AlertDialogListener(0, this), null, false)
            return
        }

        // signingMode is set before setScreenMode so the SIGN_IN layout is the one drawn.
        signingMode = SIGN_IN
        setScreenMode(null)
        parentUser = entity

        val message = String.format(Locale.US, getString(R.string.signature_of), entity.parentName)
        // children and each childId are dereferenced with !!, so a success result without a child
        // list throws here.
        val listChildId = entity.children!!.map { it.childId!! }
        val currentDate = Calendar.getInstance().timeInMillis
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Today's date in yyyy-MM-dd, formatted with the US locale so the digits stay ASCII
        // whatever the device language.
        val date = sdf.format(Date(currentDate))

        val presenter = presenter
        val rxDataApi = DataApiClient().rxDataApi
        // One daily stats request is built per child before they are combined below; a parent with
        // no children gives an empty request list.
        val calls = listChildId.map {
            rxDataApi.getChildDailyStats(
                AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
                AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
                it,
                date)
        }

        // Combines the outstanding injury report requests of all children into one result
        am.s_2(null, calls, app.altaza.AltaZaMapper(0), sl.b_2.C)
            .j(jm.a_2.a)
            .h(rl.b_2.a())
            .a(yl.g_2(OutstandingReportsConsumer(0, presenter), ExtractorProvider(0)))

        attendance_signature_view.setHint(message)

        // Two adapters over the same children: the one built with true fills attendance_rl and
        // supplies the children to sign, and the one built with false fills the medication-applied
        // list that SignatureUploadCallback reads while it is visible.
        childAdapter = AttendanceModeAdapter(this@AttendanceModeActivity, entity.parentId, entity.children, true)
        attendance_rl.adapter = childAdapter

        attendance_rv_medication_applied.adapter = AttendanceModeAdapter(this@AttendanceModeActivity, entity.parentId, entity.children, false)
    }

    /**
     * Sets up the PIN screen, the form listeners and the function grid, then passes the grid
     * through presenter.view so it arrives at showSelectedUsers.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // Called before setScreenMode, which calls presenter.fetchUser, and before presenter.view
        // is used at the end of this method.
        attachView(this)

        val primaryColor = ContextCompat.getColor(this, R.color.colorPrimary)

        // Only the package named au.com.dortelio uses the gradient background and the public icon;
        // others use plain primary colour.
        val isPublic = packageName == "au.com.dortelio"

        // The gradient runs from the primary colour at the top to colorAttendanceBottom at the
        // bottom.
        if (isPublic) {
            val background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(primaryColor, ContextCompat.getColor(this, R.color.colorAttendanceBottom))
            )
            attendance_rl_parent.background = background
        } else {
            attendance_rl_parent.setBackgroundColor(primaryColor)
        }

        // With no stored centre name the label is the welcome text followed by a single space.
        attendance_lb_welcome.text = "${getString(R.string.welcome_to)} ${AppPrefs.preferences?.getString("pref_centre_name", "") ?: ""}"

        staffCheckHelper = AttendanceDialogManager()

        attendance_signature_view.setSignedListener(this)

        // The keyboard overlays the layout instead of resizing it; getLayoutResId sets
        // adjust-resize, so whichever of the two calls runs later decides.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        UiUtils.setupLinearLayoutManager(this, attendance_rl, true, true, R.drawable.divider_line_primary)
        UiUtils.setupLinearLayoutManager(this, attendance_rv_medication_applied, true, true, R.drawable.divider_line_primary)

        attendance_edt_code.setOnEditorActionListener(AttendanceEditorActionListener(this))
        // NO_MODE followed by setScreenMode shows the PIN field and clears every form input and
        // the pad.
        signingMode = NO_MODE

        setScreenMode(null)

        signature_imv_clear_time.setOnClickListener(ActionClickListener(0, this))

        attendance_btn_submit.setOnClickListener(SubmitClickListener(0, this))

        attendance_cb_medication.setOnCheckedChangeListener(AttendanceCheckedChangeListener(this))

        signature_btn_sign_in.setOnClickListener(FormClickListener(this, 0))

        signature_edt_estimate_pickup.setOnClickListener(ViewClickListener(0, this))

        // The clear icon next to the pickup time is shown only while the field has text.
        signature_edt_estimate_pickup.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override  fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                signature_imv_clear_time.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
            }
        })

        // Only tablets get user-controlled orientation; other devices keep whatever orientation is
        // set elsewhere.
        if (UiUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }

        val presenter = presenter
        val functions = arrayListOf<SettingEntity>()

        var iconId = R.drawable.ic_visitor_sign_in
        var nameId = R.string.attendance_visitor_sign_in
        functions.add(SettingEntity(iconId, nameId, getString(nameId)))

        // noChecked is null when preferences are unavailable; null is treated as not set, so the
        // check-in entries still appear.
        val noChecked = AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false)
        // Centre in/out, responsible person and room check-in appear on tablets, or on phones
        // unless the no-check-in flag is true; on tablets the centre label uses the staff wording.
        if (UiUtils.isTablet(this) || noChecked != true) {
            iconId = R.drawable.ic_centre_in_out
            nameId = if (UiUtils.isTablet(this)) R.string.staff_centre_in_out else R.string.centre_in_out
            functions.add(SettingEntity(iconId, nameId, getString(nameId)))
        }

        iconId = R.drawable.ic_visitor_sign_out
        nameId = R.string.attendance_visitor_sign_out
        functions.add(SettingEntity(iconId, nameId, getString(nameId)))

        iconId = R.drawable.ic_curriculum_program
        nameId = R.string.curriculum_program
        functions.add(SettingEntity(iconId, nameId, getString(nameId)))

        iconId = R.drawable.ic_public_mode_document
        nameId = R.string.documents
        functions.add(SettingEntity(iconId, nameId, getString(nameId)))

        if (UiUtils.isTablet(this) || noChecked != true) {
            iconId = R.drawable.ic_responsible_person
            nameId = R.string.responsible_person
            functions.add(SettingEntity(iconId, nameId, getString(nameId)))
        }

        iconId = R.drawable.ic_centre_qip
        nameId = R.string.centre_qip
        functions.add(SettingEntity(iconId, nameId, getString(nameId)))

        iconId = R.drawable.ic_add_child_to_waitlist
        nameId = R.string.add_child_to_waitlist
        functions.add(SettingEntity(iconId, nameId, getString(nameId)))

        if (UiUtils.isTablet(this) || noChecked != true) {
            iconId = R.drawable.ic_room_check_in
            nameId = R.string.room_check_in
            functions.add(SettingEntity(iconId, nameId, getString(nameId)))
        }

        // Keeps the two-column grid even
        if (functions.size % 2 != 0) {
            // With all nine entries the padding makes ten cells, while a phone with the
            // no-check-in flag has six entries and gets no padding.
            functions.add(SettingEntity())
        }

        // Routes the grid to showSelectedUsers through the presenter's view.
        presenter.view?.showSelectedUsers(functions)
    }

    /**
     * The toolbar starts with no title, the left back button hidden and the right button empty;
     * setScreenMode decides later what each mode shows.
     */
    override fun setupToolbar() {
        super.setupToolbar()

        toolbar_txt_title.text = ""

        attendance_mode_iv_icon.visibility = View.VISIBLE
        toolbar_btn_left.visibility = View.INVISIBLE
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)

        toolbar_btn_right.apply {
            layoutParams?.apply {
                // 40 dp in pixels from the system density, for example 40 × 2.0 = 80 px, used for
                // both height and width.
                height = (40 * Resources.getSystem().displayMetrics.density).toInt()
                width = height
            }

            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(null)
            setOnClickListener(toolbarClickListener)
        }


        val isPublic = packageName == "au.com.dortelio"
        attendance_mode_iv_icon.setImageResource(if (isPublic) R.drawable.ic_public_mode_icon else R.drawable.ic_btn_main)
    }

    /**
     * Receives the function grid built in initData, starts the info fetch for the stored location
     * and starts the refresh timer.
     */
    override fun showSelectedUsers(users: ArrayList<*>) {
        presenter.fetchInfo(AppPrefs.preferences?.getString("pref_centre_location", "") ?: "")
        // True gives a five-minute first delay; if a timer is already running this call does
        // nothing.
        startRefreshTimer(true)

        attendance_mode_recycler_home.adapter = SettingAdapter(this, SettingItemClickListener(this), users)
    }

    /**
     * Starts the outstanding injury report check for one child, continued by
     * UnsignedReportCallback; a call while one is pending only ends loading and re-enables the
     * sign button.
     */
    fun signInChild(childId: String, childName: String, parentId: String?) {
        if (signInInProgress) {
            hideLoading()
            signature_btn_sign_in.isEnabled = true
            return
        }

        signInInProgress = true

        val presenter = presenter
        DataApiClient().dataApi.getOutstandingChildInjuryReports(AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
            parentId, childId
        ).x(UnsignedReportCallback(presenter, this, childId, childName, parentId))
    }

    /**
     * Toggles between the PIN screen and the new visitor form: NO_MODE becomes NEW_VISITOR and any
     * other mode becomes NO_MODE.
     */
    fun confirmOrCancel(isSubmit: Boolean) {
        signingMode = if (signingMode == NO_MODE) NEW_VISITOR else NO_MODE
        // With isSubmit the layout is not redrawn here; the regular visitors result goes to the
        // presenter through the consumers, and showUsers is the view method that redraws with a
        // visitor list.
        if (isSubmit) {
            val presenter = presenter
            presenter.view?.showLoading()
            val dataApi = DataApiClient().rxDataApi
            val regularVisitors = dataApi.getRegularVisitors(
                AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
                AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
            )

            regularVisitors.j(jm.a_2.a)
                .h(rl.b_2.a())
                .a(yl.g_2(RegularVisitorsConsumer(0, presenter), RegularVisitorsErrorConsumer(presenter, 0)))
        } else setScreenMode(null)
    }

    /**
     * Fills the UV alert format with the info's UV text and renders it as HTML.
     */
    override fun showInfo(info: InfoEntity) {
        val msg = getString(R.string.responsible_person_uv_alert_format)

        val inflater = LayoutInflater.from(this)
        // Tablet is decided by whether the inflated layout_tablet contains a view with the id
        // layout_tablet.
        val isTablet = inflater.inflate(R.layout.layout_tablet, null).findViewById<View>(R.id.layout_tablet) != null
        // On phones each ", " becomes a line break, so "a, b" renders on two lines.
        val uv = if (isTablet) info.uv else info.uv?.replace(", ", "<br>")
        val message = String.format(msg, uv)

        // The flag-taking fromHtml exists from API 24; older versions use the single-argument
        // form.
        attendance_mode_tv_uv_new.text = if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(message)
        }
    }

    /**
     * PINs shorter than four characters only refocus the field; "1234" is sent as
     * {"parent":{"Pin":"1234","CentreId":…}} to getChildByPin, with UserTokenCallback keeping the
     * PIN.
     */
    fun validatePin() {
        pinAttempts = 0
        val text = attendance_edt_code.text.toString()
        if (text.isNotEmpty() && attendance_edt_code.text!!.length >= 4) {
            val presenter = presenter
            presenter.view?.showLoading()
            val obj = JsonObject()
            obj.addProperty("Pin", text)
            obj.addProperty("CentreId", AppPrefs.preferences?.getString("pref_centre_id", "") ?: "")
            val json = JsonObject()
            json.add("parent", obj)

            val apiService = UserApiClient().userApi
            apiService.getChildByPin(json).x(UserTokenCallback(presenter, text))
        } else {
            attendance_edt_code.requestFocus()
        }
    }

    /**
     * Clears the child selection and reassigns the adapter to redraw it, then shows a signature
     * dialog whose OK listener receives the view, the dialog, the child, statusOn and the parent.
     */
    fun showUpdateSignatureDialog(message: String, childId: String, statusOn: String, parentId: String?) {
        childAdapter?.apply {
            selected.clear()
            attendance_rl.adapter = childAdapter
        }

        val builder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_update_signature, null)
        builder.setCancelable(true)
        builder.setView(view)
        view.dialog_update_signature_lb_msg.text = message
        view.dialog_update_signature_sv.setHint(R.string.signature)
        view.dialog_update_signature_lb_title.setText(R.string.signature)

        val dialog: AlertDialog = builder.create()

        view.dialog_update_signature_btn_ok.setOnClickListener(SignatureConfirmListener(view, this, dialog, childId, statusOn, parentId))
        dialog.show()
    }

    /**
     * Hides the fields shared by several modes and then shows the set for signingMode;
     * regularVisitors is only read in NEW_VISITOR.
     */
    fun setScreenMode(regularVisitors: ArrayList<UserEntity>?) {
        attendance_lb_welcome.visibility = View.VISIBLE

        signature_rl_pickup_time.visibility = View.GONE
        signature_lb_pickup_time.visibility = View.GONE
        signature_edt_person_name.visibility = View.GONE
        signature_lb_person_name.visibility = View.GONE
        attendance_ll_sunscreen.visibility = View.GONE
        attendance_ll_medication.visibility = View.GONE
        signature_edt_medication_name.visibility = View.GONE

        toolbar_btn_right.visibility = View.GONE
        // A transparent tint and no image keep the hidden right button blank until a mode sets its
        // own icon.
        toolbar_btn_right.imageTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        toolbar_btn_right.setImageDrawable(null)

        setMedicationVisible(false)

        when (signingMode) {
            // Clears every input, the signature pad and the pending sign-in flag, then asks the
            // presenter for the user again; it returns early so the responsible-person panel stays
            // visible.
            NO_MODE -> {
                pinAttempts = 0
                signInInProgress = false

                attendance_edt_code.setText("")
                signature_edt_comment.setText("")
                signature_edt_wwc_number.setText("")
                signature_edt_person_name.setText("")
                signature_edt_estimate_pickup.setText("")
                signature_edt_medication_name.setText("")
                attendance_signature_view.signaturePad.clear()

                toolbar_btn_left.visibility = View.INVISIBLE

                attendance_rl_pin.visibility = View.VISIBLE
                attendance_scroll_view.visibility = View.GONE
                toolbar_txt_title.text = ""

                attendance_mode_iv_icon.visibility = View.VISIBLE
                attendance_scroll_view.scrollTo(0, 0)

                attendance_mode_responsive_person.visibility = View.VISIBLE

                toolbar_btn_right.visibility = View.VISIBLE

                presenter.fetchUser(this)
                return
            }

            NEW_VISITOR -> {
                signInInProgress = false

                // Without regular visitors the spinner and its label are hidden and the form
                // starts empty.
                if (regularVisitors.isNullOrEmpty()) {
                    signature_lb_regular_visitors.visibility = View.GONE
                    signature_spinner_regular_visitors.visibility = View.GONE
                } else {
                    signature_lb_regular_visitors.visibility = View.VISIBLE
                    signature_spinner_regular_visitors.visibility = View.VISIBLE
                    // Position 0 is the "--" placeholder, so visitor i sits at position i + 1;
                    // choosing position 2 fills the form from regularVisitors[1].
                    val regularVisitorNames = arrayListOf<String>().apply {
                        add("--")
                        // Each visitor name is dereferenced with !!, so a visitor without a name
                        // throws.
                        addAll(regularVisitors.map { it.name!! })
                    }

                    signature_spinner_regular_visitors.adapter
                    signature_spinner_regular_visitors.adapter = ArrayAdapter(this, R.layout.item_spn_belvelix, regularVisitorNames)
                    val background = signature_spinner_regular_visitors.background
                    val color = ContextCompat.getColor(this, R.color.colorPrimary)
                    // Tints the spinner background with the primary colour.
                    background.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))

                    signature_spinner_regular_visitors.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onNothingSelected(parent: AdapterView<*>?) {

                        }

                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // The placeholder clears the fields a previous choice filled in.
                            if (position == 0) {
                                signature_edt_name.setText("")
                                signature_edt_add.setText("")
                                signature_edt_wwc_number.setText("")
                                signature_edt_company.setText("")
                                signature_edt_comment.setText("")

                            } else {
                                val visitor = regularVisitors[position - 1]
                                signature_edt_name.setText(visitor.name)
                                signature_edt_add.setText(visitor.address)
                                signature_edt_wwc_number.setText(visitor.wwcc)
                                signature_edt_company.setText(visitor.company)
                                signature_edt_comment.setText(visitor.reason)
                            }
                        }
                    }
                }

                // Focus goes to the name field, the first input of the visitor form.
                signature_edt_name.requestFocus()
                attendance_rl_pin.visibility = View.GONE

                signature_edt_add.visibility = View.VISIBLE
                signature_lb_add.visibility = View.VISIBLE

                signature_edt_name.visibility = View.VISIBLE
                signature_lb_name.visibility = View.VISIBLE

                signature_edt_wwc_number.visibility = View.VISIBLE
                signature_lb_wwc_number.visibility = View.VISIBLE

                signature_edt_comment.visibility = View.VISIBLE
                signature_lb_comment.visibility = View.VISIBLE

                signature_edt_company.visibility = View.VISIBLE
                signature_lb_company.visibility = View.VISIBLE

                attendance_rl.visibility = View.GONE
                attendance_rl_title.visibility = View.GONE

                toolbar_btn_left.visibility = View.VISIBLE
                attendance_scroll_view.visibility = View.VISIBLE

                signature_edt_name.setText("")
                signature_edt_add.setText("")
                signature_edt_comment.setText("")
                signature_edt_company.setText("")
                signature_edt_medication_name.setText("")
                attendance_signature_view.signaturePad.clear()

                attendance_rl_title.setText(R.string.visitor)

                signature_btn_sign_in.setText(R.string.sign_in)

                signature_edt_comment.setHint(R.string.reason_to_visit)
                toolbar_txt_title.setText(R.string.attendance_visitor_sign_in)
                attendance_mode_iv_icon.visibility = View.GONE

                attendance_signature_view.setHint(String.format(Locale.US, getString(R.string.signature_of), getString(R.string.visitor)))
            }

            // Shows only the visitor list and the signature for sign-out; the name, address,
            // company, check number and comment inputs are hidden.
            SIGN_OUT_VISITOR -> {
                signInInProgress = false

                attendance_rl_pin.visibility = View.GONE

                signature_edt_add.visibility = View.GONE
                signature_lb_add.visibility = View.GONE

                signature_edt_name.visibility = View.GONE
                signature_lb_name.visibility = View.GONE

                signature_edt_company.visibility = View.GONE
                signature_lb_company.visibility = View.GONE

                signature_edt_wwc_number.visibility = View.GONE
                signature_lb_wwc_number.visibility = View.GONE

                signature_edt_comment.visibility = View.GONE
                signature_lb_comment.visibility = View.GONE

                attendance_rl.visibility = View.VISIBLE
                attendance_rl_title.visibility = View.VISIBLE
                attendance_scroll_view.visibility = View.VISIBLE

                toolbar_btn_left.visibility = View.VISIBLE

                signature_lb_regular_visitors.visibility = View.GONE
                signature_spinner_regular_visitors.visibility = View.GONE

                attendance_rl_title.setText(R.string.visitor)

                signature_btn_sign_in.setText(R.string.sign_out)
                toolbar_txt_title.setText(R.string.attendance_visitor_sign_out)
                attendance_mode_iv_icon.visibility = View.GONE

                attendance_signature_view.setHint(String.format(Locale.US, getString(R.string.signature_of), getString(R.string.visitor)))
            }

            // Shows the child list, comment and signature for the parent; sunscreen and medication
            // checks start unchecked each time this mode is entered.
            SIGN_IN -> {
                attendance_lb_welcome.visibility = View.GONE

                attendance_cb_sunscreen.isChecked = false
                attendance_cb_medication.isChecked = false
                signature_edt_medication_name.visibility = View.GONE
                setMedicationVisible(false)

                attendance_rl_pin.visibility = View.GONE

                signature_edt_add.visibility = View.GONE
                signature_lb_add.visibility = View.GONE

                signature_edt_name.visibility = View.GONE
                signature_lb_name.visibility = View.GONE

                signature_edt_company.visibility = View.GONE
                signature_lb_company.visibility = View.GONE

                signature_edt_comment.visibility = View.VISIBLE
                signature_edt_comment.setHint(R.string.comment)
                signature_lb_comment.visibility = View.VISIBLE

                signature_edt_wwc_number.visibility = View.GONE
                signature_lb_wwc_number.visibility = View.GONE

                attendance_rl.visibility = View.VISIBLE
                attendance_rl_title.visibility = View.VISIBLE
                attendance_scroll_view.visibility = View.VISIBLE

                toolbar_btn_left.visibility = View.VISIBLE

                signature_lb_regular_visitors.visibility = View.GONE
                signature_spinner_regular_visitors.visibility = View.GONE

                toolbar_txt_title.setText(R.string.title_attendance)

                // Only this mode shows the right button, tinted red with the add-medication icon.
                toolbar_btn_right.visibility = View.VISIBLE
                toolbar_btn_right.imageTintList = ColorStateList.valueOf(Color.RED)
                toolbar_btn_right.setImageResource(R.drawable.ic_add_medication)

                attendance_mode_iv_icon.visibility = View.GONE
                attendance_rl_title.setText(R.string.my_child)
            }
        }

        // Reached by every mode except NO_MODE, which returned earlier.
        attendance_mode_responsive_person.visibility = View.GONE
    }

    /**
     * A non-empty list switches to SIGN_OUT_VISITOR and shows the visitors; null or empty leaves
     * the screen as it is.
     */
    override fun showUserList(users: List<UserEntity>?) {
        if (users.isNullOrEmpty()) {
            return
        }

        signingMode = SIGN_OUT_VISITOR

        setScreenMode(null)

        visitorAdapter = VisitorAdapter(this@AttendanceModeActivity, users)

        attendance_rl.adapter = visitorAdapter
    }

    override fun showUsers(users: List<UserEntity>?) {
        // The cast requires an ArrayList or null; the current mode is redrawn with these regular
        // visitors.
        setScreenMode(users as ArrayList<UserEntity>?)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // 101 returns from the camera, 69 from the image crop
        when (requestCode) {
            69 -> {
                val presenter = presenter
                val folder = MediaUtils.getAppFolder(this, false)
                // Both request codes work on image.jpg in the app folder.
                val uri = Uri.fromFile(File(folder?.path, "image.jpg"))
                val path = uri.path!!
                presenter.view?.showLoading()

                val callback = UploadResultListener(presenter)
                FileUploadService.cancelled = false
                // The handler is created on the thread running onActivityResult, so upload results
                // are delivered there.
                val receiver = UploadResultReceiver(Handler())
                receiver.listener = callback
                val intent = Intent(this, SignatureUploadService::class.java)
                // No signature bytes are passed; the service gets the file path instead.
                intent.putExtra("intent_upload_service_sign", null as ByteArray?)
                intent.putExtra("intent_upload_service_media_url", path)
                intent.putExtra("intent_upload_service_receiver", receiver)
                startService(intent)
            }

            // The camera result passes the same image.jpg on to the crop step.
            101 ->
                UiUtils.startImageCrop(this, Uri.fromFile(File(MediaUtils.getAppFolder(this, false)?.path, "image.jpg")))
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result leaves nothing to do; any denied permission stops, and only when all are
        // granted does the camera open with code 101, whatever the request code.
        if (grantResults.isNotEmpty()) {
            for (result: Int in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }

            startActivityForResult(NavigatorHolder.Navigator.createImageCaptureIntent(this, true), 101)
        }
    }

    /**
     * True means a submission finished, so the selection is cleared and the sign button disabled;
     * false re-enables the button, as SignatureUploadCallback does after a failed upload.
     */
    override fun setSubmitEnabled(isSubmit: Boolean) {
        hideLoading()

        if (isSubmit) {
            childAdapter?.apply {
                selected.clear()
                attendance_rl.adapter = childAdapter
            }
        }

        signature_btn_sign_in.isEnabled = !isSubmit
    }

    /**
     * Decides from previous attendance reports whether a signature correction is needed before
     * signing; with no reports the child is signed in at once.
     */
    override fun showReportDialog(
        childId: String,
        childName: String,
        parentId: String?,
        reports: ArrayList<ReportEntity>?
    ) {
        if (reports.isNullOrEmpty()) {
            signInChild(childId, childName, parentId)
        } else {
            // The button text, set by attendanceReceiver, tells sign-in from sign-out.
            val type = signature_btn_sign_in.text.toString()
            if (type == getString(R.string.sign_in)) {
                // Sign-in checks reports[1] only when there are at least two reports; a single
                // report falls through to signInChild.
                if (reports.size > 1) {
                    val attendance = nm.i_2.v(reports[1].attendances!!)
                    // Not attending with no sign-in signature asks to confirm the absence, a
                    // missing sign-out signature asks for one, and otherwise signing goes ahead
                    // without a dialog.
                    val message = if (!reports[1].isAttending && attendance.signatureIn.isNullOrEmpty()) {
                        hideLoading()
                        String.format(getString(R.string.i_confirm_my_child_was_absent), reports[1].attendanceDate)
                    } else if (attendance.signatureOut.isNullOrEmpty()) {
                        hideLoading()
                        String.format(getString(R.string.you_need_sign_out_child), reports[1].attendanceDate)
                    } else {
                        signInChild(childId, childName, parentId)
                        return
                    }

                    showUpdateSignatureDialog(message, childId, reports[1].attendanceDate!!, parentId)
                    return
                }
            } else if (type == getString(R.string.sign_out)) {
                // Sign-out asks for the missing sign-in signature of reports[0] before the child
                // can be signed out.
                if (nm.i_2.s(reports[0].attendances!!).signatureIn.isNullOrEmpty()) {
                    hideLoading()
                    val message = String.format(getString(R.string.you_need_sign_in_child), reports[0].attendanceDate)
                    showUpdateSignatureDialog(message, childId, reports[0].attendanceDate!!, parentId)
                    return
                }
            }

            // Any case not handled above signs the child in, including a sign-out whose sign-in
            // signature exists.
            signInChild(childId, childName, parentId)
        }
    }

    override fun getLayoutResId(): Int {
        // Adjust-resize is set here; initData later sets adjust-nothing.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_attendance_mode
    }

    override fun hideKeyboardAndFinish() {
        // Goes through onBackPressed, which only returns to the PIN screen while a form is
        // showing.
        onBackPressed()
    }

    override fun getPresenterClass(): Class<VisitorPresenter> {
        return VisitorPresenter::class.java
    }

    /**
     * Runs the staff attendance flow for the given location status and reacts to its outcome
     * through the callback below.
     */
    fun staffCheckIn(locStatus: Int) {
        staffCheckHelper!!.startAttendance(locStatus, this, object : AttendanceCallback {
            override fun onCheckedIn(callerStatus: Int, entity: UserEntity?) {
                // Centre in/out reloads the user; staff PIN entry logs in as staff only for admin
                // or staff types.
                if (callerStatus == R.string.centre_in_out || callerStatus == R.string.staff_centre_in_out) {
                    presenter.fetchUser(this@AttendanceModeActivity)
                } else if (callerStatus == R.string.staff_enter_pin) {
                    val staffType = entity?.staffType ?: ""
                    if (staffType == "admin" || staffType == "staff") {

                        // Attendance mode is switched off and its user id cleared before logging
                        // in as staff.
                        AppPrefs.putBoolean("pref_is_attendance_mode_enabled", false)
                        AppPrefs.putString("pref_attendance_mode_user_id", "")

                        // entity is non-null here, since a null entity gives an empty staffType
                        // and fails the check above.
                        entity!!.userType = "staff"
                        NavigatorHolder.Navigator.logIn(this@AttendanceModeActivity, entity, "")
                    }
                }
            }

            override fun onDutyStatus(isCheckedIn: Boolean) {
                if (isCheckedIn) {
                    presenter.fetchUser(this@AttendanceModeActivity)
                    // A successful check-in also reloads the user before the on-duty message.
                    showMessageRes(R.string.now_on_duty)
                } else {
                    showMessageRes(R.string.booking_error)
                }
            }

            override fun onCheckInFailed(locStatus: Int) {
                showMessageRes(R.string.err_attendance_staff_check_in_fails)
                // Each failure shows an error and starts another attempt with the failed location
                // status.
                staffCheckIn(locStatus)
            }
        })
    }

    /**
     * Shows or hides the medication-applied label and list together.
     */
    fun setMedicationVisible(isVisible: Boolean) {
        val visible = if (isVisible) View.VISIBLE else View.GONE

        attendance_lb_medication_applied.visibility = visible
        attendance_rv_medication_applied.visibility = visible
    }

    /**
     * Uploads the pad bitmap; SignatureUploadCallback recycles it when the result arrives and
     * keeps mediaCaption for the new visitor request.
     */
    fun uploadSignature(mediaCaption: String?) {
        val bmp = attendance_signature_view.signaturePad.signatureBitmap
        ApiCalls.uploadSignatureBitmap(this, bmp, SignatureUploadCallback(bmp, this, mediaCaption))
    }

    override fun showUserDetail(staff: UserEntity) {
        if (staff.staffName.isNullOrEmpty()) {
            attendance_mode_tv_name_new.visibility = View.GONE
        } else {
            attendance_mode_tv_name_new.visibility = View.VISIBLE
            // A title is appended in brackets, for example "Name (Manager)"; without a title only
            // the name shows.
            attendance_mode_tv_name_new.text = staff.staffName + if (staff.title.isNullOrEmpty()) {
                ""
            } else {
                " (${staff.title})"
            }
        }

        UiUtils.loadImage(this, attendance_mode_imv_avatar_new, staff.staffId, "staff", true)
    }

    /**
     * Back acts only while a form is showing and returns to the PIN screen; on the PIN screen it
     * does nothing and the activity stays open.
     */
    override fun onBackPressed() {
        if (attendance_scroll_view.visibility == View.VISIBLE) {
            pinAttempts = 0
            confirmOrCancel(false)
        }
    }

    /**
     * Registered here and unregistered in onStop, so broadcasts arriving while the activity is
     * stopped are not handled.
     */
    override fun onStart() {
        super.onStart()

        LocalBroadcastManager.getInstance(this).registerReceiver(attendanceReceiver, IntentFilter("intent_filter_attendance"))
        LocalBroadcastManager.getInstance(this).registerReceiver(childCheckedReceiver, IntentFilter("intent_filter_child_checked"))
    }

    override fun onResume() {
        super.onResume()
        // Uses a one-second first delay; if showSelectedUsers already started a timer this does
        // nothing.
        startRefreshTimer(false)
    }

    override fun onPause() {
        super.onPause()
        // Cancelling and clearing the timer lets onResume start a new one.
        refreshTimer?.cancel()
        refreshTimer = null
    }

    override fun onStop() {
        super.onStop()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(attendanceReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(childCheckedReceiver)
    }

    override fun onClick(view: View) {
    }

    /**
     * Ends loading and confirms the signature was recorded.
     */
    override fun onComplete() {
        hideLoading()
        showMessageRes(R.string.your_signature_recorded)
    }

    override fun showEntity(entity: BaseEntity?) {
        if (entity == null) return

        // visitor_successfully_logged is worded by signingMode, which is read here before
        // onBackPressed resets the mode.
        val message = when (entity.result) {
            "signed_in_already" -> R.string.attendance_already_singed_in
            "signed_out_already" -> R.string.attendance_already_singed_out
            "signed_out" -> R.string.attendance_singed_out
            "signed_in" -> R.string.attendance_singed_in
            "visitor_successfully_logged" ->
                if (signingMode == NEW_VISITOR) {
                    R.string.attendance_visitor_signed_in
                } else R.string.attendance_visitor_signed_out
            "cannot_sign_out" -> R.string.singed_out_time_invalid
            else -> 0
        }

        // A recognised result shows its message and returns to the PIN screen; unknown results are
        // ignored.
        if (message != 0) {
            showMessageRes(message)
            onBackPressed()
        }
    }

    /**
     * Starts the location refresh unless one is already running; the period is 10 × 1000 × 30 =
     * 300000 ms, five minutes.
     */
    fun startRefreshTimer(isStartup: Boolean) {
        if (refreshTimer != null) {
            return
        }

        val handler = Handler(Looper.getMainLooper())
        val refreshTime = 10 * 1000 * 30

        // The timer runs its tasks on its own non-daemon thread, so the task below posts its work
        // to the main looper.
        refreshTimer = Timer(false)
        refreshTimer!!.scheduleAtFixedRate(RefreshTimerTask(handler, this), (if (isStartup) 5 * 60 * 1000 else 1000).toLong(), refreshTime.toLong())
    }

    /**
     * Posts a LocationLoadTask for the activity to the given handler on each run.
     */
    class RefreshTimerTask(
        private val handler: Handler,
        private val activity: AttendanceModeActivity
    ) : TimerTask() {
        override fun run() {
            handler.post(LocationLoadTask(activity))
        }
    }

    override fun showMediaUrl(url: String?) {
        // The media URL becomes the caption of the signature upload.
        uploadSignature(url)
    }

    /**
     * Turns a finished signature upload into the request for the current mode, reading the form
     * fields from the activity.
     */
    class SignatureUploadCallback(
        private val bitmap: Bitmap,
        private val activity: AttendanceModeActivity,
        private val mediaCaption: String?
    ) : UploadResultReceiver.ResultCallback {
        override fun onResult(resultCode: Int, resultData: Bundle?) {
            // The bitmap is recycled first, on both the success and failure paths, so it cannot be
            // drawn or uploaded again.
            bitmap.recycle()

            // Without a media URL the upload failed, so loading ends and the form is enabled again.
            val mediaUrl = resultData?.getString("intent_upload_service_media_url")
            if (mediaUrl == null) {
                activity.setSubmitEnabled(false)
                return
            }
            val presenter = activity.presenter

            when (activity.signingMode) {
                SIGN_IN -> {
                    // With comment "Late", pickup "03:30 pm" and person "Nan" the result is "Late.
                    // Estimated Pickup: 03:30 pm (Nan)"; with only the person it is "(Nan)".
                    var comment = activity.signature_edt_comment.text.toString().trim { it <= ' ' }
                    if (comment.isNotEmpty() && activity.signature_edt_estimate_pickup.text.toString().isNotEmpty()) {
                        comment = "$comment. "
                    }

                    var estimatedPickupTime: String? = null
                    if (activity.signature_edt_estimate_pickup.text.toString().isNotEmpty()) {
                        comment = "${comment}Estimated Pickup: ${activity.signature_edt_estimate_pickup.text}"
                        // Converts the 12-hour field to 24-hour, for example "03:30 pm" to
                        // "15:30".
                        estimatedPickupTime = DateUtils2.reformatDate(activity.signature_edt_estimate_pickup.text.toString(), "hh:mm aaa", "HH:mm")
                    }

                    if (activity.signature_edt_person_name.text.toString().isNotEmpty()) {
                        comment = if (comment.isEmpty()) {
                            String.format("(%s)", activity.signature_edt_person_name.text.toString())
                        } else {
                            comment + String.format(" (%s)", activity.signature_edt_person_name.text.toString())
                        }
                    }

                    // An unchecked medication box sends "no" as the medication name.
                    val medicationName = if (activity.attendance_cb_medication.isChecked) activity.signature_edt_medication_name.text.toString() else "no"

                    var medicationChildren: List<ReportEntity> = listOf()

                    // The medication children come from the medication-applied list while it is
                    // visible, otherwise from the signing selection.
                    if (activity.attendance_cb_medication.isChecked) {
                        val medicationAdapter =
                            if (activity.attendance_rv_medication_applied.visibility == View.VISIBLE) {
                                activity.attendance_rv_medication_applied.adapter as AttendanceModeAdapter
                            } else {
                                activity.childAdapter!!
                            }
                        medicationChildren = medicationAdapter.selected
                    }

                    val selectedChildren = activity.childAdapter!!.selected
                    // Ids are joined with commas, for example children 12 and 15 give "12,15"; a
                    // null id becomes "null".
                    val selectedChildId = selectedChildren.joinToString(",") { it.childId.toString() }

                    val medicationChildId = medicationChildren.joinToString(",") { it.childId.toString() }

                    // Selected means the form was switched to sign-out by attendanceReceiver.
                    val isSignOut = activity.signature_btn_sign_in.isSelected

                    // Indexes used below: 0 parent id, 1 parent name, 2 comment, 3 media URL, 4
                    // medication name.
                    val data = listOf(
                        activity.parentUser!!.parentId,
                        activity.parentUser!!.parentName,
                        comment,
                        mediaUrl,
                        medicationName
                    )

                    val jsonObject = JsonObject().apply {
                        addProperty("Comments",
                            data[2])
                        addProperty("ChildId",
                            selectedChildId)
                        // The signature, parent id and parent name keys take an Out or In prefix
                        // from the sign direction.
                        addProperty(if (isSignOut) "SignatureOut" else "SignatureIn",
                            data[3])
                        addProperty(if (isSignOut) "SignOutParentId" else "SignInParentId",
                            data[0])
                        addProperty(if (isSignOut) "SignOutParent" else "SignInParent",
                            data[1])
                        addProperty("Sunscreen",
                            if (activity.attendance_cb_sunscreen.isChecked) "yes" else "no")
                        addProperty("Medication",
                            data[4])
                        addProperty("MedicationChildren",
                            medicationChildId)

                        // The pickup time is sent only when one was entered.
                        if (!estimatedPickupTime.isNullOrEmpty()) addProperty("EstimatedPickUpTime",
                            estimatedPickupTime)
                    }

                    val json = JsonObject().apply {
                        // The body is wrapped under checkout or checkin to match the chosen call.
                        add(if (isSignOut) "checkout" else "checkin", jsonObject)
                    }

                    // Loading ends before the sign request is sent; SignCallback reports the
                    // result.
                    presenter.view?.hideLoading()

                    val callback = presenter.SignCallback()
                    val userApi = UserApiClient().userApi

                    if (isSignOut) {
                        userApi.signOutChild(json)
                    } else {
                        userApi.signInChild(json)
                    }.x(callback)
                }

                NEW_VISITOR -> {
                    // Visitor fields in order: name, address, company, reason, media URL, centre
                    // name, centre id and check number.
                    val data = listOf(
                        activity.signature_edt_name.text.toString(),
                        activity.signature_edt_add.text.toString(),
                        activity.signature_edt_company.text.toString(),
                        activity.signature_edt_comment.text.toString(),
                        mediaUrl,
                        AppPrefs.preferences?.getString("pref_centre_name", "") ?: "",
                        AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                        activity.signature_edt_wwc_number.text.toString()
                    )

                    // The list is spread into the vararg, so the order above is the order the
                    // presenter receives.
                    presenter.updateSignature(true, mediaCaption, *data.toTypedArray())
                }

                SIGN_OUT_VISITOR -> {
                    // The first selected visitor is signed out; an empty selection throws.
                    val user = activity.visitorAdapter!!.selectedUsers[0]
                    presenter.updateSignature(false, "", user.id, mediaUrl)
                }
            }
        }
    }

    override fun onSigned() {}

    override fun onClear() {
        // Starting or clearing a signature resets the PIN attempt count.
        pinAttempts = 0
    }

    override fun onStartSigning() {
        pinAttempts = 0
    }

}
