package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The stand-in service's endpoints for the room reports of nappy changes ("nappychanges", each
 * dated yyyy-MM-dd in "changedate", with its "timestamp") sunscreen applications ("sunscreens",
 * dated in "applieddate", with its "appliedtime") and temperature checks ("temperatures", dated in
 * "checkeddate", with its "temperaturetime"); the seeded records are today's, at their time of day
 * ("changetime", "appliedat", "checkedat": HH:mm).
 */
final class SytalioEndpoints {
    private SytalioEndpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;
        seededToday(store, "nappychanges", "changedate", "changetime", "timestamp");
        seededToday(store, "sunscreens", "applieddate", "appliedat", "appliedtime");
        seededToday(store, "temperatures", "checkeddate", "checkedat", "temperaturetime");

        // The centre's children of one room, or of all ("-"), to record their nappy changes.
        service.get("tasks/nappychanges/{centreId}/{uid}/{tkn}/{roomId}", request -> Endpoints.found(store, request, "children",
                record -> "-".equals(request.path("roomId")) || request.path("roomId").equals(Store.text(record, "roomid"))));

        // A child's nappy changes of the day.
        service.get("children/dailystats/{centreId}/{uid}/{tkn}/{childId}/{date}", request -> {
            JsonElement changes = Endpoints.found(store, request, "nappychanges", record -> request.path("childId").equals(Store.text(record, "childid"))
                    && request.path("date").equals(Store.text(record, "changedate")));
            if (!changes.isJsonArray()) {
                return changes;
            }
            JsonObject answer = new JsonObject();
            answer.add("sytaliochanges", changes);
            return answer;
        });

        // Today's nappy changes of the centre, of one room by name or of all ("-").
        service.get("tasks/nappychangestoday/{centreId}/{uid}/{tkn}/{roomName}", request -> Endpoints.found(store, request, "nappychanges",
                record -> LocalDate.now().toString().equals(Store.text(record, "changedate"))
                        && ("-".equals(request.path("roomName")) || request.path("roomName").equals(Store.text(record, "roomname")))));

        // A staff member records a child's nappy change now, under the staff member's name.
        service.post("tasks/nappychanges/update", request -> {
            JsonObject fields = request.body.getAsJsonObject("sytalioChange");
            JsonObject staff = Endpoints.signedIn(store, Store.text(fields, "ChangeBy"), Store.text(fields, "Token"));
            JsonObject child = store.byId("children", Store.text(fields, "ChildId"));
            if (staff == null || child == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject change = new JsonObject();
            change.addProperty("childid", Store.idOf(child));
            change.addProperty("child", Store.text(child, "name"));
            change.addProperty("centreid", Store.text(child, "centreid"));
            change.addProperty("roomname", Store.text(child, "roomname"));
            change.addProperty("changeby", Store.text(staff, "firstname") + " " + Store.text(staff, "surname"));
            change.addProperty("changetype", Store.text(fields, "ChangeType"));
            change.addProperty("changetime", Store.text(fields, "ChangeTime"));
            change.addProperty("changedate", LocalDate.now().toString());
            change.add("timestamp", date(System.currentTimeMillis()));
            store.add("nappychanges", change);
            return Store.result("recorded", null);
        });

        service.post("tasks/nappychanges/delete", request -> deleted(store, request, "sytalioChange", "ChangeBy", "nappychanges"));

        // Today's sunscreen applications of the centre, one record an application.
        service.get("tasks/sunscreen/report/{centreId}/{uid}/{tkn}", request -> Endpoints.found(store, request, "sunscreens",
                record -> LocalDate.now().toString().equals(Store.text(record, "applieddate"))));

        // A staff member records sunscreen applied to a child now.
        service.post("tasks/sunscreen/update", request -> recorded(store, request.body.getAsJsonObject("sunscreen"), "AppliedBy",
                "sunscreens", "AppliedTime", "appliedat", "applieddate", "appliedtime"));

        service.post("tasks/sunscreen/delete", request -> deleted(store, request, "sunscreen", "AppliedBy", "sunscreens"));

        // Today's temperature checks of the centre, one record a check.
        service.get("tasks/temperature/report/{centreId}/{uid}/{tkn}", request -> Endpoints.found(store, request, "temperatures",
                record -> LocalDate.now().toString().equals(Store.text(record, "checkeddate"))));

        // A staff member records a child's temperature now.
        service.post("tasks/temperature/add", request -> recorded(store, request.body.getAsJsonObject("temperature"), "StaffId",
                "temperatures", "Time", "checkedat", "checkeddate", "temperaturetime", "Temperature"));

        service.post("tasks/temperature/delete", request -> deleted(store, request, "temperature", "StaffId", "temperatures"));
    }

    /**
     * Stores, for the signed-in user the fields name, the child's record with the room and staff
     * fields (and any others given) in lower case, its time as sent, today's date and now.
     */
    private static JsonObject recorded(Store store, JsonObject fields, String userField, String collection, String timeField,
            String timeKey, String dateKey, String stampKey, String... others) {
        if (Endpoints.signedIn(store, Store.text(fields, userField), Store.text(fields, "Token")) == null) {
            return Store.result("invalid_token", null);
        }
        JsonObject record = new JsonObject();
        List<String> copied = new ArrayList<>(List.of("ChildId", "Child", "CentreId", "RoomId", "RoomName", "Staff", userField));
        copied.addAll(List.of(others));
        copied.forEach(field -> record.addProperty(field.toLowerCase(Locale.ROOT), Store.text(fields, field)));
        record.addProperty(timeKey, Store.text(fields, timeField));
        record.addProperty(dateKey, LocalDate.now().toString());
        record.add(stampKey, date(System.currentTimeMillis()));
        store.add(collection, record);
        return Store.result("recorded", null);
    }

    /** Deletes the record whose "Id" the body's fields under that key give, for the signed-in user they name. */
    private static JsonObject deleted(Store store, ServiceStandIn.Request request, String key, String userField, String collection) {
        JsonObject fields = request.body.getAsJsonObject(key);
        if (Endpoints.signedIn(store, Store.text(fields, userField), Store.text(fields, "Token")) == null) {
            return Store.result("invalid_token", null);
        }
        return Store.result(store.remove(collection, Store.text(fields, "Id")) ? "deleted" : "not_found", null);
    }

    /** Dates the seeded records of the collection today, at their time of day (HH:mm). */
    private static void seededToday(Store store, String collection, String dateField, String timeField, String stampField) {
        for (JsonObject record : store.find(collection, seeded -> !seeded.has(dateField))) {
            record.addProperty(dateField, LocalDate.now().toString());
            record.add(stampField, date(LocalDate.now().atTime(LocalTime.parse(Store.text(record, timeField)))
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
        }
    }

    private static JsonObject date(long millis) {
        JsonObject date = new JsonObject();
        date.addProperty("$date", millis);
        return date;
    }
}
