/*
 * Shows one child's record for the date held in the fragment arguments under "detail_child_date".
 * initViews reveals optional meal and drink rows from boolean preferences, then calls
 * loadDailyInfo. loadDailyInfo requests that day's stats using the stored centre, user and token,
 * and also asks for weather when a centre location is stored. showChildDetail receives a
 * ChildDetailV2Entity and fills, in a fixed order, notes, medical alerts, meals, bottles, sleep,
 * sytalio changes, sunscreen, temperatures, attendance and the menu, inflating one row per list
 * item after clearing each list container. Swipe refresh and hideLoading3 both rerun
 * loadDailyInfo. Most section containers are only ever switched to visible, so a section shown by
 * one load stays shown after a later load that lacks its data.
 */
package app.childdetail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.DataApiClient
import app.base.BasePresenterFragment
import app.belviren.ViewClickListener
import app.config.UiUtils
import prefs.AppPrefs
import app.ui.TypefaceSpan as CustomTypefaceSpan
import app.ui.handlers.SwitchedConsumer
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.ChildDetailV2Entity
import au.com.dortelio.entity.InfoEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.DetailFoodView
import au.com.dortelio.ui.view.DetailWatterView
import au.com.dortelio.ui.view.MediaView
import au.com.dortelio.ui.view.ScalingImageView
import java.text.Format
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import java.util.Locale

/**
 * The fragment passes itself to attachView as the ChildDetailView and registers itself as the
 * swipe-refresh listener, so presenter results and pull-to-refresh both come back to this
 * instance.
 */
class ChildDailyInfoFragment : BasePresenterFragment<ChildDetailView, ChildNotePresenter>(), ChildDetailView {

    /**
     * Assigned only inside showChildDetail from detailEntity.child. Reading it before a non-null
     * entity has been shown throws Kotlin's UninitializedPropertyAccessException.
     */
    lateinit var mChild: UserEntity

    /**
     * Runs the screen setup once. The progress overlay is shown first and stays up until
     * showChildDetail hides it. The refresh listener and attachView are set before loadDailyInfo
     * starts the requests.
     */
    override fun initViews() {
        requireView().findViewById<RelativeLayout>(R.id.child_detail_progress).visibility = View.VISIBLE
        requireView().findViewById<SwipeRefreshLayout>(R.id.child_detail_refresh_layout).setOnRefreshListener(this)
        attachView(this)
        // Each optional row follows the same rule: it is shown only when its boolean preference is
        // true. A missing preference, or a null preferences object, counts as false and leaves the
        // layout's own visibility in place.
        if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_BOTTLE_ON_DAILY_INFO", false) ?: false) {
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_bottle).visibility = View.VISIBLE
        }
        if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_DAILY_SHOW_MILK", false) ?: false) {
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_milk).visibility = View.VISIBLE
        }
        if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_DAILY_SHOW_BREAKFAST", false) ?: false) {
            requireView().findViewById<RelativeLayout>(R.id.child_detail_ll_breakfast).visibility = View.VISIBLE
        }
        if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_DAILY_SHOW_WATER", false) ?: false) {
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_water).visibility = View.VISIBLE
        }
        // With the second lunch row disabled, the first lunch row's label is replaced by the plain
        // lunch string, so only one lunch appears on screen.
        if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_DAILY_SHOW_LUNCH2", false) ?: false) {
            requireView().findViewById<RelativeLayout>(R.id.child_detail_ll_lunch2).visibility = View.VISIBLE
        } else {
            requireView().findViewById<CustomTextView>(R.id.child_detail_lb_lunch1).setText(R.string.lunch)
        }
        if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_SHOW_LATE_SNACK", false) ?: false) {
            requireView().findViewById<RelativeLayout>(R.id.child_detail_ll_late_snake).visibility = View.VISIBLE
        }
        if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_DAILY_SHOW_MORNING_TEA", false) ?: false) {
            requireView().findViewById<RelativeLayout>(R.id.child_detail_ll_morning_tea).visibility = View.VISIBLE
        }
        if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_SHOW_AFTERNOON_TEA", false) ?: false) {
            requireView().findViewById<RelativeLayout>(R.id.child_detail_ll_afternoon_tea).visibility = View.VISIBLE
        }
        if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_SHOW_DINNER", false) ?: false) {
            requireView().findViewById<RelativeLayout>(R.id.child_detail_ll_dinner).visibility = View.VISIBLE
        }
        // The add button is wired to a ViewClickListener built with code 2 and this fragment.
        // Whether the button is visible is decided later, in the attendance part of
        // showChildDetail.
        requireView().findViewById<ImageView>(R.id.check_detail_imv_add).setOnClickListener(ViewClickListener(2, this))
        loadDailyInfo()
    }

    /**
     * The InflateParams suppression covers the row inflations below that pass a null parent.
     * SetTextI18n covers the literal "--" placeholders.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    override fun showChildDetail(detailEntity: ChildDetailV2Entity?) {
        requireView().findViewById<RelativeLayout>(R.id.child_detail_progress).visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.child_detail_refresh_layout).isRefreshing = false

        // Adds DEFAULT_INDEX (zero) days to now, so the argument is compared with today's date in
        // yyyy-MM-dd form. A missing argument becomes "" and never matches.
        val isCurrentDate = requireArguments().getString("detail_child_date", "") == SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().apply { time = Date(); add(Calendar.DATE, DEFAULT_INDEX) }.time)

        // The broadcast happens before the null check, so a null entity for today is still
        // broadcast, with a null extra.
        if (isCurrentDate) {
            broadcastChildDetail(detailEntity)
        }
        if (detailEntity == null) {
            return
        }

        // One inflater built from the activity is reused for every row inflated in this method.
        val inflater = LayoutInflater.from(activityOrThrow)

        //Note
        if (!detailEntity.notes.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_note).visibility = View.VISIBLE
            // The container is emptied before refilling, so a refresh replaces the note rows
            // instead of appending duplicates.
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_note_list).removeAllViews()
            for (note in detailEntity.notes!!) {
                // Inflating with a null parent means the root layout_ attributes of
                // item_child_note are not applied. The row takes the LinearLayout's default params
                // when added.
                val layoutNotes = inflater.inflate(R.layout.item_child_note, null) as LinearLayout

                // Produces "<staff> - <dateAdded in MMM dd, yyyy form>". dateAdded and its date
                // are required here, because the !! throws when either is null.
                layoutNotes.findViewById<CustomTextView>(R.id.item_child_note_tv_staff).text = String.format(
                        Locale.US,
                        "%s - %s",
                        note.staff,
                        SimpleDateFormat("MMM dd, yyyy", Locale.US).format(Date(note.dateAdded?.date!!))
                )
                layoutNotes.findViewById<CustomTextView>(R.id.item_child_note_tv_notes).text = note.notes

                // Only notes with a media URL get a loaded image and a click handler, which is a
                // GenericClickListener carrying code 0, this fragment and the note itself. Other
                // notes hide the image.
                if (!note.mediaUrl.isNullOrEmpty()) {
                    layoutNotes.findViewById<ScalingImageView>(R.id.item_child_note_imv).visibility = View.VISIBLE
                    UiUtils.loadImageUrl(activityOrThrow, layoutNotes.findViewById<ScalingImageView>(R.id.item_child_note_imv), note.mediaUrl, 0, 0)
                    layoutNotes.findViewById<ScalingImageView>(R.id.item_child_note_imv).setOnClickListener(GenericClickListener(DEFAULT_INDEX, this, note))
                } else {
                    layoutNotes.findViewById<ScalingImageView>(R.id.item_child_note_imv).visibility = View.GONE
                }

                requireView().findViewById<LinearLayout>(R.id.child_detail_ll_note_list).addView(layoutNotes)
            }
        }
        //Medication
        var hasMedication = false
        // detailEntity.child must be non-null, or the !! throws. It is stored so that other
        // members of the fragment can read the child later.
        mChild = detailEntity.child!!
        if (!mChild.severeMedicalCondition.isNullOrEmpty()) {
            hasMedication = true
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_severe).visibility = View.VISIBLE
            requireView().findViewById<CustomClickTextView>(R.id.child_detail_tv_severe).text = mChild.severeMedicalCondition
        }
        // An allergy row needs both the isAllergies flag and a non-empty description. A
        // description with the flag false is not shown.
        if (mChild.isAllergies && !mChild.allergiesDescription.isNullOrEmpty()) {
            hasMedication = true
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_allergy).visibility = View.VISIBLE
            requireView().findViewById<CustomClickTextView>(R.id.child_detail_tv_allergy).text = mChild.allergiesDescription
        }
        // The outer medication block is shown only if at least one sub-row was revealed above. The
        // sub-rows themselves are never hidden again here.
        requireView().findViewById<LinearLayout>(R.id.child_detail_ll_medication).visibility = if (hasMedication) View.VISIBLE else View.GONE

        // The date argument is parsed again so the attendance title reads "<attendance> (<date as
        // MMM dd, yyyy>)". If parsing fails, the exception is swallowed and the title keeps its
        // previous text.
        val dateString = requireArguments().getString("detail_child_date", "")
        val selectedDate: Date
        try {
            selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateString)
            val selectedFormat: Format = SimpleDateFormat("MMM dd, yyyy", Locale.US)
            requireView().findViewById<CustomTextView>(R.id.child_detail_tv_title_attendance).text = String.format("%s (%s)", getString(R.string.attendance), selectedFormat.format(selectedDate.time))
        } catch (ignored: ParseException) {
        }

        //Daily info
        val dailyInfo = detailEntity.dailyInformation
        // Parsing yields midnight at the start of the selected day in the default time zone. For
        // today, midnight is already before now, so isFuture is false; the next day's midnight is
        // after now, so it is true. Empty or unparseable dates count as not future.
        val isFuture = if (dateString.isEmpty()) false else try {
            Date().before(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateString))
        } catch (ignored: ParseException) {
            false
        }
        // A future date or missing daily information hides the whole daily block. Everything from
        // here to the milk and water values runs only when the block is shown.
        if (isFuture || dailyInfo == null) {
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_daily).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_daily).visibility = View.VISIBLE
            // The portion preference chooses between two displays: numeric portion views for every
            // meal, or simple tick icons.
            val isShowPortions = AppPrefs.preferences?.getBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", false) ?: false
            if (isShowPortions) {
                requireView().findViewById<DetailFoodView>(R.id.child_detail_tv_lunch_2).visibility = View.VISIBLE
                requireView().findViewById<DetailFoodView>(R.id.child_detail_tv_lunch_1).visibility = View.VISIBLE
                requireView().findViewById<DetailFoodView>(R.id.child_detail_tv_breakfast).visibility = View.VISIBLE
                requireView().findViewById<DetailFoodView>(R.id.child_detail_tv_late_snake).visibility = View.VISIBLE
                requireView().findViewById<DetailFoodView>(R.id.child_detail_tv_dinner).visibility = View.VISIBLE
                requireView().findViewById<DetailFoodView>(R.id.child_detail_tv_morning_tea).visibility = View.VISIBLE
                requireView().findViewById<DetailFoodView>(R.id.child_detail_tv_afternoon_tea).visibility = View.VISIBLE

                // applyPortionDefaults runs on dailyInfo before any portion value is read, so each
                // setNumOfMeal call below sees whatever that call leaves in the entity.
                UiUtils.applyPortionDefaults(dailyInfo)
                requireView().findViewById<DetailFoodView>(R.id.child_detail_tv_lunch_2).setNumOfMeal(dailyInfo.lunch2, dailyInfo.lunch2Note)
                requireView().findViewById<DetailFoodView>(R.id.child_detail_tv_lunch_1).setNumOfMeal(dailyInfo.lunch1, dailyInfo.lunch1Note)
                requireView().findViewById<DetailFoodView>(R.id.child_detail_tv_dinner).setNumOfMeal(dailyInfo.dinner, dailyInfo.dinnerNote)
                requireView().findViewById<DetailFoodView>(R.id.child_detail_tv_breakfast).setNumOfMeal(dailyInfo.breakfast, dailyInfo.breakfastNote)
                requireView().findViewById<DetailFoodView>(R.id.child_detail_tv_late_snake).setNumOfMeal(dailyInfo.lateSnake, dailyInfo.lateSnackNote)
                requireView().findViewById<DetailFoodView>(R.id.child_detail_tv_morning_tea).setNumOfMeal(dailyInfo.morningTea, dailyInfo.morningTeaNote)
                requireView().findViewById<DetailFoodView>(R.id.child_detail_tv_afternoon_tea).setNumOfMeal(dailyInfo.afternoonTea, dailyInfo.afternoonTeaNote)
            } else {
                // A tick is shown when the text field is exactly "yes" (case-sensitive) or the
                // numeric portion is not 0.0. For example, "Yes" with 0.0 shows no tick, while a
                // null text with 0.5 shows one. Ticks are only switched on, never off.
                if (dailyInfo.lunch2Text == "yes" || dailyInfo.lunch2 != DEFAULT_INDEX.toDouble()) {
                    requireView().findViewById<ImageView>(R.id.child_detail_imv_lunch2).visibility = View.VISIBLE
                }
                if (dailyInfo.lunch1Text == "yes" || dailyInfo.lunch1 != DEFAULT_INDEX.toDouble()) {
                    requireView().findViewById<ImageView>(R.id.child_detail_imv_lunch1).visibility = View.VISIBLE
                }
                if (dailyInfo.breakfastText == "yes" || dailyInfo.breakfast != DEFAULT_INDEX.toDouble()) {
                    requireView().findViewById<ImageView>(R.id.child_detail_imv_breakfast).visibility = View.VISIBLE
                }
                if (dailyInfo.afternoonTeaText == "yes" || dailyInfo.afternoonTea != DEFAULT_INDEX.toDouble()) {
                    requireView().findViewById<ImageView>(R.id.child_detail_imv_afternoon_tea).visibility = View.VISIBLE
                }
                if (dailyInfo.morningTeaText == "yes" || dailyInfo.morningTea != DEFAULT_INDEX.toDouble()) {
                    requireView().findViewById<ImageView>(R.id.child_detail_imv_morning_tea).visibility = View.VISIBLE
                }
                if (dailyInfo.lateSnakeText == "yes" || dailyInfo.lateSnake != DEFAULT_INDEX.toDouble()) {
                    requireView().findViewById<ImageView>(R.id.child_detail_imv_late_snake).visibility = View.VISIBLE
                }
                if (dailyInfo.dinnerText == "yes" || dailyInfo.dinner != DEFAULT_INDEX.toDouble()) {
                    requireView().findViewById<ImageView>(R.id.child_detail_imv_dinner).visibility = View.VISIBLE
                }
            }

            // Each meal note appears under its meal only when non-empty. This runs in both portion
            // and tick modes.
            if (!dailyInfo.breakfastNote.isNullOrEmpty()) {
                requireView().findViewById<CustomTextView>(R.id.child_detail_tv_breakfast_note).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(R.id.child_detail_tv_breakfast_note).text = dailyInfo.breakfastNote
            }
            if (!dailyInfo.morningTeaNote.isNullOrEmpty()) {
                requireView().findViewById<CustomTextView>(R.id.child_detail_tv_morning_note).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(R.id.child_detail_tv_morning_note).text = dailyInfo.morningTeaNote
            }
            if (!dailyInfo.lunch1Note.isNullOrEmpty()) {
                requireView().findViewById<CustomTextView>(R.id.child_detail_tv_lunch1_note).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(R.id.child_detail_tv_lunch1_note).text = dailyInfo.lunch1Note
            }
            if (!dailyInfo.lunch2Note.isNullOrEmpty()) {
                requireView().findViewById<CustomTextView>(R.id.child_detail_tv_lunch2_note).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(R.id.child_detail_tv_lunch2_note).text = dailyInfo.lunch2Note
            }
            if (!dailyInfo.afternoonTeaNote.isNullOrEmpty()) {
                requireView().findViewById<CustomTextView>(R.id.child_detail_tv_afternoon_note).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(R.id.child_detail_tv_afternoon_note).text = dailyInfo.afternoonTeaNote
            }
            if (!dailyInfo.lateSnackNote.isNullOrEmpty()) {
                requireView().findViewById<CustomTextView>(R.id.child_detail_tv_late_note).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(R.id.child_detail_tv_late_note).text = dailyInfo.lateSnackNote
            }
            if (!dailyInfo.dinnerNote.isNullOrEmpty()) {
                requireView().findViewById<CustomTextView>(R.id.child_detail_tv_dinner_note).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(R.id.child_detail_tv_dinner_note).text = dailyInfo.dinnerNote
            }
            // The insect row is hidden for null, empty or any casing of "no". Any other value,
            // such as "yes" or "applied", shows it.
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_insect).visibility =
                    if (dailyInfo.insectRepellent.isNullOrEmpty() || dailyInfo.insectRepellent.equals("no", ignoreCase = true)) View.GONE else View.VISIBLE

            // The bottle summary is shown in one of two ways. When bottle adjusting is enabled,
            // the numeric bottle value is shown; otherwise the free-text bottleText is shown.
            val showBottle: Boolean = AppPrefs.preferences?.getBoolean("PREF_CONFIG_BOTTLE_ON_DAILY_INFO", false) ?: false
            if (showBottle) {
                val canAdjust = AppPrefs.preferences?.getBoolean("PREF_CONF_DAILY_CAN_BOTTLE_ADJUST", false) ?: false
                if (canAdjust) {
                    // toInt truncates toward zero, so 2.7 shows as 2 and 0.4 becomes 0. A value of
                    // 0 hides the whole bottle row instead of showing an empty count.
                    if (dailyInfo.bottle.toInt() != DEFAULT_INDEX) {
                        requireView().findViewById<DetailWatterView>(R.id.child_detail_tv_bottle_value).setNumOfMeal(dailyInfo.bottle.toInt())
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.child_detail_ll_bottle).visibility = View.GONE
                    }
                } else {
                    // A null or empty bottleText hides the bottle row. Any other text is set
                    // directly on the bottle value view.
                    if (dailyInfo.bottleText == null || dailyInfo.bottleText.isNullOrEmpty()) {
                        requireView().findViewById<LinearLayout>(R.id.child_detail_ll_bottle).visibility = View.GONE
                    } else {
                        requireView().findViewById<DetailWatterView>(R.id.child_detail_tv_bottle_value)!!.setText(dailyInfo.bottleText)
                    }
                }
            }

            // Bottle feature
            val hasBottleFeature: Boolean = AppPrefs.preferences?.getBoolean("PREF_CONFIG_BOTTLE_FEATURE", false) ?: false
            val mBottleList: List<ReportEntity>? = dailyInfo.bottles
            // The itemised bottle list needs both the feature preference and a non-null list. An
            // empty list still shows the section header with no rows.
            if (hasBottleFeature && mBottleList != null) {
                requireView().findViewById<LinearLayout>(R.id.child_detail_ll_bottles).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.child_detail_ll_bottles_list).removeAllViews()

                val spacingPadding = resources.getDimensionPixelOffset(R.dimen.child_detail_spacing)
                for (bottleEntity in mBottleList) {
                    val layoutBottle = inflater.inflate(R.layout.item_child_bottle_detail, null) as LinearLayout

                    layoutBottle.findViewById<CustomTextView>(R.id.item_child_detail_staff).text = bottleEntity.staff
                    // The amount is suffixed directly, so an amount of 120 reads "120mls".
                    // bottleTimeDate is required, because the !! throws when it is missing.
                    layoutBottle.findViewById<CustomTextView>(R.id.item_child_detail_action).text = String.format("%smls", bottleEntity.amount)
                    layoutBottle.findViewById<CustomTextView>(R.id.item_child_detail_time).text = bottleEntity.bottleTimeDate!!.getDateString("hh:mm a")

                    // A bottle with a note shows it, and its staff, amount and time views get top
                    // padding equal to child_detail_spacing. Their other sides are set to zero.
                    if (!bottleEntity.note.isNullOrEmpty()) {
                        layoutBottle.findViewById<CustomTextView>(R.id.child_detail_tv_bottle_note).text = bottleEntity.note
                        layoutBottle.findViewById<CustomTextView>(R.id.child_detail_tv_bottle_note).visibility = View.VISIBLE
                        layoutBottle.findViewById<CustomTextView>(R.id.item_child_detail_staff).setPadding(DEFAULT_INDEX, spacingPadding, DEFAULT_INDEX, DEFAULT_INDEX)
                        layoutBottle.findViewById<CustomTextView>(R.id.item_child_detail_action).setPadding(DEFAULT_INDEX, spacingPadding, DEFAULT_INDEX, DEFAULT_INDEX)
                        layoutBottle.findViewById<CustomTextView>(R.id.item_child_detail_time).setPadding(DEFAULT_INDEX, spacingPadding, DEFAULT_INDEX, DEFAULT_INDEX)
                    }

                    requireView().findViewById<LinearLayout>(R.id.child_detail_ll_bottles_list).addView(layoutBottle)
                }
            }
            // Sunscreen AM and PM rows appear only with this preference. Each tick needs the exact
            // lowercase value "yes".
            val showSunScreen: Boolean = AppPrefs.preferences?.getBoolean("PREF_CONFIG_DAILY_SHOW_SUNSCREEN", false) ?: false
            if (showSunScreen) {
                requireView().findViewById<LinearLayout>(R.id.child_detail_ll_sun_am).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.child_detail_ll_sun_pm).visibility = View.VISIBLE
                if (dailyInfo.sunScreenAm == "yes") {
                    requireView().findViewById<ImageView>(R.id.child_detail_imv_sun_am).visibility = View.VISIBLE
                }
                if (dailyInfo.sunScreenPm == "yes") {
                    requireView().findViewById<ImageView>(R.id.child_detail_imv_sun_pm).visibility = View.VISIBLE
                }
            }

            // Milk and water values are written on every non-future load, even when their rows
            // stayed hidden in initViews.
            requireView().findViewById<DetailWatterView>(R.id.child_detail_tv_milk_value).setNumOfMeal(dailyInfo.milk)
            requireView().findViewById<DetailWatterView>(R.id.child_detail_tv_water_value).setNumOfMeal(dailyInfo.water)
        }

        //Slept for
        if (!detailEntity.calvoTor.isNullOrEmpty() && !detailEntity.calvoTor!![DEFAULT_INDEX].sleep.isNullOrEmpty()) {
            // Only the first calvoTor entry's sleep list is read. Any further entries are
            // ignored.
            val sleeps = detailEntity.calvoTor!![DEFAULT_INDEX].sleep
            // Only the first calvoTor entry is read, and its sleep list was already checked
            // non-empty by the condition above.
            if (sleeps!!.isNotEmpty()) {
                // The sort runs in place on the entity's own list, ordering entries by ascending
                // timestamp. Every entry therefore needs a non-null timestamp, or the comparator's
                // !! throws.
                if (sleeps.size > 1) {
                    sleeps.sortWith(TimestampComparator())
                }
                requireView().findViewById<LinearLayout>(R.id.child_detail_ll_sleep).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.child_detail_ll_sleep_list).removeAllViews()

                // The summary text grows as "<slept for> : " followed by each matched duration and
                // " | ". The total is added at the end.
                var sleepAppend = getString(R.string.slept_for) + " : "
                // Sum in milliseconds of every sleep-to-woke span that produced non-empty duration
                // text.
                var t: Long = 0 // Thời gian nghỉ trưa, ngủ trưa
                var k: Long = 0 // start time of the current sleep, 0 when none
                // One row is added for every sleep entry, whatever its position. Only the three
                // recognised positions affect the running totals.
                for (sleepEntity in sleeps) {
                    val layoutSleep = inflater.inflate(R.layout.item_child_detail, null) as LinearLayout

                    layoutSleep.findViewById<CustomTextView>(R.id.item_child_detail_time).text = sleepEntity.timestamp!!.getDateString("hh:mm a")
                    layoutSleep.findViewById<CustomTextView>(R.id.item_child_detail_action).text = sleepEntity.position
                    layoutSleep.findViewById<CustomTextView>(R.id.item_child_detail_staff).text = sleepEntity.userName

                    // Position is compared in lowercase, so "Sleep" and "SLEEP" both match. A null
                    // position throws at the first !!.
                    if (sleepEntity.position!!.lowercase(Locale.US) == "rest" || sleepEntity.position!!.lowercase(Locale.US) == "woke" || sleepEntity.position!!.lowercase(Locale.US) == "sleep") {
                        if (sleepEntity.position!!.lowercase(Locale.US) == "sleep") {
                            k = sleepEntity.timestamp!!.date
                        } else if (sleepEntity.position!!.lowercase(Locale.US) == "woke" && k != 0L) {
                            val milliseconds: Long = sleepEntity.timestamp!!.date - k
                            val sleepFor = ChildNotePresenter.formatDuration(activityOrThrow, milliseconds)
                            if (sleepFor.isNotEmpty()) {
                                sleepAppend += sleepFor + " | "
                                t += milliseconds
                            }
                            k = 0
                        }

                        // Rest, woke and sleep rows get setFont(1) on all three text views. Other
                        // positions keep the layout's font and never change k.
                        layoutSleep.findViewById<CustomTextView>(R.id.item_child_detail_time).setFont(1)
                        layoutSleep.findViewById<CustomTextView>(R.id.item_child_detail_action).setFont(1)
                        layoutSleep.findViewById<CustomTextView>(R.id.item_child_detail_staff).setFont(1)
                    }

                    requireView().findViewById<LinearLayout>(R.id.child_detail_ll_sleep_list).addView(layoutSleep)
                }

                // The total row is added only when the formatted total is non-empty. It hides time
                // and staff and shows the whole summary centred in bold in the action view.
                val sleepFor = ChildNotePresenter.formatDuration(activityOrThrow, t)
                if (sleepFor.isNotEmpty()) {
                    sleepAppend += getString(R.string.total) + ": " + sleepFor
                    val layoutSleep = inflater.inflate(R.layout.item_child_detail, null) as LinearLayout
                    layoutSleep.findViewById<CustomTextView>(R.id.item_child_detail_time).visibility = View.GONE
                    layoutSleep.findViewById<CustomTextView>(R.id.item_child_detail_staff).visibility = View.GONE
                    layoutSleep.findViewById<CustomTextView>(R.id.item_child_detail_action).text = sleepAppend
                    layoutSleep.findViewById<CustomTextView>(R.id.item_child_detail_action).setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                    layoutSleep.findViewById<CustomTextView>(R.id.item_child_detail_action).setTypeface(null, Typeface.BOLD)
                    requireView().findViewById<LinearLayout>(R.id.child_detail_ll_sleep_list).addView(layoutSleep)
                }
            }
        }

        //Sytalio
        if (!detailEntity.sytalioChanges.isNullOrEmpty()) {
            // Sytalio change rows show the time, changeBy and changeType. Each timestamp is
            // required, because the !! throws when it is missing.
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_sytalio).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_sytalio_list).removeAllViews()

            for (sytalioChangeEntity in detailEntity.sytalioChanges!!) {
                val layoutSytalio = inflater.inflate(R.layout.item_child_detail, null) as LinearLayout

                layoutSytalio.findViewById<CustomTextView>(R.id.item_child_detail_time).text = sytalioChangeEntity.timestamp!!.getDateString("hh:mm a")
                layoutSytalio.findViewById<CustomTextView>(R.id.item_child_detail_staff).text = sytalioChangeEntity.changeBy
                layoutSytalio.findViewById<CustomTextView>(R.id.item_child_detail_action).text = sytalioChangeEntity.changeType
                requireView().findViewById<LinearLayout>(R.id.child_detail_ll_sytalio_list).addView(layoutSytalio)
            }
        }

        //Sunscreen
        if (!detailEntity.sunscreens.isNullOrEmpty()) {
            // Sunscreen rows hide the action column and show only the applied time and the staff.
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_sunscreen).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_sunscreen_list).removeAllViews()

            for (sunScreenEntity in detailEntity.sunscreens!!) {
                val layoutSunScreen = inflater.inflate(R.layout.item_child_detail, null) as LinearLayout

                layoutSunScreen.findViewById<CustomTextView>(R.id.item_child_detail_time).text = sunScreenEntity.appliedTime!!.getDateString("hh:mm a")
                layoutSunScreen.findViewById<CustomTextView>(R.id.item_child_detail_staff).text = sunScreenEntity.staff
                layoutSunScreen.findViewById<CustomTextView>(R.id.item_child_detail_action).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.child_detail_ll_sunscreen_list).addView(layoutSunScreen)
            }
        }

        // Temperature readings
        if (!detailEntity.temperature.isNullOrEmpty()) {
            // The displayed text keeps the raw temperature string followed by "°" and the unit
            // string, so non-numeric values are still shown as received.
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_temperature).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_temperature_list).removeAllViews()

            for (temperatureEntity in detailEntity.temperature!!) {
                val layoutTemperature = inflater.inflate(R.layout.item_child_detail, null) as LinearLayout

                layoutTemperature.findViewById<CustomTextView>(R.id.item_child_detail_time).text = temperatureEntity.temperatureTime!!.getDateString("hh:mm a")
                layoutTemperature.findViewById<CustomTextView>(R.id.item_child_detail_staff).text = temperatureEntity.staff
                layoutTemperature.findViewById<CustomTextView>(R.id.item_child_detail_action).text = String.format("%s°%s", temperatureEntity.temperature, getString(R.string.temperature_c))

                val temperatureStr: String = temperatureEntity.temperature!!
                // The comparisons are strict, so exactly 36.0 and exactly 37.5 stay normal. For
                // example, 37.6 turns bold and "abc" parses to null and turns bold. A null
                // temperature throws at the !! above.
                val temperatureValue: Double? = temperatureStr.toDoubleOrNull()

                // readings outside 36.0 - 37.5 or unreadable ones are shown in bold
                layoutTemperature.findViewById<CustomTextView>(R.id.item_child_detail_action).setTypeface(layoutTemperature.findViewById<CustomTextView>(R.id.item_child_detail_action).typeface,
                        if (temperatureValue == null) Typeface.BOLD else if (temperatureValue < 36.0 || temperatureValue > 37.5) Typeface.BOLD else Typeface.NORMAL
                )

                requireView().findViewById<LinearLayout>(R.id.child_detail_ll_temperature_list).addView(layoutTemperature)
            }
        }
        //Attendance & Sign In/Out
        detailEntity.attendance?.let { attendanceList ->
            if (attendanceList.isEmpty()) {
                (attendanceList as ArrayList<ReportEntity>).add(ReportEntity())
            }
            // By now the list has at least one entry, because an empty list had a blank
            // ReportEntity appended. The loop therefore always draws at least one sign-in/out
            // block.
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_attendances).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_sign_in_out).removeAllViews()

            // The add button may only show for today's date. The first list entry then decides the
            // final visibility.
            var isAttendance = false //// Kiem tra neu nam trong ngay hien tai => xet hien thi add event
            if (isCurrentDate) {
                isAttendance = true
            }

            for (i in attendanceList.indices) {
                val attendance = attendanceList[i]
                if (i == 0) {
                    // For example, a staff user viewing today with a first entry that is empty and
                    // not attending sees the add button. A parent, an empty user type, or any
                    // other date sets it to INVISIBLE, which keeps its space in the layout.
                    isAttendance = isAttendance && attendance.isEmptyAttendance &&
                            (AppPrefs.preferences?.getString("pref_user_type", "") ?: "").let { userType ->
                                userType.isNotEmpty() && !userType.equals("parent", ignoreCase = true)
                            } && !attendance.isAttending
                    requireView().findViewById<ImageView>(R.id.check_detail_imv_add).visibility = if (isAttendance) View.VISIBLE else View.INVISIBLE
                }
                val layoutSignInOut = inflater.inflate(R.layout.layout_child_daily_info_sign_in_out, requireView().findViewById<LinearLayout>(R.id.child_detail_ll_sign_in_out), false)
                // The "did not attend" view needs both attending false and a sign-in parent id. An
                // absent child with no sign-in parent id falls to the sign-in/out view and shows
                // "--".
                if (!attendance.isAttending && !attendance.signInParentId.isNullOrEmpty()) {
                    layoutSignInOut.findViewById<LinearLayout>(R.id.child_detail_ll_not_attend).visibility = View.VISIBLE
                    layoutSignInOut.findViewById<CustomTextView>(R.id.child_detail_tv_not_attend).text = String.format("%s (%s)", getString(R.string.did_not_attend), attendance.signInParent)

                    if (!attendance.signatureIn.isNullOrEmpty()) {
                        UiUtils.loadImageUrl(activityOrThrow, layoutSignInOut.findViewById<ImageView>(R.id.child_detail_imv_not_attend_sign), attendance.signatureIn, DEFAULT_INDEX, DEFAULT_INDEX)
                        layoutSignInOut.findViewById<ImageView>(R.id.child_detail_imv_not_attend_sign).visibility = View.VISIBLE
                    }
                } else {
                    layoutSignInOut.findViewById<LinearLayout>(R.id.child_detail_ll_sign_in).visibility = View.VISIBLE
                    layoutSignInOut.findViewById<LinearLayout>(R.id.child_detail_ll_sign_out).visibility = View.VISIBLE
                    // A present sign-in parent id requires signIn to be non-null, and likewise the
                    // sign-out id requires signOut, because both are read with !!.
                    if (!attendance.signInParentId.isNullOrEmpty()) {
                        layoutSignInOut.findViewById<CustomTextView>(R.id.child_detail_tv_sign_in_value).text = String.format(
                                Locale.US, "%s (%s)", attendance.signInParent, attendance.signIn!!.getDateString("hh:mm a")
                        )
                    } else {
                        layoutSignInOut.findViewById<CustomTextView>(R.id.child_detail_tv_sign_in_value).text = "--"
                    }
                    if (attendance.signOutParentId.isNullOrEmpty()) {
                        layoutSignInOut.findViewById<CustomTextView>(R.id.child_detail_tv_sign_out_value).text = "--"
                    } else {
                        layoutSignInOut.findViewById<CustomTextView>(R.id.child_detail_tv_sign_out_value).text = String.format(
                                Locale.US, "%s (%s)", attendance.signOutParent, attendance.signOut!!.getDateString("hh:mm a")
                        )
                    }
                }

                // Comments come first and the handover follows after a newline. "Happy" plus
                // "Tired" gives "Happy\nTired". With no comments, the text starts with a newline,
                // as in "\nTired".
                var handoverText = if (attendance.comments.isNullOrEmpty()) "" else attendance.comments!!
                if (!attendance.handover.isNullOrEmpty()) {
                    handoverText = "$handoverText\n${attendance.handover}"
                }
                if (handoverText.isNotEmpty()) {
                    layoutSignInOut.findViewById<LinearLayout>(R.id.child_detail_ll_handover).visibility = View.VISIBLE
                    layoutSignInOut.findViewById<CustomTextView>(R.id.child_detail_tv_handover).text = handoverText
                }

                // Only the last block hides its break line, so lines separate consecutive entries
                // without trailing after the final one.
                if (i == attendanceList.size - 1) {
                    layoutSignInOut.findViewById<View>(R.id.child_detail_break_line).visibility = View.GONE
                }

                requireView().findViewById<LinearLayout>(R.id.child_detail_ll_sign_in_out).addView(layoutSignInOut)
            }
        }
        //Menu
        detailEntity.menu?.let {
            // Sections are appended in a fixed order. The late_snack title is paired with the
            // lateAfternoonTea field.
            val builder = SpannableStringBuilder()
            appendMenuSection(builder, R.string.breakfast, it.breakFast)
            appendMenuSection(builder, R.string.morning_tea, it.morningTea)
            appendMenuSection(builder, R.string.late_snack, it.lateAfternoonTea)
            appendMenuSection(builder, R.string.lunch, it.lunch)
            appendMenuSection(builder, R.string.afternoon_tea, it.afternoonTea)
            appendMenuSection(builder, R.string.dinner, it.dinner)

            // Menu notes follow a blank line and are followed by ":" and a newline, with no bold
            // span. If every section is empty, the text starts with the blank line.
            if (!it.notes.isNullOrEmpty()) {
                builder.append("\n\n")
                builder.append(it.notes).append(":\n")
            }

            // The menu text row is shown only when at least one section or the notes produced
            // text. The picture below is handled independently of it.
            if (builder.toString().isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.child_detail_ll_menu).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(R.id.child_detail_tv_menu).setText(builder, TextView.BufferType.SPANNABLE)
                requireView().findViewById<CustomTextView>(R.id.child_detail_tv_menu).setFont(0)
            }

            if (!it.picture.isNullOrEmpty()) {
                requireView().findViewById<MediaView>(R.id.child_detail_media_menu).visibility = View.VISIBLE
                requireView().findViewById<MediaView>(R.id.child_detail_media_menu).setMedia(activityOrThrow, it.picture)
            }
        }
    }

    /**
     * Both requests read the date and child id from the arguments, defaulting to "". Each call
     * creates a new DataApiClient.
     */
    fun loadDailyInfo() {
        val date = requireArguments().getString("detail_child_date", "")
        val childID = requireArguments().getString("detail_child_id", "")
        val presenter = getPresenter()
        val activity = activityOrThrow
        // The stats call sends the stored centre id, user id and token, each "" when missing, plus
        // the child id and date. A ChildDetailCallback built from the activity and presenter
        // captured above is passed with the request.
        DataApiClient().dataApi.getChildDailyStatsV2(
                AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
                AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
                childID,
                date
        ).x(ChildDetailCallback(activity, presenter))
        // The weather request is made only when a centre location is stored. Its results go to a
        // ResponseHandler built with the presenter and code 0, and a SwitchedConsumer built with
        // code 1 and the presenter.
        val location = AppPrefs.preferences?.getString("pref_centre_location", "") ?: ""
        if (location.isNotEmpty()) {
            bm.d_2(DataApiClient().rxDataApi.getWeather(date, location).c(jm.a_2.a), rl.b_2.a())
                    .a(yl.e_2(ResponseHandler(getPresenter(), 0), SwitchedConsumer(1, getPresenter())))
        }
    }

    /**
     * The entity is sent as the "intent_detail_entity" extra on the "intent_filter_child_detail"
     * action. LocalBroadcastManager delivers it only to receivers registered inside this app
     * process.
     */
    fun broadcastChildDetail(detailEntity: ChildDetailV2Entity?) {
        val intent = Intent("intent_filter_child_detail")
        intent.putExtra("intent_detail_entity", detailEntity)
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activityOrThrow).sendBroadcast(intent)
    }

    /**
     * Adds one "<title>:\n<value>" section. For example, breakfast "Toast" and then lunch "Rice"
     * give "Breakfast:\nToast\n\nLunch:\nRice", with only the title lines in bold.
     */
    fun appendMenuSection(builder: SpannableStringBuilder, titleRes: Int, value: String?) {
        // A null or empty value adds nothing, not even a separator, so missing meals leave no
        // gaps.
        if (value == null || value.isEmpty()) return
        // A blank line is added only between sections, never before the first one.
        if (builder.isNotEmpty()) {
            builder.append("\n\n")
        }
        val boldTf = UiUtils.getTypefaceForStyle(activityOrThrow, Typeface.BOLD)
        val start = builder.length
        builder.append(getString(titleRes)).append(":\n")
        // The span covers the title, the colon and the newline. SPAN_EXCLUSIVE_EXCLUSIVE keeps the
        // value appended next from inheriting the bold typeface.
        builder.setSpan(CustomTypefaceSpan(boldTf), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(value)
    }

    override fun showMessage(title: String?, message: String?, isAlert: Boolean) {

    }

    /**
     * Orders entries by ascending timestamp date. Either timestamp being null throws at the !!.
     */
    class TimestampComparator : Comparator<ReportEntity> {
        override fun compare(o1: ReportEntity, o2: ReportEntity): Int {
            return compareValues(o1.timestamp!!.date, o2.timestamp!!.date)
        }
    }

    companion object {
        /**
         * Used as the literal zero throughout: list index, day offset, padding, image size
         * arguments and the "no portion" value in comparisons.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_child_daily_info
    }

    override fun getModelClass(): Class<ChildNotePresenter> {
        return ChildNotePresenter::class.java
    }

    /**
     * Pull-to-refresh reloads the data. showChildDetail later stops the refreshing indicator.
     */
    override fun onRefresh() {
        loadDailyInfo()
    }

    /**
     * This ChildDetailView callback simply reruns loadDailyInfo, so each invocation issues fresh
     * stats and weather requests.
     */
    override fun hideLoading3() {
        loadDailyInfo()
    }

    /**
     * A null entity hides the UV alert row and clears its text. Otherwise the row shows the uv
     * value, which may be null or empty.
     */
    override fun showInfo(infoEntity: InfoEntity?) {
        if (infoEntity == null) {
            requireView().findViewById<LinearLayout>(R.id.child_detail_ll_uv_alert).visibility = View.GONE
            requireView().findViewById<CustomClickTextView>(R.id.child_detail_tv_uv_alert).text = ""
            return
        }
        requireView().findViewById<LinearLayout>(R.id.child_detail_ll_uv_alert).visibility = View.VISIBLE
        requireView().findViewById<CustomClickTextView>(R.id.child_detail_tv_uv_alert).text = infoEntity.uv
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
