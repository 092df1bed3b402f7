/*
 * Builds a re-enrolment form for next year's care: it loads centre info and a user list through
 * the presenter, lets the user pick one of three mutually exclusive requirement options, and
 * submits the chosen child, dates, option text, year and ticked weekdays. initData wires the views
 * and starts both fetches behind one loading indicator. showInfo and showUsers each bump
 * loadedCount, and the indicator is hidden only after both have run. showInfo rebuilds one
 * inflated row per session time, and limitWeekdays checks each tick against every row.
 * onRequirementToggled and the birth date field both feed updateYearVisibility, attemptSubmit
 * reads the whole form, and showAddResult reports the outcome.
 */
package au.com.dortelio.ui.reenrolments

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.InfoEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomImageButton
import au.com.dortelio.ui.view.CustomTextView
import app.ui.CustomSpinnerAdapter
import org.joda.time.LocalDate
import org.joda.time.Period
import prefs.AppPrefs
import app.welterex.WelteRexPresenter
import app.welterex.WelteRexView
import app.config.UiUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as its own WelteRexView, so the presenter's results come back through the overridden show
 * methods below.
 */
class WelteRexActivity : BaseViewModelActivity<WelteRexView, WelteRexPresenter>(), WelteRexView {

    override fun initData(b: Bundle?) {
        super.initData(b)

        // Registers this activity as the presenter's view before the two fetch calls below are
        // started, whose results arrive through showInfo and showUsers.
        attachView(this)

        // Tints the spinner background with the primary colour; SRC_ATOP paints only where the
        // drawable is already opaque, so its shape is kept.
        findViewById<Spinner>(R.id.re_enrolment_spn_child_name).background.colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP
            )

        // Stays up until loadedCount passes 1, that is until both showInfo and showUsers have run.
        showLoading()

        presenter.fetchInfo()

        presenter.fetchUsers()

        findViewById<CustomImageButton>(R.id.re_enrolment_imv_logo).run {
            // A missing preference and an empty one both end up as "-", so the loader is never
            // handed an empty string.
            val uri =
                AppPrefs.preferences?.getString("PREF_CONFIG_FEATURE_LOGO", "-") ?: "-"
            UiUtils.loadWithGlide(
                this@WelteRexActivity,
                this, uri.ifEmpty { "-" },
                null, null
            )
        }

        // Current year plus one, as text; with current year Y this yields Y+1, the year every
        // label below refers to.
        val nextYear = Calendar.getInstance().run {
            add(Calendar.YEAR, 1)
            get(Calendar.YEAR).toString()
        }

        findViewById<CustomCheckbox>(R.id.re_enrolment_cb_require).text =
            String.format(getString(R.string.i_require_care_for), nextYear)

        findViewById<CustomCheckbox>(R.id.re_enrolment_cb_do_not_require).text =
            String.format(getString(R.string.i_do_not_require_care_for), nextYear)

        findViewById<CustomEditText>(R.id.re_enrolment_edt_reason).hint =
            String.format(getString(R.string.i_do_not_require_care_for_reason), nextYear)

        // The return label takes the year twice, so its string resource needs two placeholders.
        findViewById<CustomCheckbox>(R.id.re_enrolment_cb_return).text =
            String.format(getString(R.string.my_child_will_return), nextYear, nextYear)

        // setup year
        ArrayList<String>().apply {
            // The calendar starts at next year and the loop adds a year after each entry. With
            // current year Y the choices are therefore Y+1 to Y+5, five entries, starting with
            // next year itself.
            val calendar = Calendar.getInstance().apply {
                add(Calendar.YEAR, 1)
            }
            for (i in 1..5) {
                add(calendar.get(Calendar.YEAR).toString())
                calendar.add(Calendar.YEAR, 1)
            }

            // Each year string becomes a spinner entry, and the first one, next year, is selected
            // by default.
            val adapter = ArrayAdapter(
                this@WelteRexActivity,
                R.layout.item_spn_language, this
            )

            adapter.setDropDownViewResource(R.layout.item_spn_language_drop_down)
            findViewById<Spinner>(R.id.re_enrolment_spn_year).apply {
                this.adapter = adapter
                this.background.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(this@WelteRexActivity, R.color.colorPrimary),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }

        // listener
        if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_WELTEREX_NO_JAN", false) == true) {
            // When the flag is set the return option is hidden, leaving require and do-not-require
            // as the only choices.
            findViewById<CustomCheckbox>(R.id.re_enrolment_cb_return).visibility = View.GONE
        }

        // All three checkboxes share one handler that makes them behave like a radio group.
        findViewById<CustomCheckbox>(R.id.re_enrolment_cb_require).setOnClickListener {
            onRequirementToggled(it as CompoundButton)
        }
        findViewById<CustomCheckbox>(R.id.re_enrolment_cb_return).setOnClickListener {
            onRequirementToggled(it as CompoundButton)
        }
        findViewById<CustomCheckbox>(R.id.re_enrolment_cb_do_not_require)
            .setOnClickListener {
                onRequirementToggled(it as CompoundButton)
            }
        // Every change to the birth date text re-evaluates whether the year spinner should show.
        findViewById<CustomEditText>(R.id.re_enrolment_edt_dob).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateYearVisibility()
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        findViewById<CustomEditText>(R.id.re_enrolment_edt_last_day).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(input: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Only ever shows the clear icon; emptying the field by typing does not hide it
                // again, which is left to the icon's own click handler.
                if (!input.isNullOrEmpty()) {
                    findViewById<ImageView>(R.id.re_enrolment_imv_last_day_clear).visibility =
                        View.VISIBLE
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        // Hides itself and empties the last-day field; the watcher above fires on the clear but
        // ignores the empty input.
        findViewById<ImageView>(R.id.re_enrolment_imv_last_day_clear).setOnClickListener {
            it.visibility = View.GONE
            findViewById<CustomEditText>(R.id.re_enrolment_edt_last_day).text?.clear()
        }

        // listener for edt last day
        findViewById<CustomEditText>(R.id.re_enrolment_edt_last_day).setOnClickListener {
            showDatePickerDialog(it) {}
        }

        findViewById<CustomEditText>(R.id.re_enrolment_edt_dob).setOnClickListener {
            // This picker gets updateYearVisibility as its callback, while the last-day picker
            // above gets an empty one.
            showDatePickerDialog(it, ::updateYearVisibility)
        }

        findViewById<CustomClickTextView>(R.id.re_enrolment_btn_submit).setOnClickListener {
            attemptSubmit()
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // INVISIBLE keeps the button's space in the toolbar, unlike GONE.
        findViewById<AppCompatImageButton>(R.id.toolbar_btn_right).visibility =
            View.INVISIBLE

        findViewById<AppCompatImageButton>(R.id.toolbar_btn_left).apply {
            setImageResource(R.drawable.ic_action_back)
        }

        val nextYear = Calendar.getInstance().run {
            add(Calendar.YEAR, 1)
            get(Calendar.YEAR).toString()
        }

        findViewById<CustomTextView>(R.id.toolbar_txt_title).text =
            String.format("%s %s", getString(R.string.re_enrol_for), nextYear)
    }

    // select student
    override fun showUsers(users: List<UserEntity>?) {
        // Position 0 is a blank UserEntity named with the child-name prompt, so the spinner opens
        // on the prompt; attemptSubmit treats that position as no child.
        val items = ArrayList<UserEntity>().apply {
            val disabled = UserEntity()
            disabled.name = getString(R.string.child_name)
            this.add(disabled)

            // With null or empty users the spinner holds only the prompt entry.
            if (!users.isNullOrEmpty()) {
                addAll(users as ArrayList<UserEntity>)
            }
        }
        findViewById<Spinner>(R.id.re_enrolment_spn_child_name).adapter =
            CustomSpinnerAdapter<UserEntity>(
                R.layout.item_spn_reflection,
                this, items
            )

        // Shares the counter with showInfo; whichever of the two runs second hides the loader.
        if (++loadedCount > 1) {
            hideLoading()
        }
    }

    /**
     * The clicked button has already toggled when this runs, so its new state is read before all
     * three boxes are cleared; clicking a ticked box therefore leaves none ticked.
     */
    fun onRequirementToggled(button: CompoundButton) {
        val check = button.isChecked
        findViewById<CustomCheckbox>(R.id.re_enrolment_cb_return).isChecked = false
        findViewById<CustomCheckbox>(R.id.re_enrolment_cb_require).isChecked = false
        findViewById<CustomCheckbox>(R.id.re_enrolment_cb_do_not_require).isChecked = false

        // Fields shown per ticked option: require shows the day panel, return shows the day panel
        // and the last-day field, and do-not-require shows the last-day and reason fields. When
        // the clicked option ends up unticked, its fields are hidden as well.
        when (button) {
            findViewById<CustomCheckbox>(R.id.re_enrolment_cb_require) -> {
                findViewById<CustomCheckbox>(R.id.re_enrolment_cb_require).isChecked = check
                findViewById<LinearLayout>(R.id.re_enrolment_ll_day_require)
                    .visibility = if (check) View.VISIBLE else View.GONE
                findViewById<CustomEditText>(R.id.re_enrolment_edt_last_day).visibility =
                    View.GONE
                findViewById<CustomEditText>(R.id.re_enrolment_edt_reason).visibility =
                    View.GONE
            }
            findViewById<CustomCheckbox>(R.id.re_enrolment_cb_return) -> {
                findViewById<CustomCheckbox>(R.id.re_enrolment_cb_return).isChecked = check
                findViewById<LinearLayout>(R.id.re_enrolment_ll_day_require)
                    .visibility =
                    if (check) View.VISIBLE else View.GONE

                findViewById<CustomEditText>(R.id.re_enrolment_edt_last_day).visibility =
                    if (check) View.VISIBLE else View.GONE

                findViewById<CustomEditText>(R.id.re_enrolment_edt_reason).visibility =
                    View.GONE
            }
            findViewById<CustomCheckbox>(R.id.re_enrolment_cb_do_not_require) -> {
                findViewById<CustomCheckbox>(R.id.re_enrolment_cb_do_not_require).isChecked =
                    check
                findViewById<LinearLayout>(R.id.re_enrolment_ll_day_require).visibility =
                    View.GONE
                findViewById<CustomEditText>(R.id.re_enrolment_edt_last_day).visibility =
                    if (check) View.VISIBLE else View.GONE

                findViewById<CustomEditText>(R.id.re_enrolment_edt_reason).visibility =
                    if (check) View.VISIBLE else View.GONE
            }
        }

        // Runs last because the year spinner depends on whether the require box is ticked after
        // the changes above.
        updateYearVisibility()
    }

    /**
     * Shows the year spinner and its label together, or hides both.
     */
    fun updateYearVisibility() {
        var showYearPicker = false

        // show the year picker only when the child is older than two years
        if (findViewById<CustomCheckbox>(R.id.re_enrolment_cb_require).isChecked) {
            val dob = findViewById<CustomEditText>(R.id.re_enrolment_edt_dob).text.toString()

            showYearPicker = run {
                if (dob.isNotEmpty()) {
                    var dobDate = Date()
                    // Parsed as yyyy-MM-dd in the US locale; text that fails to parse leaves
                    // dobDate at the current moment, so the age works out to zero and the spinner
                    // stays hidden.
                    try {
                        dobDate = SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.US
                        ).parse(dob)
                    } catch (ignored: Exception) {
                    }

                    val today = LocalDate()
                    val dateOfBirth = LocalDate.fromDateFields(dobDate)

                    // E.g. 3 years passes, 2 years and 1 month passes, and a birthday exactly two
                    // years ago gives 2 years with zero months and days, which fails.
                    val period = Period(dateOfBirth, today)

                    period.years > 2
                            || (period.years == 2 && period.months > 0)
                            || (period.years == 2 && period.months == 0 && period.days > 0)
                }
                else false
            }
        }

        if (showYearPicker) {
            findViewById<Spinner>(R.id.re_enrolment_spn_year).visibility = View.VISIBLE
            findViewById<CustomTextView>(R.id.re_enrolment_tv_in_what_year).visibility = View.VISIBLE
        } else {
            findViewById<Spinner>(R.id.re_enrolment_spn_year).visibility = View.GONE
            findViewById<CustomTextView>(R.id.re_enrolment_tv_in_what_year).visibility = View.GONE
        }
    }

    // info
    override fun showInfo(info: InfoEntity?) {
        // A null info skips the intro and session rows but still counts toward hiding the loader
        // below.
        info?.run {
            val nextYear = Calendar.getInstance().run {
                add(Calendar.YEAR, 1)
                get(Calendar.YEAR).toString()
            }

            findViewById<CustomTextView>(R.id.re_enrolment_lb_intro)
                .text =
                if (welteRexDetails.isNullOrEmpty())
                    // Used only when the info carries no details text; the default intro takes
                    // next year twice.
                    String.format(getString(R.string.re_enrolment_intro), nextYear, nextYear)
                else
                    info.welteRexDetails

            val session = info.sessionTimes
            // With no session times, a single empty entry still produces one row, labelled just
            // "Session".
            val sessionTimes =
                if (session.isNullOrEmpty()) ArrayList<String?>().apply { add("") }
                else session
            // session
            findViewById<LinearLayout>(R.id.re_enrolment_ll_session).removeAllViews()
            // The container is emptied just above, so repeated calls replace the rows instead of
            // adding more.
            val inflater = LayoutInflater.from(this@WelteRexActivity)
            sessionTimes.forEach {
                val layout = inflater.inflate(
                    R.layout.layout_re_enrolment_session,
                    null, false
                )

                // A time "t" gives the label "Session: t", while an empty time leaves just
                // "Session".
                layout.findViewById<CustomTextView>(R.id.re_enrolment_lb_session).text =
                    "Session".plus(
                        if (it == "") "" else ": $it"
                    )

                // Each weekday box re-checks the cross-session limit whenever its state changes.
                layout.findViewById<CustomCheckbox>(R.id.re_enrolment_cb_mon)
                    .setOnCheckedChangeListener { button, _ -> limitWeekdays(button as CustomCheckbox) }
                layout.findViewById<CustomCheckbox>(R.id.re_enrolment_cb_tue)
                    .setOnCheckedChangeListener { button, _ -> limitWeekdays(button as CustomCheckbox) }
                layout.findViewById<CustomCheckbox>(R.id.re_enrolment_cb_wed)
                    .setOnCheckedChangeListener { button, _ -> limitWeekdays(button as CustomCheckbox) }
                layout.findViewById<CustomCheckbox>(R.id.re_enrolment_cb_thu)
                    .setOnCheckedChangeListener { button, _ -> limitWeekdays(button as CustomCheckbox) }
                layout.findViewById<CustomCheckbox>(R.id.re_enrolment_cb_fri)
                    .setOnCheckedChangeListener { button, _ -> limitWeekdays(button as CustomCheckbox) }

                // Tags the row with its session time text.
                layout.tag = it
                findViewById<LinearLayout>(R.id.re_enrolment_ll_session).addView(layout)
            }
        }

        // Counterpart to the check in showUsers.
        if (++loadedCount > 1) {
            hideLoading()
        }
    }

    // a weekday may be ticked in at most two sessions
    fun limitWeekdays(checkbox: CustomCheckbox) {
        // Unticking can never break the limit, so only a fresh tick is counted.
        if (!checkbox.isChecked) return
        var dayTicked = 0

        findViewById<LinearLayout>(R.id.re_enrolment_ll_session).run {
            for (i in 0 until childCount) {
                // Each child of the container is one inflated session row.
                val layout = getChildAt(i) as ViewGroup
                // Matches the box by its label against the first three letters of each weekday
                // string, e.g. a label "Mon" against "Monday", and reports whether that weekday is
                // ticked in this row. Every day string must therefore be at least three characters
                // long, and the box labels must use the same text.
                fun concat(button: CompoundButton) =
                    (button.text == getString(R.string.monday).substring(0,3) &&
                            layout.findViewById<CustomCheckbox>(R.id.re_enrolment_cb_mon).isChecked)
                            ||
                            (button.text == getString(R.string.tuesday).substring(0,3) &&
                                    layout.findViewById<CustomCheckbox>(R.id.re_enrolment_cb_tue).isChecked)
                            ||
                            (button.text == getString(R.string.wednesday).substring(0,3) &&
                                    layout.findViewById<CustomCheckbox>(R.id.re_enrolment_cb_wed).isChecked)
                            ||
                            (button.text == getString(R.string.thursday).substring(0,3) &&
                                    layout.findViewById<CustomCheckbox>(R.id.re_enrolment_cb_thu).isChecked)
                            ||
                            (button.text == getString(R.string.friday).substring(0,3) &&
                                    layout.findViewById<CustomCheckbox>(R.id.re_enrolment_cb_fri).isChecked)

                // The box being changed is itself ticked, so its own row is counted too.
                if (concat(checkbox))
                    dayTicked++
            }
        }

        // A third tick of the same day is undone at once; e.g. Mon ticked in rows 1 and 2 and then
        // in row 3 gives dayTicked 3, and the row 3 box is unticked.
        if (dayTicked > 2) checkbox.setChecked(false, false)
    }

    private fun attemptSubmit() {
        // With none of the three options ticked, submit does nothing and shows no message.
        val requirement = listOf(
            findViewById<CustomCheckbox>(R.id.re_enrolment_cb_require),
            findViewById<CustomCheckbox>(R.id.re_enrolment_cb_return),
            findViewById<CustomCheckbox>(R.id.re_enrolment_cb_do_not_require)
        ).firstOrNull { it.isChecked } ?: return

        val childSpinner = findViewById<Spinner>(R.id.re_enrolment_spn_child_name)
        // The placeholder at the default position is no child.
        val child =
            if (childSpinner.selectedItemPosition == DEFAULT_POSITION) null else childSpinner.selectedItem as? UserEntity

        // days ticked in each session, e.g. "Mon, Wed"
        val sessions = ArrayList<String>()
        // Rows with no ticked day are skipped, so list positions need not line up with row
        // positions; e.g. ticks only in the second row give a one-entry list.
        findViewById<LinearLayout>(R.id.re_enrolment_ll_session).run {
            for (i in 0 until childCount) {
                val layout = getChildAt(i)
                val days = listOf(
                    R.id.re_enrolment_cb_mon,
                    R.id.re_enrolment_cb_tue,
                    R.id.re_enrolment_cb_wed,
                    R.id.re_enrolment_cb_thu,
                    R.id.re_enrolment_cb_fri
                ).map { layout.findViewById<CustomCheckbox>(it) }
                    .filter { it.isChecked }
                    .joinToString(", ") { it.text.toString() }
                if (days.isNotEmpty()) sessions.add(days)
            }
        }

        // Shown before the presenter call, whose outcome comes back through showAddResult.
        showLoading()
        // The requirement is sent as the ticked box's label, which already contains next year. The
        // year spinner's value is sent even while the spinner is hidden, and an empty string when
        // nothing is selected.
        presenter.submitAdd(
            child,
            findViewById<CustomEditText>(R.id.re_enrolment_edt_dob).text.toString(),
            requirement.text.toString(),
            findViewById<CustomEditText>(R.id.re_enrolment_edt_last_day).text.toString(),
            findViewById<CustomEditText>(R.id.re_enrolment_edt_reason).text.toString(),
            findViewById<Spinner>(R.id.re_enrolment_spn_year).selectedItem?.toString() ?: "",
            sessions
        )
    }

    /**
     * On success asks about enrolling another child; on failure shows an error message and keeps
     * the form open.
     */
    override fun showAddResult(result: Boolean) {
        if (result) {
            val nextYear = Calendar.getInstance().run {
                add(Calendar.YEAR, 1)
                get(Calendar.YEAR).toString()
            }

            // Both buttons dismiss the dialog and close the activity.
            UiUtils.showAlertDialog(
                this,
                String.format(
                    "%s %s",
                    getString(R.string.re_enrol_for),
                    nextYear
                ),
                getString(R.string.add_re_enrolment_for_another_child),
                getString(R.string.yes),
                getString(R.string.no),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog?.dismiss()
                        finish()
                    }
                },
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog?.dismiss()
                        finish()
                    }
                },
                false
            )
        }
        else
            showMessageRes(R.string.msg_add_re_enrolment_error)
    }

    override fun getLayoutResId() = R.layout.activity_re_enrolment

    // hide the loading indicator once both users and info have arrived
    private var loadedCount: Int = 0

    override fun getPresenterClass() = WelteRexPresenter::class.java

    companion object {
        /**
         * Index of the prompt entry that showUsers puts first in the child spinner.
         */
        const val DEFAULT_POSITION = 0
    }

    /** The form's view with the given id, through the activity's view cache. */
    fun findCachedViewById(id: Int): View? = findCachedView(id)
}
