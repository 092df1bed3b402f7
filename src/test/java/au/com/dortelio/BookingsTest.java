/*
 * Covers a parent's booking screens under Robolectric on a fixed small screen, so recycler rows
 * are laid out and can be found and tapped. openBookings signs in, opens casual bookings from the
 * home menu, and waits until a room is picked and its month has loaded. monthShown, openDay and
 * cell then give a tappable calendar cell. Where each selection starts new loads, settle waits
 * wall-clock time, and dialogShowing finds a dialog by its text. centreRow opens the drawer's
 * Centre group for the tests that use it. Every test ends by checking the records in the service's
 * store through Store.text, as well as the screen.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.DayAvailabilityEntity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.browser.WebViewActivity;
import au.com.dortelio.ui.casualdetail.CasualDetailActivity;
import au.com.dortelio.ui.invitefamilymembers.InviteMembersActivity;
import au.com.dortelio.ui.melnonex.MelnoNexActivity;
import au.com.dortelio.ui.norrotia.NorroTiaActivity;
import au.com.dortelio.ui.parentdetails.ParentDetailsActivity;
import au.com.dortelio.ui.reenrolments.WelteRexActivity;
import au.com.dortelio.ui.view.CasualCalendarView;
import standin.Store;

/** Parents' casual bookings, statements, the drawer's web rows and their own details, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookingsTest extends StandInTest {
    /** Next month's calendar shows Ava's room's open days; a tap shows a day's places, a long tap and submit book it. */
    @Test
    public void parentBooksCasualDay() throws Exception {
        NorroTiaActivity booking = openBookings();
        // texts collects the strings shown under a view, so the room filter must list the room and
        // the child spinner the child.
        assertTrue(AppTestSupport.texts(booking.findViewById(ViewIds.report_list_spn_filter)).contains("Possums"));
        assertTrue(AppTestSupport.texts(booking.findViewById(ViewIds.report_list_spn_room)).contains("Ava Citizen"));
        CasualCalendarView calendar = booking.findViewById(ViewIds.casual_booking_calendar_view);
        // Next month is shown so the open days used are in the future; monthShown waits for that
        // month's data.
        AppTestSupport.tap(calendar.findViewById(ViewIds.calendar_view_btn_next_month));
        monthShown(calendar);
        int day = openDay(calendar);
        // The date is read before any tap, so later lookups stay fixed even when the calendar
        // reloads.
        String date = calendar.mAdapter.entities.get(day).getNorroTia().getAttendanceDate();
        // A long press shows the day's details in a dialog, found here by its date.
        cell(calendar, day).performLongClick();
        Dialog details = dialogShowing(date);
        assertTrue(AppTestSupport.texts(details.getWindow().getDecorView()).toString(),
                AppTestSupport.texts(details.getWindow().getDecorView()).containsAll(List.of("Possums", "$95.5", "#2")));
        details.dismiss();
        // A plain tap selects the day; the button bar appears and the counter reads "(1)" for one
        // selected day.
        AppTestSupport.tap(cell(calendar, day));
        AppTestSupport.idleUntil(() -> booking.findViewById(ViewIds.casual_booking_ll_button).getVisibility() == View.VISIBLE);
        assertEquals("(1)", ((android.widget.TextView) booking.findViewById(ViewIds.casual_booking_tv_num_booking)).getText().toString());
        AppTestSupport.tap(booking.findViewById(ViewIds.casual_booking_rl_submit));
        AppTestSupport.idleUntil(() -> booking.getString(R.string.casual_booked).equals(ShadowToast.getTextOfLatestToast()));
        // first returns the booking stored for the selected date; its child, child name and room
        // must match the one picked.
        JsonObject booked = service.store.first("casualbookings", record -> date.equals(Store.text(record, "attendancedate")));
        assertEquals("ch-ava", Store.text(booked, "childid"));
        assertEquals("Ava Citizen", Store.text(booked, "child"));
        assertEquals("r1", Store.text(booked, "roomid"));
        // The calendar reloads after booking, and the day must then show as booked for the child
        // with one place left.
        AppTestSupport.idleUntil(() -> calendar.mAdapter.entities.stream().anyMatch(entity -> entity.getNorroTia() != null
                && date.equals(entity.getNorroTia().getAttendanceDate()) && entity.isBooked("ch-ava") && entity.getVacancy() == 1));
    }

    /** In the weekly list, next week's Monday is full (two other families booked it); its bell asks for an alert when a place comes up. */
    @Test
    public void parentAsksForAlertOnFullDay() throws Exception {
        // Next week's Monday, as the screen's weeks begin.
        java.util.Calendar week = java.util.Calendar.getInstance();
        // Setting the weekday moves within the current week. With the week starting on a Sunday
        // and today a Wednesday, this gives the Monday two days earlier, and adding 7 days gives
        // next week's Monday.
        week.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        week.add(java.util.Calendar.DAY_OF_MONTH, 7);
        // Formatted with the US locale so the date string uses ASCII digits, as stored records do.
        String monday = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(week.getTime());
        for (String child : new String[]{"ch-other1", "ch-other2"}) {
            // Two bookings for other children in the same room on that Monday go into the store
            // before the screen opens, so its first load already sees the day as full.
            service.store.all("casualbookings").add(com.google.gson.JsonParser.parseString("{\"parentid\": \"u-other\", \"childid\": \"" + child
                    + "\", \"roomid\": \"r1\", \"roomname\": \"Possums\", \"attendancedate\": \"" + monday + "\", \"status\": \"booked\"}"));
        }
        NorroTiaActivity booking = openBookings();
        // The filter button switches to the weekly list, which holds seven days.
        AppTestSupport.tap(booking.findViewById(ViewIds.toolbar_btn_filter));
        AppTestSupport.idleUntil(() -> booking.getDayAdapter() != null && booking.getDayAdapter().items.size() == 7);
        // Switching views starts further loads; waiting them out keeps their answers from landing
        // after the next tap.
        settle();
        // The right arrow moves on one week; the wait below only ends when the first day is the
        // target Monday and the second day shows two places, so old data can't pass.
        AppTestSupport.tap(booking.findViewById(ViewIds.casual_booking_imv_right));
        RecyclerView days = booking.findViewById(ViewIds.casual_booking_rev_days);
        AppTestSupport.idleUntil(() -> booking.getDayAdapter() != null && booking.getDayAdapter().items.size() == 7
                && monday.equals(booking.getDayAdapter().items.get(0).getNorroTia().getAttendanceDate())
                && booking.getDayAdapter().items.get(1).getVacancy() == 2);
        PostsTest.row(days, null);
        AppTestSupport.idleUntil(() -> days.findViewHolderForAdapterPosition(0) != null);
        // The full day's row shows the unavailable text, and its bell is visible.
        assertTrue(AppTestSupport.texts(days.getChildAt(0)).contains(booking.getString(R.string.unavailable)));
        View bell = days.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.item_casual_booking_day_imv_notification);
        assertEquals(View.VISIBLE, bell.getVisibility());
        AppTestSupport.tap(bell);
        // Confirming with the positive button is followed by a second dialog saying the parent
        // will be told of a free place.
        AppTestSupport.tap(dialogShowing(booking.getString(R.string.alert_me_when_available)).findViewById(android.R.id.button1));
        dialogShowing(booking.getString(R.string.you_will_be_notice_if_spot_made_avai));
        // The wait-list record must name the child and room for that Monday.
        JsonObject waiting = service.store.first("casualwaitlist", record -> monday.equals(Store.text(record, "attendancedate")));
        assertEquals("ch-ava", Store.text(waiting, "childid"));
        assertEquals("r1", Store.text(waiting, "roomid"));
    }

    /** A day before today can't be picked; the screen says so and nothing is selected. */
    @Test
    public void pastDayIsRefused() throws Exception {
        NorroTiaActivity booking = openBookings();
        CasualCalendarView calendar = booking.findViewById(ViewIds.casual_booking_calendar_view);
        // The previous month lies entirely before today, so the first day with an event there is
        // in the past.
        AppTestSupport.tap(calendar.findViewById(ViewIds.calendar_view_btn_prev_month));
        monthShown(calendar);
        int first = calendar.mAdapter.entities.indexOf(calendar.mAdapter.entities.stream().filter(DayAvailabilityEntity::isHasEvent).findFirst().get());
        AppTestSupport.tap(cell(calendar, first));
        dialogShowing(booking.getString(R.string.msg_casual_booking_can_select_date));
        // getSelectedDays may still be null when nothing has ever been picked, so null and empty
        // both count as nothing selected.
        assertTrue(booking.getSelectedDays() == null || booking.getSelectedDays().isEmpty());
    }

    /** The booking screen's info button lists the family's booked and waitlisted days; one is cancelled. */
    @Test
    public void parentCancelsCasualDay() throws Exception {
        NorroTiaActivity booking = openBookings();
        // The info button starts the detail screen for a result; peek waits for it without using
        // it up.
        AppTestSupport.tap(booking.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(() -> shadowOf(booking).peekNextStartedActivityForResult() != null);
        // getNextStartedActivityForResult takes that request, and its intent starts the detail
        // screen.
        CasualDetailActivity detail = AppTestSupport.launch(CasualDetailActivity.class, shadowOf(booking).getNextStartedActivityForResult().intent);
        RecyclerView list = detail.findViewById(ViewIds.casual_detail_recycler_view);
        // Four booked and waitlisted days come from the store, so four rows are expected.
        AppTestSupport.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 4);
        assertTrue(AppTestSupport.texts(list).containsAll(List.of("2030-03-04", "2030-03-05", "2030-03-06", "2030-03-07", "BOOKED", "WAITLIST")));
        // row finds the list row showing that date, and its delete button cancels that booking.
        AppTestSupport.tap(PostsTest.row(list, "2030-03-04").findViewById(ViewIds.item_home_btn_delete));
        AppTestSupport.idleUntil(() -> String.format(detail.getString(R.string.cancel_casual_success), "2030-03-04").equals(ShadowToast.getTextOfLatestToast()));
        // The record with id cb1 is gone from the store once the toast has shown.
        assertNull(service.store.byId("casualbookings", "cb1"));
        AppTestSupport.idleUntil(() -> list.getChildCount() == 3 && !AppTestSupport.texts(list).contains("2030-03-04"));
        // The detail screen sets RESULT_OK after a cancellation.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    /** The drawer's Statement/Invoices opens the statements page of the parent's account. */
    @Test
    public void parentOpensStatements() throws Exception {
        // parentFamily returns the drawer's menu list.
        RecyclerView menu = ChildrenTest.parentFamily();
        AppTestSupport.tap(PostsTest.row(menu, menu.getContext().getString(R.string.statement_invoices)));
        MelnoNexActivity statements = AppTestSupport.launch(MelnoNexActivity.class, AppTestSupport.nextStartedActivity());
        String token = Store.text(service.store.byId("users", "u-parent"), "token");
        // The token is read from the store after sign-in, so the expected address holds the centre
        // id, the parent id and the token actually issued.
        assertEquals("https://www.portal.example/app/statements.aspx?cId=c1&pId=u-parent&tkn=" + token,
                shadowOf((WebView) statements.findViewById(ViewIds.statement_invoices_view_wv)).getLastLoadedUrl());
    }

    /** The drawer's CCS calculator, loyalty points and the centre's Facebook page open their addresses. */
    @Test
    public void parentOpensDrawerWebRows() throws Exception {
        RecyclerView menu = ChildrenTest.parentFamily();
        AppTestSupport.tap(PostsTest.row(menu, menu.getContext().getString(R.string.ccs_calculator)));
        // The calculator row opens the in-app WebViewActivity with its address in the
        // intent_web_url extra.
        Intent calculator = AppTestSupport.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), calculator.getComponent().getClassName());
        assertEquals("https://www.childcare-portal.example/app/subsidy-calculator.aspx", calculator.getStringExtra("intent_web_url"));
        AppTestSupport.tap(PostsTest.row(menu, menu.getContext().getString(R.string.loyalty_points)));
        // Tapping loyalty points expands the row to show the balance, 120; tapping that row opens
        // an outside view intent.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains("120"));
        AppTestSupport.tap(PostsTest.row(menu, "120"));
        Intent loyalty = AppTestSupport.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, loyalty.getAction());
        // The loyalty address carries the parent id and the centre id as query values.
        assertEquals("https://www.childcare-portal.example/?id=u-parent&cId=c1", loyalty.getDataString());
        // The centre's social row starts a view intent with an app-scheme link that wraps the page
        // address.
        AppTestSupport.tap(centreRow(menu, menu.getContext().getString(R.string.facebook_url)));
        assertEquals("fb://facewebmodal/f?href=https://facebook.example/sunnyhill", AppTestSupport.nextStartedActivity().getDataString());
    }

    /** The drawer's re-enrol row: Ava will need care next year, Mondays mornings and Wednesdays afternoons. */
    @Test
    public void parentReEnrolsChild() throws Exception {
        WelteRexActivity enrol = openReEnrolment();
        android.widget.Spinner child = enrol.findViewById(ViewIds.re_enrolment_spn_child_name);
        // Position 1 is picked, and the wait confirms that the child's name is then shown.
        child.setSelection(1);
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(child).contains("Ava Citizen"));
        AppTestSupport.tap(enrol.findViewById(ViewIds.re_enrolment_cb_require));
        android.view.ViewGroup sessions = enrol.findViewById(ViewIds.re_enrolment_ll_session);
        // Session rows 0 and 1 each get one day ticked, so two sessions are sent.
        AppTestSupport.tap(sessions.getChildAt(0).findViewById(ViewIds.re_enrolment_cb_mon));
        AppTestSupport.tap(sessions.getChildAt(1).findViewById(ViewIds.re_enrolment_cb_wed));
        AppTestSupport.tap(enrol.findViewById(ViewIds.re_enrolment_btn_submit));
        // After submit the app offers a form for another child; button2, the negative button,
        // declines it, and the screen closes.
        AppTestSupport.tap(dialogShowing(enrol.getString(R.string.add_re_enrolment_for_another_child)).findViewById(android.R.id.button2));
        AppTestSupport.idleUntil(enrol::isFinishing);
        JsonObject sent = service.store.first("welterexes", record -> true);
        assertEquals("ch-ava", Store.text(sent, "childid"));
        // The requirement sent is the label of the ticked checkbox.
        assertEquals(((android.widget.TextView) enrol.findViewById(ViewIds.re_enrolment_cb_require)).getText().toString(), Store.text(sent, "requirement"));
        assertEquals(2, sent.getAsJsonArray("sessions").size());
    }

    /** With none of the three choices ticked the form is not sent. */
    @Test
    public void reEnrolmentWithoutChoiceIsNotSent() throws Exception {
        WelteRexActivity enrol = openReEnrolment();
        AppTestSupport.tap(enrol.findViewById(ViewIds.re_enrolment_btn_submit));
        // With no choice ticked, nothing finishes and nothing is stored even after the loads have
        // had time.
        settle();
        assertFalse(enrol.isFinishing());
        assertEquals(0, service.store.all("welterexes").size());
    }

    /** The drawer's Centre group, "Re-enrol for" next year: the form once the centre's sessions and the children have come. */
    private WelteRexActivity openReEnrolment() throws Exception {
        RecyclerView menu = ChildrenTest.parentFamily();
        // The row title ends in next year: if now is year N, it reads the re_enrol_for text, a
        // space, then N+1.
        String title = menu.getContext().getString(R.string.re_enrol_for) + " " + (java.time.LocalDate.now().getYear() + 1);
        AppTestSupport.tap(centreRow(menu, title));
        WelteRexActivity enrol = AppTestSupport.launch(WelteRexActivity.class, AppTestSupport.nextStartedActivity());
        android.widget.Spinner children = enrol.findViewById(ViewIds.re_enrolment_spn_child_name);
        // The form is ready when the child spinner has three entries and the centre's two session
        // rows are shown.
        AppTestSupport.idleUntil(() -> children.getAdapter() != null && children.getAdapter().getCount() == 3
                && ((android.view.ViewGroup) enrol.findViewById(ViewIds.re_enrolment_ll_session)).getChildCount() == 2);
        return enrol;
    }

    /** Settings' manage details shows the parent's details; a new address and photo are saved, the photo through storage. */
    @Test
    public void parentUpdatesDetailsAndPhoto() throws Exception {
        FragmentActivity home = parentHome();
        AppTestSupport.tap(home.findViewById(R.id.main_bottom_btn_setting));
        AppTestSupport.idleUntil(() -> home.findViewById(ViewIds.setting_btn_manage_details) != null);
        AppTestSupport.tap(home.findViewById(ViewIds.setting_btn_manage_details));
        ParentDetailsActivity details = AppTestSupport.launch(ParentDetailsActivity.class, AppTestSupport.nextStartedActivity());
        EditText email = details.findViewById(ViewIds.parent_details_edt_email);
        // Details load asynchronously, so the stored email appearing marks the form as filled.
        AppTestSupport.idleUntil(() -> "parent@example.com".equals(email.getText().toString()));
        assertEquals("0400 000 001", ((EditText) details.findViewById(ViewIds.parent_details_edt_phone)).getText().toString());
        ((EditText) details.findViewById(ViewIds.parent_details_edt_address)).setText("12 Wattle St");
        ((EditText) details.findViewById(ViewIds.parent_details_edt_suburb)).setText("Paddington");

        // Installs a device media store holding one image, for the gallery pick to return.
        DeviceMediaStore.install();
        DeviceMediaStore.addImage("me.jpg", new byte[]{7});
        // Granting these permissions lets the photo tap go straight to the picker instead of
        // asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_MEDIA_LOCATION");
        AppTestSupport.tap(details.findViewById(ViewIds.parent_details_imv_photo));
        // The photo tap starts an intent for a result, and pickFromGallery answers it with the
        // installed image.
        Intent cameraIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        AppTestSupport.pickFromGallery(details, cameraIntent);
        assertEquals(1, details.medias.size());

        AppTestSupport.tap(details.findViewById(ViewIds.toolbar_btn_right));
        // Services are not run on their own under Robolectric, so the upload service is run here
        // before waiting for the saved toast.
        AppTestSupport.runService(FileUploadService.class);
        AppTestSupport.idleUntil(() -> details.getString(R.string.employee_details_updated).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject parent = service.store.byId("users", "u-parent");
        assertEquals("12 Wattle St", Store.text(parent, "address"));
        assertEquals("Paddington", Store.text(parent, "suburb"));
        assertEquals("parent@example.com", Store.text(parent, "email"));
        // photoid names a stored file, which must hold exactly one entry.
        assertEquals(1, PostsTest.stored(Store.text(parent, "photoid")).length);
    }

    /** Invite family members, from the drawer: the invitation reaches the centre and the screen closes. */
    @Test
    public void parentInvitesFamilyMember() throws Exception {
        RecyclerView menu = ChildrenTest.parentFamily();
        AppTestSupport.tap(centreRow(menu, menu.getContext().getString(R.string.invite_family_members)));
        InviteMembersActivity invite = AppTestSupport.launch(InviteMembersActivity.class, AppTestSupport.nextStartedActivity());
        ((EditText) invite.findViewById(ViewIds.invite_members_edt_first_name)).setText("Rose");
        ((EditText) invite.findViewById(ViewIds.invite_members_edt_surname)).setText("Citizen");
        ((EditText) invite.findViewById(ViewIds.invite_members_edt_email)).setText("rose@example.com");
        ((android.widget.Spinner) invite.findViewById(ViewIds.invite_members_spn_relationship)).setSelection(1);
        AppTestSupport.tap(invite.findViewById(ViewIds.toolbar_btn_right));
        AppTestSupport.idleUntil(invite::isFinishing);
        assertEquals(invite.getString(R.string.family_member_invited), ShadowToast.getTextOfLatestToast());
        JsonObject sent = service.store.first("familyinvites", record -> true);
        assertEquals("rose@example.com", Store.text(sent, "email"));
        // The invite's id is the inviting parent's id.
        assertEquals("u-parent", Store.text(sent, "id"));
        assertEquals(((android.widget.Spinner) invite.findViewById(ViewIds.invite_members_spn_relationship)).getSelectedItem().toString(),
                Store.text(sent, "relationship"));
        assertFalse(Store.text(sent, "access").isEmpty());
    }

    /** The drawer's Centre group opened, at its end: the row with that title. */
    private static View centreRow(RecyclerView menu, String text) {
        // The Centre header is the last row, so the list is scrolled to the end to bind it before
        // it is tapped.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        AppTestSupport.tap(PostsTest.row(menu, menu.getContext().getString(R.string.centre)));
        AppTestSupport.idleUntil(() -> {
            // The expanded group adds rows past the end, so each check scrolls to the new end
            // before looking for the title.
            menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
            return AppTestSupport.texts(menu).contains(text);
        });
        return PostsTest.row(menu, text);
    }

    private static FragmentActivity parentHome() throws Exception {
        // Signs in as the parent and returns the home activity as a FragmentActivity.
        return (FragmentActivity) AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
    }

    /** The centre button's casual bookings, once Ava's room is picked and its month has come. */
    private static NorroTiaActivity openBookings() throws Exception {
        // Sets the Android clock to the wall clock, so code that reads either one gets the same
        // today.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // homeMenu gives the intent of the casual-bookings entry, and the booking screen is
        // launched with it.
        NorroTiaActivity booking = AppTestSupport.launch(NorroTiaActivity.class, PostsTest.homeMenu(parentHome(), ViewIds.home_menu_casual_bookings));
        // The screen is ready once rooms have loaded and the room filter has moved to position 1.
        AppTestSupport.idleUntil(() -> booking.getRoomAdapter() != null
                && ((android.widget.Spinner) booking.findViewById(ViewIds.report_list_spn_filter)).getSelectedItemPosition() == 1);
        monthShown(booking.findViewById(ViewIds.casual_booking_calendar_view));
        settle();
        return booking;
    }

    /** The screen's loads run again on each selection (spinners, pager): their answers come in a moment. */
    private static void settle() {
        // Waits wall-clock time, 1.5 s, while idleUntil keeps running pending work.
        long settled = System.currentTimeMillis() + 1500;
        AppTestSupport.idleUntil(() -> System.currentTimeMillis() > settled);
    }

    /** Waits for the calendar to show the open days of its month. */
    private static void monthShown(CasualCalendarView calendar) {
        // getMonth is 0-based, so month index 2 gives the prefix "YYYY-03-", which matches dates
        // in that month.
        String month = String.format(java.util.Locale.US, "%d-%02d-", calendar.getYear(), calendar.getMonth() + 1);
        AppTestSupport.idleUntil(() -> calendar.mAdapter.entities != null && calendar.mAdapter.entities.stream().anyMatch(day -> day.isHasEvent()
                && day.getNorroTia().getAttendanceDate().startsWith(month)));
    }

    /** The dialog shown that holds that text. */
    private static Dialog dialogShowing(String text) {
        // A one-element array lets the lambda keep the dialog it finds, so the wait finds and
        // stores it in one step.
        Dialog[] found = new Dialog[1];
        AppTestSupport.idleUntil(() -> (found[0] = ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.isShowing()
                && AppTestSupport.texts(dialog.getWindow().getDecorView()).contains(text)).findFirst().orElse(null)) != null);
        return found[0];
    }

    /** The first day of the calendar with places and no booking. */
    private static int openDay(CasualCalendarView calendar) {
        List<DayAvailabilityEntity> days = calendar.mAdapter.entities;
        // Returns the index of the first valid day that has an event and a free place, or -1 when
        // there is none or the list is null.
        for (int i = 0; days != null && i < days.size(); i++) {
            if (days.get(i).isValid() && days.get(i).isHasEvent() && days.get(i).getVacancy() > 0) {
                return i;
            }
        }
        return -1;
    }

    /** The calendar's cell at that position. */
    private static View cell(CasualCalendarView calendar, int position) {
        RecyclerView cells = calendar.findViewById(ViewIds.calendar_view_recycle_view);
        // Scrolling to the position makes the recycler bind that cell, and the wait makes sure its
        // holder exists before its item view is returned.
        cells.scrollToPosition(position);
        AppTestSupport.idleUntil(() -> cells.findViewHolderForAdapterPosition(position) != null);
        return cells.findViewHolderForAdapterPosition(position).itemView;
    }
}
