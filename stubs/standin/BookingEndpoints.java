package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Locale;

/**
 * The stand-in service's endpoints for parents' bookings and accounts: casual days (the rooms a
 * child can be booked into, each day's places left, booking, cancelling, the waitlist), loyalty
 * points, re-enrolling for next year, inviting a family member and the parent's own details.
 */
final class BookingEndpoints {
    private BookingEndpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;

        // The parent's children, each by name ("child") with the room it can be booked into for
        // casual days.
        service.get("bookings/children/rooms/{centreId}/{parentId}/{tkn}", request -> {
            if (Endpoints.signedIn(store, request.path("parentId"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            for (JsonObject record : store.find("children", child -> request.path("parentId").equals(Store.text(child, "parentid")))) {
                JsonObject child = record.deepCopy();
                child.addProperty("child", Store.text(record, "name"));
                JsonArray rooms = new JsonArray();
                store.find("casualrooms", room -> room.get("roomid").equals(record.get("roomid"))).forEach(rooms::add);
                child.add("rooms", rooms);
                answer.add(child);
            }
            return answer;
        });

        // A week of the room's casual days from weekStarting, and a month of them: the days the room
        // takes casual children that still have places.
        service.get("bookings/vacancy/{centreId}/{uid}/{tkn}/{filter}/{weekStarting}", request -> {
            LocalDate first = LocalDate.parse(request.path("weekStarting"));
            return vacancies(store, request, first, first.plusDays(7));
        });
        service.get("bookings/vacancy/monthly/{centreId}/{uid}/{tkn}/{filter}/{year}/{month}", request -> {
            LocalDate first = LocalDate.of(Integer.parseInt(request.path("year")), Integer.parseInt(request.path("month")), 1);
            return vacancies(store, request, first, first.plusMonths(1));
        });

        // The parent's booked casual days, and the days they wait for a place on.
        service.get("bookings/booked/{centreId}/{uid}/{tkn}", request -> ofParent(store, "casualbookings", request));
        service.get("bookings/waitlist/{centreId}/{uid}/{tkn}", request -> ofParent(store, "casualwaitlist", request));

        // Books the child into the room on each date: refused whole when a date has no place left
        // or the child is already booked on it.
        service.post("bookings/casualdays", request -> {
            JsonObject fields = request.body.getAsJsonObject("booking");
            if (Endpoints.signedIn(store, Store.text(fields, "ParentId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject room = store.first("casualrooms", record -> Store.text(fields, "RoomId").equals(Store.text(record, "roomid")));
            for (JsonElement date : fields.getAsJsonArray("AttendanceDates")) {
                if (room == null || placesLeft(store, room, LocalDate.parse(date.getAsString())) <= 0) {
                    return Store.result("no_vacancy", null);
                }
                if (booking(store, "casualbookings", Store.text(fields, "ChildId"), date.getAsString()) != null) {
                    return Store.result("already_attending", null);
                }
            }
            for (JsonElement date : fields.getAsJsonArray("AttendanceDates")) {
                JsonObject booking = entry(fields, room, date.getAsString());
                booking.addProperty("status", "booked");
                store.add("casualbookings", booking);
            }
            return Store.result("booked", null);
        });

        // The child waits for a place on that day.
        service.post("bookings/waitlist/", request -> {
            JsonObject fields = request.body.getAsJsonObject("booking");
            if (Endpoints.signedIn(store, Store.text(fields, "ParentId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject room = store.first("casualrooms", record -> Store.text(fields, "RoomId").equals(Store.text(record, "roomid")));
            store.add("casualwaitlist", entry(fields, room, Store.text(fields, "AttendanceDate")));
            return Store.result("added_to_waitlist", null);
        });

        // The child's casual day (or its place on the waitlist) on that date is cancelled.
        service.post("bookings/casualday/cancel", request -> {
            JsonObject fields = request.body.getAsJsonObject("booking");
            if (Endpoints.signedIn(store, Store.text(fields, "ParentId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            for (String collection : new String[]{"casualbookings", "casualwaitlist"}) {
                JsonObject found = booking(store, collection, Store.text(fields, "ChildId"), Store.text(fields, "AttendanceDate"));
                if (found != null) {
                    store.remove(collection, Store.idOf(found));
                    return Store.result("cancelled", null);
                }
            }
            return Store.result("not_found", null);
        });

        // The parent's loyalty points.
        service.get("loyaltypoints/user/{centreId}/{uid}/{tkn}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject points = store.first("loyaltypoints", record -> request.path("uid").equals(Store.text(record, "userid")));
            return Store.result(points == null ? "0" : Store.text(points, "points"), null);
        });

        // A family member is invited to the parent's account.
        service.post("families/invite", request -> {
            JsonObject fields = request.body.getAsJsonObject("family");
            if (Endpoints.signedIn(store, Store.text(fields, "Id"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject invite = new JsonObject();
            fields.entrySet().stream().filter(field -> !field.getKey().equals("Token"))
                    .forEach(field -> invite.add(field.getKey().toLowerCase(Locale.ROOT), field.getValue()));
            store.add("familyinvites", invite);
            return Store.result("invite_sent", null);
        });

        // The centre's re-enrolment for next year: its introduction and session times.
        service.get("centres/welterex/get/{centreid}/{uid}/{tkn}", request -> {
            JsonElement info = Endpoints.ofCentre(store, "welterexinfo", request);
            return info.isJsonArray() && info.getAsJsonArray().size() > 0 ? info.getAsJsonArray().get(0) : info;
        });

        // A child's re-enrolment for next year, from the parent.
        service.post("centres/welterex/add", request -> {
            JsonObject fields = request.body.getAsJsonObject("welteRex");
            if (Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject enrolment = new JsonObject();
            fields.entrySet().stream().filter(field -> !field.getKey().equals("Token"))
                    .forEach(field -> enrolment.add(field.getKey().toLowerCase(Locale.ROOT), field.getValue()));
            store.add("welterexes", enrolment);
            return Store.result("added", null);
        });

        // The signed-in parent's details (the address they log in with is their email address).
        service.get("parents/details/get/{centreId}/{uid}/{tkn}", request -> {
            JsonObject user = Endpoints.signedIn(store, request.path("uid"), request.path("tkn"));
            if (user == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject parent = user.deepCopy();
            parent.remove("password");
            parent.remove("token");
            parent.add("emailaddress", user.get("email"));
            JsonArray answer = new JsonArray();
            answer.add(parent);
            return answer;
        });

        // The parent changes their details; a date of birth (yyyy-MM-dd) is kept as a date.
        service.post("parents/details/update", request -> {
            JsonObject fields = request.body.getAsJsonObject("parent");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "Id"), Store.text(fields, "Token"));
            if (user == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject changes = new JsonObject();
            fields.entrySet().stream().filter(field -> !field.getKey().equals("Id") && !field.getKey().equals("Token")
                            && !field.getKey().equals("CentreId"))
                    .forEach(field -> changes.add(field.getKey().toLowerCase(Locale.ROOT), field.getValue()));
            String dob = Store.text(fields, "Dob");
            changes.remove("dob");
            if (dob != null && !dob.isEmpty()) {
                JsonObject date = new JsonObject();
                date.addProperty("$date", LocalDate.parse(dob).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
                changes.add("dob", date);
            }
            if ("".equals(Store.text(fields, "PhotoId"))) {
                changes.remove("photoid");
            }
            store.update("users", Store.idOf(user), changes);
            return Store.result("updated", null);
        });
    }

    /** The room's casual days from first up to (not with) end that have places left. */
    private static JsonElement vacancies(Store store, ServiceStandIn.Request request, LocalDate first, LocalDate end) {
        if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
            return Store.result("invalid_token", null);
        }
        JsonArray days = new JsonArray();
        JsonObject room = store.first("casualrooms", record -> request.path("filter").equals(Store.text(record, "roomid")));
        for (LocalDate day = first; room != null && day.isBefore(end); day = day.plusDays(1)) {
            int left = placesLeft(store, room, day);
            if (left > 0) {
                JsonObject norroTia = new JsonObject();
                norroTia.add("roomid", room.get("roomid"));
                norroTia.add("roomname", room.get("roomname"));
                norroTia.addProperty("attendancedate", day.toString());
                JsonObject entry = new JsonObject();
                entry.add("norrotia", norroTia);
                entry.addProperty("vacancy", left);
                entry.add("fee", room.get("fee"));
                days.add(entry);
            }
        }
        return days;
    }

    /** Places the room has left on that day: none on a day it takes no casual children. */
    private static int placesLeft(Store store, JsonObject room, LocalDate day) {
        if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            return 0;
        }
        return room.get("places").getAsInt() - store.find("casualbookings", record -> room.get("roomid").equals(record.get("roomid"))
                && day.toString().equals(Store.text(record, "attendancedate"))).size();
    }

    private static JsonElement ofParent(Store store, String collection, ServiceStandIn.Request request) {
        if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
            return Store.result("invalid_token", null);
        }
        JsonArray answer = new JsonArray();
        List<JsonObject> found = store.find(collection, record -> request.path("uid").equals(Store.text(record, "parentid")));
        found.forEach(answer::add);
        return answer;
    }

    private static JsonObject booking(Store store, String collection, String childId, String date) {
        return store.first(collection, record -> childId != null && childId.equals(Store.text(record, "childid"))
                && date != null && date.equals(Store.text(record, "attendancedate")));
    }

    /** A casual day of the child in the room, as the app lists it. */
    private static JsonObject entry(JsonObject fields, JsonObject room, String date) {
        JsonObject entry = new JsonObject();
        entry.addProperty("parentid", Store.text(fields, "ParentId"));
        entry.addProperty("parent", Store.text(fields, "ParentName"));
        entry.addProperty("childid", Store.text(fields, "ChildId"));
        entry.addProperty("child", Store.text(fields, "ChildName"));
        entry.addProperty("roomid", Store.text(fields, "RoomId"));
        entry.addProperty("roomname", room != null ? Store.text(room, "roomname") : Store.text(fields, "Room"));
        entry.addProperty("attendancedate", date);
        if (room != null) {
            entry.add("fee", room.get("fee"));
        }
        return entry;
    }
}
