package app.ui.handlers

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View

import androidx.viewpager.widget.ViewPager

import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.EntityStringUtils
import au.com.dortelio.ui.attendancedetail.AttendanceDetailActivity
import au.com.dortelio.ui.norrotia.NorroTiaActivity
import au.com.dortelio.ui.quasadex.QuasaDexActivity
import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity
import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView

import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

import app.checklist.ChecklistFragment
import app.childdetail.ChildDetailMenuDialog
import compat.ColorResources
import app.datetime.DateUtils2
import app.resources2.ViewIds
import app.login.LoginFragment
import app.quasadex.DateSelectClickListener
import app.quasadex.DialogDismissListener
import app.config.UiUtils

import java.util.Calendar
import java.util.Date
import java.util.Locale

import vg.k0_2
import vg.q_2
import vg.e0_2

class ClickDispatcher(private val action: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            2 -> {
                (target as ChecklistFragment).submitChecklist(null, true)
            }
            1 -> {
                (target as NorroTiaActivity).apply {
                    val mIndex =
                        (findCachedView(ViewIds.casual_booking_week_pager) as ViewPager).currentItem
                    (findCachedView(ViewIds.casual_booking_week_pager) as ViewPager).currentItem =
                        mIndex - 1
                }
            }
            5 -> {
                (target as QuasaDexActivity).apply {
                    val builder = AlertDialog.Builder(this)
                    val factory = LayoutInflater.from(this)
                    val dialogView = factory.inflate(R.layout.dialog_multiple_date, null)

                    val currentCalender: Calendar = Calendar.getInstance()
                    currentCalender.time = Date()
                    val currentDate = com.prolificinteractive.materialcalendarview.CalendarDay(
                        currentCalender.get(Calendar.YEAR),
                        currentCalender.get(Calendar.MONTH) + 1,
                        currentCalender.get(Calendar.DAY_OF_MONTH)
                    )

                    currentCalender.add(Calendar.YEAR, 1)
                    val nextYear = com.prolificinteractive.materialcalendarview.CalendarDay(
                        currentCalender.get(Calendar.YEAR),
                        currentCalender.get(Calendar.MONTH) + 1,
                        currentCalender.get(Calendar.DAY_OF_MONTH)
                    )

                    // limit the calendar to one year from today, weeks starting on Monday
                    val calendarView = dialogView.findViewById<MaterialCalendarView>(ViewIds.calendarView)
                    val state = calendarView.W
                    val stateBuilder = calendarView.g_2(state)
                    stateBuilder.b = ao.d_2.MONDAY
                    stateBuilder.d = currentDate
                    stateBuilder.e = nextYear
                    stateBuilder.a = com.prolificinteractive.materialcalendarview.c_2.MONTHS
                    stateBuilder.a()
                    dialogView.findViewById<MaterialCalendarView>(ViewIds.calendarView).setSelectionMode(2)

                    val dates = EntityStringUtils.split(
                        ",",
                        (findCachedView(ViewIds.not_attendance_tv_date) as CustomTextView).text.toString()
                    ).toTypedArray()

                    for (date in dates) {
                        try {
                            val selectedCalendar =
                                dialogView.findViewById<MaterialCalendarView>(ViewIds.calendarView)
                            val trimmed = date.trim { it <= ' ' }
                            val formatterBuilder = co.c_2()
                            formatterBuilder.f("yyyy-MM-dd")
                            selectedCalendar.setDateSelected(
                                com.prolificinteractive.materialcalendarview.CalendarDay.a(
                                    ao.g_2.V(trimmed, formatterBuilder.p(Locale.US))
                                ), true
                            )
                        } catch (exception: Exception) {
                        }
                    }
                    builder.setCancelable(true)
                    builder.setView(dialogView)
                    builder.setPositiveButton(
                        getText(R.string.ok), DateSelectClickListener(dialogView, this)
                    )
                    builder.setNegativeButton(
                        getText(R.string.cancel), DialogDismissListener(0)
                    )
                    builder.show()
                }
            }
            0 -> {
                (target as AttendanceDetailActivity).apply {
                    mCal.add(Calendar.WEEK_OF_YEAR, -1)
                    refreshDateLabels(true)
                }
            }
            3 -> {
                (target as ChildDetailMenuDialog).apply {
                    listener?.openChildGoals()
                    dismiss()
                }
            }
            4 -> {
                (target as LoginFragment).apply {
                    attemptLogin()
                }
            }
            6 -> {
                (target as AlertDialog).apply {
                    dismiss()
                }
            }
            8 -> {
                (target as TimelinePdfViewActivity).apply {
                    val permission =
                        (ColorResources.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED)

                    when (permission) {
                        false -> {
                            requestPermissions(
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0
                            )
                        }
                        else -> {
                            downloadPdf()
                        }
                    }
                }
            }
            7 -> {
                (target as AddDalveLixActivity).apply {
                    if ((findCachedView(ViewIds.staff_diary_add_tv_end_time) as CustomEditText).text.isNullOrEmpty()) {
                        (findCachedView(ViewIds.staff_diary_add_tv_end_time) as CustomEditText).setText(
                            (findCachedView(ViewIds.staff_diary_add_tv_start_time) as CustomEditText).text
                        )
                    }
                    var mStartTime: Date? = null
                    val mStartTimeString =
                        (findCachedView(ViewIds.staff_diary_add_tv_start_time) as CustomEditText).text
                    if (!mStartTimeString.isNullOrEmpty()) {
                        val mTimeStamp = DateUtils2.parseToMillis(
                            (findCachedView(ViewIds.staff_diary_add_tv_start_time) as CustomEditText).text?.toString(),
                            "yyyy-MM-dd HH:mm"
                        )

                        if (mTimeStamp > -1) {
                            mStartTime = Date(mTimeStamp)
                        }
                    }
                    UiUtils.showDatePicker(this,
                        findCachedView(ViewIds.staff_diary_add_tv_end_time) as CustomEditText,
                        mStartTime, null, true, true, true, null
                    )
                }
            }
            else -> {
                val controlView = (target as StyledPlayerControlView.i_2).`this$0$`
                val player = controlView.p0
                if (player != null) {
                    val parameters = player.M()
                    val currentPlayer = controlView.p0
                    val parametersBuilder = parameters.b()
                    // copy the currently disabled track types and add type 3 to them
                    val typesBuilder = q_2.a_2<Int>()
                    val disabledTypes = parameters.Z
                    typesBuilder.c(disabledTypes.size + typesBuilder.b)
                    typesBuilder.b = disabledTypes.f(typesBuilder.b, typesBuilder.a)
                    typesBuilder.d(3)
                    val count = typesBuilder.b
                    val disabledTrackTypes: q_2<*>
                    if (count != 0) {
                        if (count != 1) {
                            disabledTrackTypes = q_2.p<Any>(count, *typesBuilder.a)
                            typesBuilder.b = disabledTrackTypes.size
                            typesBuilder.c = true
                        } else {
                            disabledTrackTypes = k0_2(typesBuilder.a[0])
                        }
                    } else {
                        disabledTrackTypes = e0_2.K
                    }
                    @Suppress("UNCHECKED_CAST")
                    currentPlayer.s(parametersBuilder.d(disabledTrackTypes as q_2<Int>).a())
                    controlView.H0.dismiss()
                }
            }
        }
    }
}
