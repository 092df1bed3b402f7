package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

/** The stand-in service's endpoints for children: the staff drawer's rooms, the child search, a child's day, notes and goals. */
final class ChildEndpoints {
    private ChildEndpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;

        // Where the signed-in staff member is signed in now: room, status and since when.
        service.get("staff/location/{centreId}/{uid}/{tkn}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            store.find("stafflocations", record -> request.path("uid").equals(Store.text(record, "userid"))).forEach(answer::add);
            return answer;
        });

        // The centre's rooms with their children, staff and counts, for the staff drawer.
        service.get("staff/dataforleftmenu/{centreId}/{uid}/{tkn}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            String centreId = request.path("centreId");
            JsonArray answer = new JsonArray();
            for (JsonObject record : store.find("rooms", room -> centreId.equals(Store.text(room, "centreid")))) {
                JsonObject room = record.deepCopy();
                JsonArray children = new JsonArray();
                store.find("children", child -> Store.idOf(record).equals(Store.text(child, "roomid"))).forEach(children::add);
                JsonArray staffs = new JsonArray();
                store.find("users", user -> Store.idOf(record).equals(Store.text(user, "roomid"))).forEach(user -> {
                    JsonObject staff = new JsonObject();
                    staff.addProperty("staffid", Store.idOf(user));
                    staffs.add(staff);
                });
                room.add("child", children);
                room.add("staffs", staffs);
                room.addProperty("childreninroom", children.size());
                room.addProperty("totalchildrenincentre", store.find("children", child -> centreId.equals(Store.text(child, "centreid"))).size());
                room.addProperty("totalstaffinrooms", store.find("users", user -> user.has("roomid") && centreId.equals(Store.text(user, "centreid"))).size());
                answer.add(room);
            }
            return answer;
        });

        // The centre's children whose name holds the search text.
        service.get("children/search/{centreId}/{uid}/{tkn}/{searchfor}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            String text = request.path("searchfor").toLowerCase(Locale.ROOT);
            JsonArray answer = new JsonArray();
            store.find("children", child -> request.path("centreId").equals(Store.text(child, "centreid"))
                    && Store.text(child, "name").toLowerCase(Locale.ROOT).contains(text)).forEach(answer::add);
            return answer;
        });

        // A child's profile and day: the child, the parents, the notes written that day (UTC) and
        // the day's information (meals, sleep, ...) when the centre recorded any, and its nappy changes.
        service.get("children/dailystatsv2/{centreId}/{uid}/{tkn}/{childId}/{date}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject child = store.byId("children", request.path("childId"));
            JsonObject answer = new JsonObject();
            answer.add("child", child);
            JsonArray parents = new JsonArray();
            store.find("users", user -> child != null && Store.idOf(user).equals(Store.text(child, "parentid"))).forEach(parents::add);
            answer.add("parents", parents);
            JsonArray notes = new JsonArray();
            store.find("childnotes", note -> request.path("childId").equals(Store.text(note, "childid"))
                    && request.path("date").equals(java.time.Instant.ofEpochMilli(note.getAsJsonObject("dateadded").get("$date").getAsLong())
                    .atZone(java.time.ZoneOffset.UTC).toLocalDate().toString())).forEach(notes::add);
            answer.add("notes", notes);
            JsonObject day = store.first("dailyinformation", record -> request.path("childId").equals(Store.text(record, "childid"))
                    && request.path("date").equals(Store.text(record, "date")));
            answer.add("dailyinformation", day != null ? day : new JsonObject());
            JsonArray changes = new JsonArray();
            store.find("nappychanges", record -> request.path("childId").equals(Store.text(record, "childid"))
                    && request.path("date").equals(Store.text(record, "changedate"))).forEach(changes::add);
            answer.add("sytaliochanges", changes);
            return answer;
        });

        // A note on a child by the signed-in user, dated now.
        service.post("tasks/notes/add", request -> {
            JsonObject fields = request.body.getAsJsonObject("notes");
            if (Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject note = new JsonObject();
            note.addProperty("childid", Store.text(fields, "ChildId"));
            note.addProperty("staff", Store.text(fields, "Staff"));
            note.addProperty("notes", Store.text(fields, "Notes"));
            note.addProperty("mediaurl", Store.text(fields, "MediaUrl"));
            JsonObject now = new JsonObject();
            now.addProperty("$date", System.currentTimeMillis());
            note.add("dateadded", now);
            store.add("childnotes", note);
            return Store.result("recorded", null);
        });

        // A child's new profile photo: the address its upload handed back.
        service.post("children/update", request -> {
            JsonObject fields = request.body.getAsJsonObject("child");
            JsonObject child = store.byId("children", Store.text(fields, "Id"));
            if (Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null || child == null) {
                return Store.result("invalid_token", null);
            }
            child.add("picture", fields.get("Picture"));
            return Store.result("updated", null);
        });

        // A child's goals.
        service.get("children/goals/{centreId}/{uid}/{tkn}/{childId}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            store.find("goals", record -> request.path("childId").equals(Store.text(record, "childid"))).forEach(answer::add);
            return answer;
        });
    }
}
