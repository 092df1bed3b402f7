package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The stand-in service's endpoints for the room reports: daily info, sleep checks and bottles. */
final class DailyReportEndpoints {
    private DailyReportEndpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;
        // The seeded sleep checks are today's.
        store.find("sleepchecks", seeded -> !seeded.has("attendancedate")).forEach(record -> record.addProperty("attendancedate", LocalDate.now().toString()));

        // Today's roll of one room or of all, a row a child attending, with what was recorded and
        // the child's bottle feeds.
        service.get("tasks/dailyinformationbyroom/{centreId}/{roomId}/{uid}/{tkn}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            for (JsonObject day : today(store, request.path("centreId"), request.path("roomId"))) {
                if (day.get("attending").getAsBoolean()) {
                    JsonObject row = day.deepCopy();
                    row.add("bottle", new JsonArray());
                    for (JsonObject bottle : store.find("bottles", record -> Store.text(day, "childid").equals(Store.text(record, "childid")))) {
                        JsonObject feed = bottle.deepCopy();
                        feed.addProperty("bottleid", Store.idOf(bottle));
                        row.getAsJsonArray("bottle").add(feed);
                    }
                    answer.add(row);
                }
            }
            return answer;
        });

        // Meals, drinks and notes for today's rows, kept on the child's day of the roll.
        service.post("tasks/dailyinformationv3/update", request -> {
            for (JsonElement element : request.body.getAsJsonArray("dailyInfo")) {
                JsonObject fields = element.getAsJsonObject();
                for (JsonObject day : today(store, Store.text(fields, "CentreId"), "all")) {
                    if (Store.idOf(day).equals(Store.text(fields, "postid"))) {
                        fields.entrySet().stream().filter(field -> !field.getKey().equals("postid") && !field.getKey().equals("CentreId"))
                                .forEach(field -> day.add(field.getKey(), field.getValue()));
                        RollEndpoints.kept(store, day);
                    }
                }
            }
            return Store.result("recorded", null);
        });

        // The children of one room or of all, each saying whether they attend today.
        service.get("children/today/{centreId}/{uid}/{tkn}/{roomId}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            for (JsonObject day : today(store, request.path("centreId"), request.path("roomId"))) {
                JsonObject child = store.byId("children", Store.text(day, "childid")).deepCopy();
                child.add("attending", day.get("attending"));
                answer.add(child);
            }
            return answer;
        });

        // Today's sleep checks of one room or of all, a row a child with its checks in "sleep".
        service.get("tasks/sleepcheckandsleeptimes/{centreId}/{uid}/{tkn}/{roomId}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject check : store.find("sleepchecks", record -> request.path("centreId").equals(Store.text(record, "centreid"))
                    && LocalDate.now().toString().equals(Store.text(record, "attendancedate"))
                    && ("all".equals(request.path("roomId")) || request.path("roomId").equals(Store.text(record, "roomid"))))) {
                JsonObject row = rows.computeIfAbsent(Store.text(check, "childid"), childId -> {
                    JsonObject child = new JsonObject();
                    for (String field : new String[] {"childid", "child", "centreid", "roomid", "roomname", "attendancedate"}) {
                        child.add(field, check.get(field));
                    }
                    child.add("sleep", new JsonArray());
                    return child;
                });
                row.getAsJsonArray("sleep").add(check);
            }
            JsonArray answer = new JsonArray();
            rows.values().forEach(answer::add);
            return answer;
        });

        // A sleep check of a child by a staff member, at the time given or now.
        service.post("tasks/calvotor/updatev2", request -> {
            JsonObject fields = request.body.getAsJsonObject("calvoTor");
            JsonObject staff = Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token"));
            JsonObject child = store.byId("children", Store.text(fields, "ChildId"));
            if (staff == null || child == null) {
                return Store.result("invalid_token", null);
            }
            LocalDateTime at = at(Store.text(fields, "Time"));
            JsonObject check = new JsonObject();
            check.addProperty("childid", Store.idOf(child));
            check.addProperty("child", Store.text(child, "name"));
            check.addProperty("centreid", Store.text(child, "centreid"));
            check.addProperty("roomid", Store.text(child, "roomid"));
            check.addProperty("roomname", Store.text(child, "roomname"));
            check.addProperty("attendancedate", at.toLocalDate().toString());
            check.addProperty("position", Store.text(fields, "Position"));
            check.add("timestamp", date(at));
            check.addProperty("staffid", Store.idOf(staff));
            check.addProperty("username", Store.text(staff, "firstname") + " " + Store.text(staff, "surname"));
            store.add("sleepchecks", check);
            return Store.result("recorded", null);
        });

        // A sleep check taken back by a staff member.
        service.post("tasks/calvotor/deletev2", request -> {
            JsonObject fields = request.body.getAsJsonObject("calvoTor");
            if (Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            return Store.result(store.remove("sleepchecks", Store.text(fields, "Id")) ? "deleted" : "not_deleted", null);
        });

        // Bottle feeds of today's rows by a staff member at the time given or now; rows with no
        // amount are left out.
        service.post("tasks/bottles/update", request -> {
            for (JsonElement element : request.body.getAsJsonArray("bottle")) {
                JsonObject fields = element.getAsJsonObject();
                JsonObject staff = store.byId("users", Store.text(fields, "fedbyid"));
                if (staff == null) {
                    return Store.result("invalid_token", null);
                }
                for (JsonObject day : today(store, Store.text(staff, "centreid"), "all")) {
                    if (Store.idOf(day).equals(Store.text(fields, "postid"))
                            && fields.get("Amount").getAsInt() > 0) {
                        JsonObject bottle = new JsonObject();
                        bottle.addProperty("childid", Store.text(day, "childid"));
                        bottle.addProperty("centreid", Store.text(day, "centreid"));
                        bottle.addProperty("attendancedate", Store.text(day, "attendancedate"));
                        bottle.add("Amount", fields.get("Amount"));
                        bottle.addProperty("note", Store.text(fields, "note"));
                        bottle.add("bottletimedate", date(at(Store.text(fields, "bottletime"))));
                        bottle.addProperty("fedbyid", Store.idOf(staff));
                        bottle.addProperty("staff", Store.text(staff, "firstname") + " " + Store.text(staff, "surname"));
                        store.add("bottles", bottle);
                    }
                }
            }
            return Store.result("recorded", null);
        });

        // A bottle feed taken back by a staff member.
        service.post("tasks/bottles/delete", request -> {
            JsonObject fields = request.body.getAsJsonObject("bottle");
            if (Endpoints.signedIn(store, Store.text(fields, "FedById"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            return Store.result(store.remove("bottles", Store.text(fields, "Id")) ? "deleted" : "not_deleted", null);
        });

        // Bottles a parent handed in for a child, as the staff member checked them.
        service.post("tasks/bottles/receipt", request -> {
            JsonObject fields = request.body.getAsJsonObject("bottles");
            if (Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject receipt = new JsonObject();
            fields.entrySet().forEach(field -> receipt.add(field.getKey().toLowerCase(Locale.ROOT), field.getValue()));
            receipt.remove("token");
            store.add("bottlereceipts", receipt);
            return Store.result("added", null);
        });
    }

    /** The given time ("hh:mm a") of today, or now if none is given. */
    static LocalDateTime at(String time) {
        return time.isEmpty() ? LocalDateTime.now() : LocalDate.now().atTime(LocalTime.parse(time, DateTimeFormatter.ofPattern("hh:mm a", Locale.US)));
    }

    static JsonObject date(LocalDateTime at) {
        JsonObject date = new JsonObject();
        date.addProperty("$date", at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return date;
    }

    /** Today's days of the roll of the centre's children in the room, or in every room for "all". */
    static List<JsonObject> today(Store store, String centreId, String roomId) {
        List<JsonObject> days = new ArrayList<>();
        for (JsonObject child : store.find("children", record -> centreId.equals(Store.text(record, "centreid"))
                && ("all".equals(roomId) || roomId.equals(Store.text(record, "roomid"))))) {
            RollEndpoints.days(store, child, LocalDate.now().toString()).forEach(days::add);
        }
        return days;
    }
}
