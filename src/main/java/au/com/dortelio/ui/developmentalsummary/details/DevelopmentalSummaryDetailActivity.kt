/*
 * Shows one developmental summary record, handed over through the launching intent, by filling a
 * fixed detail layout from its fields. initData reads the serialized entity, loads the child's
 * profile image, asks the presenter for details by the record's id, and then writes the header,
 * date, staff, child and room lines. Optional text, media and list sections are made visible only
 * when their data is present. Learning-outcome rows get one of two end icons from setCheckIcon,
 * one per boolean flag, and the milestone and goal lists are built by inflating one TextView per
 * entry.
 */
package au.com.dortelio.ui.developmentalsummary.details

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.DevelopmentalSummaryEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.thumbmediaview.ThumbMediaView
import java.text.SimpleDateFormat
import java.util.Locale
import app.resources2.ViewIds
import app.config.UiUtils
import common.DefaultObjectCodec

/**
 * Screen activity bound to the base view type and a DefaultObjectCodec presenter; all content is
 * written once in initData, and setupToolbar only adjusts the toolbar buttons.
 */
class DevelopmentalSummaryDetailActivity : BaseViewModelActivity<app.mvp.BaseView,
        DefaultObjectCodec>() {

    /**
     * Names the presenter type for the base activity; initData later calls
     * developmentalSummaryDetails on the presenter instance.
     */
    override fun getPresenterClass() = DefaultObjectCodec::class.java

    override fun getLayoutResId() = R.layout.activity_dev_summary_details


    /**
     * The base toolbar setup runs first so both buttons already exist. The right button is set
     * INVISIBLE rather than GONE, so it keeps its space in the layout while hiding it.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_left)
            .setImageResource(R.drawable.ic_action_back)
        findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // The activity is attached as the view before the presenter request further down is made.
        attachView(this@DevelopmentalSummaryDetailActivity)

        // The cast is to a non-null type. A missing extra makes it throw a NullPointerException,
        // and an object of another class throws a ClassCastException, so the caller must always
        // put a DevelopmentalSummaryEntity under this key.
        val devSummary =
            intent.getSerializableExtra("intent_program_detail") as DevelopmentalSummaryEntity

        val imvProfile: CircularImageView = findViewById(
            ViewIds.dev_summary_imv_profile
        )
        UiUtils.loadImage(
            this@DevelopmentalSummaryDetailActivity,
            imvProfile,
            devSummary.childId,
            "children",
            false
        )
        // Requests the summary details; the view model handles the response
        presenter.developmentalSummaryDetails(
            devSummary.id
        )
        // Takes the first four characters of summaryDate, which is the year when the value follows
        // the yyyy-MM-dd pattern parsed below. A string shorter than four characters throws
        // StringIndexOutOfBoundsException. The title joins the period and that year with a space.
        val dateString = devSummary.summaryDate.substring(0, 4)
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).text =
            "${devSummary.period} $dateString"

        val tvName: TextView = findViewById(ViewIds.dev_summary_tv_name)
        tvName.text = String.format(
            "%s - %s", getString(R.string.developmental_summary),
            devSummary.period
        )

        val pattern = "yyyy-MM-dd"
        // SimpleDateFormat.parse throws ParseException when the start of the text does not match
        // yyyy-MM-dd, and any characters after a matching prefix are ignored.
        val summaryDate = SimpleDateFormat(
            pattern, Locale.getDefault()
        ).parse(devSummary.summaryDate)

        val tvDate: TextView = findViewById(ViewIds.dev_summary_tv_date)
        // android.text.format.DateFormat turns the parsed date into an abbreviated month, a
        // two-digit day and a four-digit year, so the month name follows the device locale.
        tvDate.text = String.format(
            "%s: %s",
            getString(R.string.report_date),
            DateFormat.format(
                "MMM dd, yyyy",
                summaryDate
            ).toString()
        )

        val tvStaff: TextView = findViewById(ViewIds.dev_summary_tv_staff)
        tvStaff.text = String.format(
            "%s: %s",
            getString(R.string.completed_by),
            devSummary.staff
        )

        val tvChild: TextView = findViewById(ViewIds.dev_summary_tv_child)
        tvChild.text = devSummary.childName

        val tvDob: TextView = findViewById(ViewIds.dev_summary_tv_dob)
        tvDob.text = String.format(
            "%s: %s",
            getString(R.string.dob_age),
            devSummary.age
        )

        val tvRoom: TextView = findViewById(ViewIds.dev_summary_tv_room)
        tvRoom.text = String.format(
            "%s: %s",
            getString(R.string.room),
            devSummary.room
        )
        // Each optional block below tests for both null and an empty string. When either holds,
        // the label and its text view keep whatever visibility the layout gives them and nothing
        // is written.
        if (!devSummary.experiences.isNullOrEmpty()) {
            findViewById<CustomTextView>(
                ViewIds
                    .dev_summary_tv_experiences
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds
                    .dev_summary_lb_experiences
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds
                    .dev_summary_tv_experiences
            ).text = devSummary.experiences
        }
        if (!devSummary.friends.isNullOrEmpty()) {
            findViewById<CustomTextView>(
                ViewIds
                    .dev_summary_tv_friends
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds
                    .dev_summary_lb_friends
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds
                    .dev_summary_tv_friends
            ).text = devSummary.friends
        }

        if (!devSummary.educatorsNotes.isNullOrEmpty()) {
            findViewById<CustomTextView>(
                ViewIds
                    .dev_summary_lb_educator
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds
                    .dev_summary_tv_educator
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds
                    .dev_summary_tv_educator
            ).text = devSummary.educatorsNotes
        }

        // leadersNotes fill the views whose ids use the education label and text pair.
        if (!devSummary.leadersNotes.isNullOrEmpty()) {
            findViewById<CustomTextView>(
                ViewIds.dev_summary_lb_education
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds.dev_summary_tv_education
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds.dev_summary_tv_education
            ).text = devSummary.leadersNotes
        }

        if (!devSummary.goals.isNullOrEmpty()) {
            findViewById<CustomTextView>(
                ViewIds.dev_summary_lb_goals
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds.dev_summary_tv_goals
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds.dev_summary_tv_goals
            ).text = devSummary.goals
        }

        // The media label and thumbnail are shown only for a non-empty mediaUrl, and the URL is
        // passed to setMedia along with this activity.
        if (!devSummary.mediaUrl.isNullOrEmpty()) {
            findViewById<CustomTextView>(
                ViewIds.dev_summary_lb_media
            ).visibility = View.VISIBLE
            findViewById<ThumbMediaView>(
                ViewIds.dev_summary_media_view
            ).visibility = View.VISIBLE
            findViewById<ThumbMediaView>(
                ViewIds.dev_summary_media_view
            ).setMedia(
                this,
                devSummary.mediaUrl,
                true
            )
        }

        // Each learning-outcome flag picks the icon for one row through setCheckIcon. The groups
        // hold four, four, two, four and five rows, matched by the digits in the view ids and
        // entity fields.
        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo1_1
        ).setCheckIcon(
            devSummary.lo11
        )
        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo1_2
        ).setCheckIcon(
            devSummary.lo12
        )
        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo1_3
        ).setCheckIcon(
            devSummary.lo13
        )
        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo1_4
        ).setCheckIcon(
            devSummary.lo14
        )
        // The note fields use isNotEmpty rather than isNullOrEmpty, so only an empty string keeps
        // the notes label and text in their layout state.
        if (devSummary.note1.isNotEmpty()) {
            findViewById<CustomTextView>(
                ViewIds.dev_summary_tv_lo1_notes
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds.dev_summary_lb_lo1_notes
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds.dev_summary_tv_lo1_notes
            ).text = devSummary.note1
        }

        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo2_1
        ).setCheckIcon(
            devSummary.lo21
        )
        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo2_2
        ).setCheckIcon(
            devSummary.lo22
        )
        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo2_3
        ).setCheckIcon(
            devSummary.lo23
        )
        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo2_4
        ).setCheckIcon(
            devSummary.lo24
        )
        if (devSummary.note2.isNotEmpty()) {
            findViewById<CustomTextView>(
                ViewIds.dev_summary_tv_lo2_notes
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds.dev_summary_lb_lo2_notes
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds.dev_summary_tv_lo2_notes
            ).text = devSummary.note2
        }

        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo3_1
        ).setCheckIcon(
            devSummary.lo31
        )
        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo3_2
        ).setCheckIcon(
            devSummary.lo32
        )
        if (devSummary.note3.isNotEmpty()) {
            findViewById<CustomTextView>(
                ViewIds.dev_summary_tv_lo3_notes
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds.dev_summary_lb_lo3_notes
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds.dev_summary_tv_lo3_notes
            ).text = devSummary.note3
        }

        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo4_1
        ).setCheckIcon(
            devSummary.lo41
        )
        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo4_2
        ).setCheckIcon(
            devSummary.lo42
        )
        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo4_3
        ).setCheckIcon(
            devSummary.lo43
        )
        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo4_4
        ).setCheckIcon(
            devSummary.lo44
        )
        if (devSummary.note4.isNotEmpty()) {
            findViewById<CustomTextView>(
                ViewIds.dev_summary_tv_lo4_notes
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds.dev_summary_lb_lo4_notes
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds.dev_summary_tv_lo4_notes
            ).text = devSummary.note4
        }

        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo5_1
        ).setCheckIcon(
            devSummary.lo51
        )
        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo5_2
        ).setCheckIcon(
            devSummary.lo52
        )
        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo5_3
        ).setCheckIcon(
            devSummary.lo53
        )
        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo5_4
        ).setCheckIcon(
            devSummary.lo54
        )
        findViewById<CustomTextView>(
            ViewIds.dev_summary_tv_lo5_5
        ).setCheckIcon(
            devSummary.lo55
        )
        if (devSummary.note5.isNotEmpty()) {
            findViewById<CustomTextView>(
                ViewIds.dev_summary_tv_lo5_notes
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds.dev_summary_lb_lo5_notes
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds.dev_summary_tv_lo5_notes
            ).text = devSummary.note5
        }

        // The divider view, the container and the label are all revealed before any rows are
        // added.
        if (!devSummary.devmileStones.isNullOrEmpty()) {
            findViewById<View>(
                ViewIds.dev_summary_v_dev_milestones
            ).visibility = View.VISIBLE
            findViewById<LinearLayout>(
                ViewIds.dev_summary_ll_dev_milestones
            ).visibility = View.VISIBLE
            findViewById<CustomTextView>(
                ViewIds
                    .dev_summary_lb_dev_milestones
            ).visibility = View.VISIBLE
            val milestones = devSummary.devmileStones
            for (milestone in milestones) {
                // Passing the container as parent with attachToRoot false lets the item's layout
                // parameters be built for a LinearLayout without adding the view yet. The cast
                // requires the root of item_dev_summary_milestone to be a TextView, otherwise it
                // throws ClassCastException.
                val milestoneView = layoutInflater.inflate(
                    R.layout.item_dev_summary_milestone,
                    findViewById(
                        ViewIds
                            .dev_summary_ll_dev_milestones
                    ),
                    false
                ) as TextView
                milestoneView.text = milestone
                // Rows are appended in list order, so the displayed order matches devmileStones.
                // Running initData again would append a second copy of the rows.
                findViewById<LinearLayout>(
                    ViewIds.dev_summary_ll_dev_milestones
                ).addView(
                    milestoneView
                )
            }
        }

        if (!devSummary.childrenGoals.isNullOrEmpty()) {
            findViewById<CustomTextView>(
                ViewIds.dev_summary_lb_children_goals
            ).visibility = View.VISIBLE
            findViewById<LinearLayout>(
                ViewIds.dev_summary_ll_children_goals
            ).visibility = View.VISIBLE
            val childrenGoals = devSummary.childrenGoals
            // Goals reuse the milestone item layout. The milestone container serves only as the
            // parent for layout parameters, and since both containers are LinearLayouts the
            // parameters fit, while each view is actually added to the goals container.
            for (garnoTo in childrenGoals) {
                val goalView = layoutInflater.inflate(
                    R.layout.item_dev_summary_milestone,
                    findViewById(
                        ViewIds
                            .dev_summary_ll_dev_milestones
                    ),
                    false
                ) as TextView
                // Only the title of each goal entry is shown.
                goalView.text = garnoTo.title
                findViewById<LinearLayout>(
                    ViewIds.dev_summary_ll_children_goals
                ).addView(
                    goalView
                )
            }
        }
    }

    /**
     * Chooses ic_dev_summary_check for true and ic_action_check for false and sets it as the end
     * drawable. The zeros clear the start, top and bottom slots, and intrinsic bounds size the
     * icon from the drawable itself. Any compound drawables set earlier on the view are replaced.
     */
    private fun CustomTextView.setCheckIcon(isCheck: Boolean) {
        val icon = if (isCheck) {
            R.drawable.ic_dev_summary_check
        } else {
            R.drawable.ic_action_check
        }
        this.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
    }
}
