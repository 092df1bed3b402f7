/*
 * The screen asks the presenter for the event by id. showCalendarEntries fills the fields from the
 * first entity returned, builds one tag per room and decides whether the RSVP row is shown. An
 * RSVP tap reaches onRsvpClicked, which either submits through the presenter at once or opens a
 * dialog with a count spinner whose OK button submits. showRsvpResult then hides loading and
 * reports the outcome. The loaded event is kept in a field that gates every answer, and views come
 * through a cache that stores only views that were found.
 */
package au.com.dortelio.ui.eventdetail;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import app.config.UiUtils;
import app.resources2.ViewIds;
import app.ui.clicks.ClickDispatcher;
import app.ui.clicks.RsvpDialogClickListener;
import app.ui.clicks.RsvpPresenter;
import app.ui.clicks.RsvpView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import prefs.AppPrefs;

/**
 * Shows one centre event, whose id comes in "intent_event_details": its title, start and end, the
 * rooms it is for and its description. Parents of a centre with event RSVP turned on answer it
 * (going, maybe, not attending); going and maybe ask first how many people will come.
 */
public final class EventDetailActivity extends BaseViewModelActivity<RsvpView, RsvpPresenter> implements RsvpView {
    public static final int DEFAULT_POSITION = 0;
    /** The most people one answer can bring. */
    public static final int MAX_PEOPLE = 10;

    /**
     * Maps a view id to its View for findCachedView.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /** The event shown; null until it has loaded. */
    public CalendarEntity event;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_event_detail;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.events);
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);
        String eventId = getIntent().getStringExtra("intent_event_details");
        // Without an event id there is nothing to show.
        if (eventId == null || eventId.isEmpty()) {
            finish();
            return;
        }
        // The RSVP row stays hidden until the event loads and showCalendarEntries decides it may
        // be answered.
        findCachedView(ViewIds.ll_event_detail_rsvp).setVisibility(View.GONE);
        // All three buttons get the same dispatcher kind; onRsvpClicked tells them apart by view
        // id and uses the button text as the answer.
        findCachedView(ViewIds.event_detail_btn_going).setOnClickListener(new ClickDispatcher(this, 0));
        findCachedView(ViewIds.event_detail_btn_maybe).setOnClickListener(new ClickDispatcher(this, 0));
        findCachedView(ViewIds.event_detail_btn_not_attending).setOnClickListener(new ClickDispatcher(this, 0));
        showLoading();
        getPresenter().loadCalendar(eventId);
    }

    @Override
    public final void showCalendarEntries(List<CalendarEntity> calendarEntities) {
        // The server answers with a list holding the event; an empty answer closes the screen.
        if (calendarEntities == null || calendarEntities.isEmpty()) {
            showMessageRes(R.string.update_fails);
            finish();
            return;
        }
        // Only the first entity is shown; any further entries are ignored.
        CalendarEntity calendarEntity = calendarEntities.get(0);
        this.event = calendarEntity;
        ((TextView) findCachedView(ViewIds.event_detail_tv_title)).setText(calendarEntity.getTitle());
        ((TextView) findCachedView(ViewIds.event_detail_tv_start_date)).setText(formatDate(calendarEntity.getStartDate()));
        ((TextView) findCachedView(ViewIds.event_detail_tv_end_date)).setText(formatDate(calendarEntity.getEndDate()));
        ((TextView) findCachedView(ViewIds.event_detail_tv_description)).setText(calendarEntity.getDescription());
        LinearLayout roomsLayout = (LinearLayout) findCachedView(ViewIds.event_detail_v_rooms);
        // Old tags are cleared first, so a repeated load does not duplicate rooms.
        roomsLayout.removeAllViews();
        List<RoomEntity> rooms = calendarEntity.getRooms();
        if (rooms == null || rooms.isEmpty()) {
            roomsLayout.setVisibility(View.GONE);
        } else {
            roomsLayout.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(this);
            for (RoomEntity room : rooms) {
                // Inflated against roomsLayout for its layout params but not attached, because
                // addView below attaches it.
                TextView tag = (TextView) inflater.inflate(R.layout.item_room_tag, roomsLayout, false);
                tag.setText(room.getRoomName());
                roomsLayout.addView(tag);
            }
        }
        // Only parents answer, and only where the centre offers event RSVP; a day the centre is
        // closed takes no answers.
        SharedPreferences preferences = AppPrefs.preferences;
        boolean rsvpOn = preferences != null && preferences.getBoolean("PREF_CONFIG_EVENTS_RSVP", false);
        // The row shows only when all three hold. For example, RSVP on, a parent user and an open
        // centre give VISIBLE, while any one of them false gives GONE.
        boolean canAnswer = rsvpOn && UiUtils.isParentUser() && !calendarEntity.isCentreClosed();
        findCachedView(ViewIds.ll_event_detail_rsvp).setVisibility(canAnswer ? View.VISIBLE : View.GONE);
    }

    /**
     * An RSVP button was tapped; its text is the answer sent. Not attending is sent at once, the
     * other answers first ask how many people will come (RsvpDialogClickListener sends them).
     */
    public final void onRsvpClicked(TextView view) {
        // Taps that arrive before the event has loaded are ignored.
        if (this.event == null) {
            return;
        }
        String action = view.getText().toString();
        if (view.getId() == ViewIds.event_detail_btn_not_attending) {
            showLoading();
            // Not attending always sends a count of 0.
            getPresenter().submitRsvp(action, this.event.getId(), 0);
            return;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_rsvp, null);
        ((TextView) dialogView.findViewById(ViewIds.dialog_rsvp_note_lb_title)).setText(action);
        List<String> counts = new ArrayList<>();
        // The spinner holds "1" to "10", so its first position means one person.
        for (int i = 1; i <= MAX_PEOPLE; i++) {
            counts.add(String.valueOf(i));
        }
        Spinner spinner = (Spinner) dialogView.findViewById(ViewIds.dialog_rsvp_spn_people);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, counts);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        // The listener gets the dialog, this activity, the answer text and the dialog view holding
        // the count spinner.
        dialogView.findViewById(ViewIds.dialog_rsvp_btn_ok).setOnClickListener(new RsvpDialogClickListener(dialog, this, action, dialogView));
        dialog.show();
    }

    @Override
    public final void showRsvpResult(boolean success) {
        // Hides the loading shown before either submit path.
        hideLoading();
        showMessageRes(success ? R.string.success : R.string.update_fails);
    }

    @Override
    public final Class<RsvpPresenter> getPresenterClass() {
        return RsvpPresenter.class;
    }

    @Override
    public final View findCachedView(int id) {
        View view = (View) viewCache.get(id);
        // Only views that were found are cached, so a missing id is looked up again next time.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /** "Mar 05, 2024 14:30" in the device's time zone; empty when the date is missing. */
    private static String formatDate(BaseEntity.DateEntity date) {
        return date != null ? date.getDateString("MMM dd, yyyy HH:mm") : "";
    }
}
