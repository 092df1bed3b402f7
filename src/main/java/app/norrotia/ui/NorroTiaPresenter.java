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

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class NorroTiaPresenter extends BasePresenter<NorroTiaView> {

    /**
     * The varargs order is fixed: 0 room name, 1 room id, 2 child id, 3 child name, 4 attendance
     * date. Fewer than five values throws. The user session supplies the parent and centre fields.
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
        final JsonObject bookingObject = JsonUtils.addPropertyAndWrap(jsonObject, "AttendanceDate", array[4], "booking", jsonObject);
        // The response is handled by `WaitlistCallback`, which hides the loading indicator shown
        // above.
        new DataApiClient().dataApi.postBooking(bookingObject).x(new WaitlistCallback(context, this));
    }

    // Adds each casual booking's child to the matching day, or creates a day for bookings of the given room.
    public static ArrayList mergeCasualBookings(final String s, final List list, final List list2) {
        // Days are copied into a new list, so the caller's list is not resized. Matched day
        // entities are still modified in place. Null inputs count as empty.
        final ArrayList<Object> c = new ArrayList<>();
        if (list2 != null) {
            c.addAll((Collection<?>)list2);
        }
        if (list != null) {
            for (final CasualEntity casualEntity : (List<CasualEntity>)list) {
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
                    // A day matches only when both room id and attendance date equal the
                    // booking's. Two nulls count as equal, so a day without a casual booking
                    // matches a booking with null room and date.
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
                    // A null or empty id list is replaced before adding, so the getter below is
                    // non-null.
                    final boolean b2 = collection == null || collection.isEmpty();
                    if (b2) {
                        dayAvailabilityEntity2.setBookedChildIds(new ArrayList<String>());
                    }
                    final ArrayList<String> bookedChildIds = dayAvailabilityEntity2.getBookedChildIds();
                    // A child already listed for that day is not added again.
                    if (!bookedChildIds.contains(casualEntity.getChildId())) {
                        final ArrayList<String> bookedChildIds2 = dayAvailabilityEntity2.getBookedChildIds();
                        bookedChildIds2.add(casualEntity.getChildId());
                    }
                }
                else if (Objects.equals(casualEntity.getRoomId(), s)) {
                    final DayAvailabilityEntity dayAvailabilityEntity3 = new DayAvailabilityEntity();
                    final DayAvailabilityEntity.NorroTia norroTia = new DayAvailabilityEntity.NorroTia();
                    norroTia.setRoomId(casualEntity.getRoomId());
                    norroTia.setRoomName(casualEntity.getRoomName());
                    norroTia.setAttendanceDate(casualEntity.getAttendanceDate());
                    dayAvailabilityEntity3.setNorroTia(norroTia);
                    dayAvailabilityEntity3.setBookedChildIds(CollectionUtils.arrayListOf(new String[]{casualEntity.getChildId()}));
                    dayAvailabilityEntity3.setFee(casualEntity.getFee());
                    dayAvailabilityEntity3.setVacancy(casualEntity.getVacancy());
                    c.add(dayAvailabilityEntity3);
                }
            }
        }
        return c;
    }
}
