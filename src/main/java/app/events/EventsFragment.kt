/*
 * Shows a month calendar with the events of the signed-in user's centre, plus a list of those
 * events, with CalendarPresenter doing the loading. initViews must run first: it attaches this
 * fragment to the presenter, loads the calendar's own month and year, and starts a PDF request
 * whose callback reports to the presenter. The presenter answers through showEvents, which fills
 * both the calendar and the list, and through showPdfUrl, which stores a URL in the right toolbar
 * button's tag for hideKeyboard to open later. The last non-empty event list is kept in `events`
 * so that granted permissions can export it to PDF.
 */
package app.events

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.CalendarEntity
import au.com.dortelio.ui.eventdetail.EventDetailActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.view.CalendarView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import app.base.BasePresenterFragment
import app.config.NavigatorHolder.Navigator
import listener.OnItemClickListener
import app.network.DataApiClient
import prefs.AppPrefs
import app.resources2.ViewIds.calendar_calendar_view
import app.resources2.ViewIds.calendar_recycler_view
import app.resources2.ViewIds.calendar_tv_events
import app.resources2.ViewIds.toolbar_btn_filter
import app.resources2.ViewIds.toolbar_btn_right
import app.resources2.ViewIds.toolbar_txt_title
import app.ui.RecyclerDivider

class EventsFragment
    : BasePresenterFragment<CalendarScreen, CalendarPresenter>(), CalendarScreen,
    OnItemClickListener, CalendarView.OnDateChangeListener {

    // region Properties
    private var currentYear = 0
    // Set only when showEvents gets a non-empty list. An empty result keeps the old list, and the
    // value stays null if events never arrived; that value is what a permission grant exports.
    private var events: List<CalendarEntity>? = null
    // endregion

    // region Builder
    override fun getLayoutId() = R.layout.fragment_calendar

    override fun getModelClass() = CalendarPresenter::class.java
    // endregion

    // region UI
    override fun initViews() {
        // Done before any presenter call below, since the presenter reports back through this
        // screen.
        attachView(this)

        val context = activityOrThrow

        val linearLayoutManager = LinearLayoutManagerWrapper(
            LinearLayoutManager.VERTICAL, false)
        // If the fragment has no view yet, this ?. chain skips the list setup, while the
        // requireView calls below would throw.
        view?.findViewById<RecyclerView>(calendar_recycler_view)?.apply {
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            addItemDecoration(
                RecyclerDivider(context, R.drawable.divider_line))
        }

        requireView().findViewById<AppCompatImageButton>(toolbar_btn_filter)
            .setOnClickListener(ClickActionListener(this, 0))
        requireView().findViewById<CalendarView>(calendar_calendar_view).apply {
            setOnDateChangeListener(this@EventsFragment)
            // Seeds the tracked year from the calendar, so later month changes within the same
            // year only redraw and do not reload.
            currentYear = year
        }

        // The first load is the calendar's own month and year, so the year check above holds.
        val calendar = requireView().findViewById<CalendarView>(calendar_calendar_view)!!
        presenter.loadEvents(activityOrThrow, calendar.month, calendar.year)

        // Request the calendar for the signed-in user of the current centre
        val calendarPresenter = presenter
        val apiClient = DataApiClient()
        // Each value falls back to an empty string when preferences are unavailable or the key is
        // absent.
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        // The reply goes to CalendarRequestCallback, which holds the presenter rather than this
        // fragment.
        apiClient.dataApi.getEventsPdf(centreId, userId, token)
            .enqueue(CalendarRequestCallback(calendarPresenter))
    }

    override fun setupToolbar() {
        super.setupToolbar()

        requireView().findViewById<CustomTextView>(toolbar_txt_title).setText(R.string.title_calendar)
        // Kept hidden until showPdfUrl makes it visible with a URL in its tag.
        requireView().findViewById<AppCompatImageButton>(toolbar_btn_right).visibility = View.GONE
        requireView().findViewById<AppCompatImageButton>(toolbar_btn_right).setImageResource(R.drawable.ic_action_pdf)
        requireView().findViewById<AppCompatImageButton>(toolbar_btn_filter).setImageResource(R.drawable.ic_event_add)
    }
    // endregion

    // region Interaction
    override fun onItemClick(position: Int, view: View, data: Any?) {
        val context = activityOrThrow
        // The list adapter must pass a CalendarEntity here, or the cast throws ClassCastException.
        val event = data as CalendarEntity

        val intent = Intent(context, EventDetailActivity::class.java).also {
            // Only the event id is passed, so the detail screen works from that id.
            it.putExtra("intent_event_details", event.id)
        }

        context.startActivity(intent)
    }

    override fun hideKeyboard() {
        val tag = requireView().findViewById<AppCompatImageButton>(toolbar_btn_right).tag
        // Requires showPdfUrl to have set the tag first, because a null tag makes this cast throw.
        val url = tag as String
        val context = activityOrThrow
        val centreName = AppPrefs.preferences
            ?.getString("pref_centre_name", "")
            .orEmpty()

        Navigator.openPdfOrWebUrl(context, url, centreName)
    }

    override fun onMonthChanged(month: Int, year: Int) {
        // Moving from December to January changes the year, so events reload for the new month.
        // Moving from March to April keeps the year, so the calendar only redraws from the events
        // it already holds.
        if (year != currentYear) {
            currentYear = year

            presenter.loadEvents(activityOrThrow, month, year)
        } else {
            requireView().findViewById<CalendarView>(calendar_calendar_view).updateCalendar()
        }
    }
    // endregion

    // region Calendar view
    override fun showEvents(events: List<CalendarEntity>?) {
        (activityOrThrow as MainActivity).isPendingReturn = true
        // The calendar gets the list even when it is null or empty, so old markers are replaced.
        requireView().findViewById<CalendarView>(calendar_calendar_view).apply {
            this.events = events
            updateCalendar()
        }

        // With no events, the header, the list and the filter button are all hidden.
        if (events.isNullOrEmpty()) {
            requireView().findViewById<CustomTextView>(calendar_tv_events).visibility = View.GONE
            view?.findViewById<RecyclerView>(calendar_recycler_view)?.visibility = View.GONE
            requireView().findViewById<AppCompatImageButton>(toolbar_btn_filter).visibility = View.GONE
        } else {
            this.events = events

            requireView().findViewById<CustomTextView>(calendar_tv_events).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(calendar_recycler_view).visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageButton>(toolbar_btn_filter).visibility = View.VISIBLE

            val context = activityOrThrow
            // A new adapter is built on each call, with this fragment handling item clicks.
            val adapter = CalendarEventAdapter(context, this, events)

            requireView().findViewById<RecyclerView>(calendar_recycler_view).adapter = adapter
        }
    }
    // endregion

    // region Presenter
    override fun showPdfUrl(url: String) {
        requireView().findViewById<AppCompatImageButton>(toolbar_btn_right).visibility = View.VISIBLE
        // hideKeyboard reads this tag later to open the PDF.
        requireView().findViewById<AppCompatImageButton>(toolbar_btn_right).tag = url
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result array leaves things as they are. Any one denied permission also returns
        // early without exporting.
        if (grantResults.isNotEmpty()) {
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return // exit
                }
            }

            // Exports the last stored list (possibly null) for the month the calendar now shows.
            presenter.exportToPdf(activityOrThrow, events,
                requireView().findViewById<CalendarView>(calendar_calendar_view).month)
        }
    }
    // endregion

    companion object {
        // region Constants
        const val DEFAULT_VIEW_TYPE = 0
        // endregion
    }
}
