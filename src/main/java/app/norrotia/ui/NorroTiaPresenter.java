/*
 * Drives the casual booking screen. Each public method shows loading, builds a request from
 * UserSession's user id, token and centre id plus its own arguments, and sends it through a new
 * DataApiClient. Results reach the view through the callback classes in this package; the Rx loads
 * run on the io scheduler and deliver on the main thread. The two availability loads zip the
 * parent's booked casual days with a room's vacancies, and mergeCasualBookings folds such bookings
 * into a day list.
 */
package app.norrotia.ui;

import android.content.Context;

import au.com.dortelio.entity.CasualEntity;
import au.com.dortelio.entity.DayAvailabilityEntity;

import app.analytics.CollectionUtils;
import app.analytics.UserSession;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.network.DataApiClient;

import adapter.JsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.tasks.BookingResultConsumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import observers.ConsumerObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class NorroTiaPresenter extends BasePresenter<NorroTiaView> {

    /**
     * Adds the child to a room's waitlist for one day. array is positional: 0 room name, 1 room
     * id, 2 child id, 3 child name, 4 attendance date; fewer than five entries throws
     * ArrayIndexOutOfBoundsException before any request is sent.
     */
    public final void sendNorroTia(final Context context, final String... array) {
        final BaseView baseView = (NorroTiaView)this.view;
        if (baseView != null) {
            baseView.showLoading();
        }
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ParentId", UserSession.getUserId());
        jsonObject.addProperty("Token", UserSession.getToken());
        jsonObject.addProperty("CentreId", UserSession.getCentreId());
        jsonObject.addProperty("ParentName", UserSession.getUsername());
        jsonObject.addProperty("RoomId", array[1]);
        jsonObject.addProperty("Room", array[0]);
        jsonObject.addProperty("ChildId", array[2]);
        jsonObject.addProperty("ChildName", array[3]);
        // The date and the "booking" key go to JsonUtils.addPropertyAndWrap together with the
        // object, and its return value is the body that is sent.
        final JsonObject bookingObject = JsonUtils.addPropertyAndWrap(jsonObject, "AttendanceDate", array[4], "booking", jsonObject);
        // WaitlistCallback gets the context so it can open a dialog when the reply says the child
        // was waitlisted; it hides loading on both outcomes.
        new DataApiClient().dataApi.addToWaitlist(bookingObject).x(new WaitlistCallback(context, this));
    }

    /**
     * Loads the parent's children with the rooms each can be booked into
     * ("bookings/children/rooms"); CallbackDispatcher kind 0 shows them, ResultDispatcher kind 0
     * only ends loading on failure.
     */
    public final void loadUsers() {
        final NorroTiaView view = this.view;
        if (view != null) {
            view.showLoading();
        }
        // subscribeOn runs the request on the io scheduler, and observeOn moves both callbacks to
        // the main thread, where the view methods are called.
        new DataApiClient().rxDataApi.getBookingChildrenRooms(UserSession.getCentreId(), UserSession.getUserId(),
                        UserSession.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<>(new CallbackDispatcher(0, this), new ResultDispatcher(0, this)));
    }

    /**
     * Loads the week starting on attendanceDate ("yyyy-MM-dd") for the room, merged with the
     * parent's booked casual days, for the weekly list.
     */
    public final void loadEvents(final String roomId, final String attendanceDate) {
        final NorroTiaView view = this.view;
        if (view != null) {
            view.showLoading();
        }
        final DataApiClient client = new DataApiClient();
        final String centreId = UserSession.getCentreId();
        final String userId = UserSession.getUserId();
        final String token = UserSession.getToken();
        // zip waits for one result from each request and hands the pair to RoomDataCombiner with
        // the room id. If either request fails, ResultHandler kind 0 receives the error and only
        // hides loading, so no list is shown.
        Observable.zip(client.dataApi.getBookedCasuals(centreId, userId, token),
                        client.dataApi.getWeeklyVacancy(centreId, userId, token, roomId, attendanceDate),
                        new RoomDataCombiner(this, roomId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<List>(days -> {
                    // The view is read when the result arrives, so a view detached in the meantime
                    // is skipped.
                    final NorroTiaView norroTiaView = NorroTiaPresenter.this.view;
                    if (norroTiaView != null) {
                        norroTiaView.showUpdatedAvailabilities(days);
                    }
                }, new ResultHandler(0, this)));
    }

    /**
     * Loads a month (1-based) of the room's availability, merged with the parent's booked casual
     * days, for the calendar.
     */
    public final void loadMonthEvents(final String roomId, final int month, final int year) {
        final NorroTiaView view = this.view;
        if (view != null) {
            view.showLoading();
        }
        final DataApiClient client = new DataApiClient();
        final String centreId = UserSession.getCentreId();
        final String userId = UserSession.getUserId();
        final String token = UserSession.getToken();
        // Uses the same pairing as loadEvents with the monthly request; year precedes month in the
        // API call, the opposite of this method's parameter order.
        Observable.zip(client.dataApi.getBookedCasuals(centreId, userId, token),
                        client.dataApi.getMonthlyVacancy(centreId, userId, token, roomId, year, month),
                        new RoomDataCombiner(this, roomId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<List>(days -> {
                    final NorroTiaView norroTiaView = NorroTiaPresenter.this.view;
                    if (norroTiaView != null) {
                        // Monthly results go to showAvailabilities, while weekly ones go to
                        // showUpdatedAvailabilities.
                        norroTiaView.showAvailabilities(days);
                    }
                }, new ResultHandler(0, this)));
    }

    /**
     * Cancels the child's casual day ("bookings/casualday/cancel"); the outcome reaches the view
     * through showStatus.
     */
    public final void cancelBooking(final String childId, final String attendanceDate) {
        final NorroTiaView view = this.view;
        if (view != null) {
            view.showLoading();
        }
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Token", UserSession.getToken());
        jsonObject.addProperty("ParentId", UserSession.getUserId());
        jsonObject.addProperty("CentreId", UserSession.getCentreId());
        jsonObject.addProperty("ChildId", childId);
        final JsonObject bookingObject = JsonUtils.addPropertyAndWrap(jsonObject, "AttendanceDate", attendanceDate, "booking", jsonObject);
        // BookingResultConsumer receives the presenter, the cancelled date and 1. Errors go to
        // DocumentFilterHandler kind 0, which hides loading and clears the status line.
        new DataApiClient().rxDataApi.cancelNorroTia(bookingObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<>(new BookingResultConsumer(this, attendanceDate, 1),
                        new DocumentFilterHandler(0, this)));
    }

    /**
     * Books the child into the room on each date ("bookings/casualdays"); isSpent pays with
     * loyalty points. BookingResultCallback shows the result code or message.
     */
    public final void submit(final boolean isSpent, final String childId, final String childName, final String roomId,
                             final List<String> dates) {
        final NorroTiaView view = this.view;
        if (view != null) {
            view.showLoading();
        }
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ParentId", UserSession.getUserId());
        jsonObject.addProperty("Token", UserSession.getToken());
        jsonObject.addProperty("CentreId", UserSession.getCentreId());
        jsonObject.addProperty("ParentName", UserSession.getUsername());
        jsonObject.addProperty("RoomId", roomId);
        jsonObject.addProperty("ChildId", childId);
        jsonObject.addProperty("ChildName", childName);
        // IsSpent is sent as a JSON boolean, not as text.
        jsonObject.addProperty("IsSpent", isSpent);
        final JsonArray attendanceDates = new JsonArray();
        // Dates are copied in list order; an empty list sends an empty AttendanceDates array.
        for (final String date : dates) {
            attendanceDates.add(date);
        }
        jsonObject.add("AttendanceDates", attendanceDates);
        // Unlike the waitlist and cancel requests, the object is wrapped here directly under
        // "booking".
        final JsonObject body = new JsonObject();
        body.add("booking", jsonObject);
        new DataApiClient().dataApi.addCasualDays(body).x(new BookingResultCallback(this));
    }

    // Adds each casual booking's child to the matching day, or creates a day for bookings of the given room.
    public static ArrayList mergeCasualBookings(final String s, final List list, final List list2) {
        // Works on a copy of the day list, so the caller's list keeps its size, but the day
        // objects are shared and gain child ids in place. A null day list starts the result empty,
        // and a null booking list returns the copy unchanged.
        final ArrayList<Object> c = new ArrayList<>();
        if (list2 != null) {
            c.addAll((Collection<?>)list2);
        }
        if (list != null) {
            for (final CasualEntity casualEntity : (List<CasualEntity>)list) {
                // A linear search finds the first day whose room id and date both equal the
                // booking's. The comparison uses Objects.equals, so two nulls match, and a day
                // with no NorroTia can only match a booking whose room id and date are both null.
                final Iterator<?> iterator2 = c.iterator();
                Object o;
                while (true) {
                    final boolean hasNext = iterator2.hasNext();
                    o = null;
                    if (!hasNext) {
                        break;
                    }
                    final Object next = iterator2.next();
                    final DayAvailabilityEntity dayAvailabilityEntity = (DayAvailabilityEntity)next;
                    final String roomId = casualEntity.getRoomId();
                    final DayAvailabilityEntity.NorroTia booking = dayAvailabilityEntity.getNorroTia();
                    boolean b;
                    if (Objects.equals(roomId, booking != null ? booking.getRoomId() : null)) {
                        final String attendanceDate = casualEntity.getAttendanceDate();
                        final DayAvailabilityEntity.NorroTia booking1 = dayAvailabilityEntity.getNorroTia();
                        b = Objects.equals(attendanceDate, booking1 != null ? booking1.getAttendanceDate() : null);
                    }
                    else {
                        b = false;
                    }
                    if (b) {
                        o = next;
                        break;
                    }
                }
                final DayAvailabilityEntity dayAvailabilityEntity2 = (DayAvailabilityEntity)o;
                if (dayAvailabilityEntity2 != null) {
                    final Collection<String> collection = dayAvailabilityEntity2.getBookedChildIds();
                    // A null or empty child list is replaced with a new list before adding, so the
                    // add below has a list to write to.
                    final boolean b2 = collection == null || collection.isEmpty();
                    if (b2) {
                        dayAvailabilityEntity2.setBookedChildIds(new ArrayList<String>());
                    }
                    final ArrayList<String> bookedChildIds = dayAvailabilityEntity2.getBookedChildIds();
                    // Duplicate bookings of one child on one day add the id only once.
                    if (!bookedChildIds.contains(casualEntity.getChildId())) {
                        final ArrayList<String> bookedChildIds2 = dayAvailabilityEntity2.getBookedChildIds();
                        bookedChildIds2.add(casualEntity.getChildId());
                    }
                }
                else if (Objects.equals(casualEntity.getRoomId(), s)) {
                    // An unmatched booking becomes a new day only when its room equals s;
                    // unmatched bookings of other rooms are dropped.
                    final DayAvailabilityEntity dayAvailabilityEntity3 = new DayAvailabilityEntity();
                    final DayAvailabilityEntity.NorroTia norroTia = new DayAvailabilityEntity.NorroTia();
                    norroTia.setRoomId(casualEntity.getRoomId());
                    norroTia.setRoomName(casualEntity.getRoomName());
                    norroTia.setAttendanceDate(casualEntity.getAttendanceDate());
                    dayAvailabilityEntity3.setNorroTia(norroTia);
                    dayAvailabilityEntity3.setBookedChildIds(CollectionUtils.arrayListOf(new String[]{casualEntity.getChildId()}));
                    dayAvailabilityEntity3.setFee(casualEntity.getFee());
                    dayAvailabilityEntity3.setVacancy(casualEntity.getVacancy());
                    // New days go to the end of the result, after all given days, and later
                    // bookings search them too, so a second child booked on the same new day joins
                    // it. Example with s "5", day A (room "5", day d1) and bookings child 7 at
                    // "5"/d1, child 8 at "5"/d2, child 9 at "6"/d3: A gains ["7"], a day for d2
                    // holding ["8"] is appended, child 9 is dropped, and two days are returned.
                    c.add(dayAvailabilityEntity3);
                }
            }
        }
        return c;
    }
}
