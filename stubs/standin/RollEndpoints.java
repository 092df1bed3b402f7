package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

/** The stand-in service's endpoints for absences, the staff's room roll and hand-over forms. */
final class RollEndpoints {
    private RollEndpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;

        // The parent's children with their rooms, to tell the centre one will not attend.
        service.get("parents/children/nonattendances/{centreId}/{uid}/{tkn}/{date}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            for (JsonObject child : store.find("children", record -> request.path("uid").equals(Store.text(record, "parentid"))
                    && request.path("centreId").equals(Store.text(record, "centreid")))) {
                JsonObject room = new JsonObject();
                room.addProperty("id", Store.text(child, "roomid"));
                room.addProperty("roomName", Store.text(child, "roomname"));
                JsonObject entry = new JsonObject();
                entry.addProperty("id", Store.idOf(child));
                entry.addProperty("firstname", Store.text(child, "firstname"));
                entry.addProperty("surname", Store.text(child, "surname"));
                entry.add("rooms", new JsonArray());
                entry.getAsJsonArray("rooms").add(room);
                answer.add(entry);
            }
            return answer;
        });

        // A signed notice that a child will not attend on each of the comma-joined dates, from a
        // parent or a staff member; a day already marked is not recorded again.
        service.post("children/nonattendance", request -> {
            JsonObject fields = request.body.getAsJsonObject("attendance");
            String userId = Store.text(fields, fields.has("StaffId") ? "StaffId" : "SignInParentId");
            JsonObject child = store.byId("children", Store.text(fields, "ChildId"));
            if (Endpoints.signedIn(store, userId, Store.text(fields, "Token")) == null || child == null) {
                return Store.result("invalid_token", null);
            }
            boolean recorded = false;
            for (String date : Store.text(fields, "AttendanceDate").split(",")) {
                JsonObject day = date.isEmpty() ? null : days(store, child, date).get(0);
                if (day != null && day.get("attending").getAsBoolean()) {
                    day.addProperty("attending", false);
                    day.addProperty("comments", Store.text(fields, "Comments"));
                    day.addProperty("signature", Store.text(fields, "Signature"));
                    day.addProperty("nonattendanceby", userId);
                    kept(store, day);
                    recorded = true;
                }
            }
            return Store.result(recorded ? "nonattendance_recorded" : "not_recorded", null);
        });

        // A parent's hand-over notes for a child, kept as sent.
        service.post("children/handover/add", request -> {
            JsonObject fields = request.body.getAsJsonObject("handover");
            if (Endpoints.signedIn(store, Store.text(fields, "ParentId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject handover = new JsonObject();
            fields.entrySet().forEach(field -> handover.add(field.getKey().toLowerCase(Locale.ROOT), field.getValue()));
            handover.remove("token");
            store.add("handovers", handover);
            return Store.result("handover_added", null);
        });

        // The week from the given Monday to Friday, a row a child a day, of one room or of all.
        service.get("tasks/attendances/byweek/{centreId}/{uid}/{tkn}/{attendanceDate}/{roomId}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            for (JsonObject child : store.find("children", record -> request.path("centreId").equals(Store.text(record, "centreid")))) {
                for (int weekday = 0; weekday < 5; weekday++) {
                    for (JsonObject day : days(store, child, LocalDate.parse(request.path("attendanceDate")).plusDays(weekday).toString())) {
                        if ("all".equals(request.path("roomId")) || request.path("roomId").equals(Store.text(day, "roomid"))) {
                            answer.add(day);
                        }
                    }
                }
            }
            return answer;
        });

        // The roll of a day: each child's entries, of one room ("-": all) and one tag ("-": any).
        service.get("tasks/attendances/bydate/{centreId}/{uid}/{tkn}/{attendanceDate}/{roomId}/{tag}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            for (JsonObject child : store.find("children", record -> request.path("centreId").equals(Store.text(record, "centreid"))
                    && ("-".equals(request.path("tag")) || record.toString().contains("\"tagid\":\"" + request.path("tag") + "\"")))) {
                for (JsonObject day : days(store, child, request.path("attendanceDate"))) {
                    if ("-".equals(request.path("roomId")) || request.path("roomId").equals(Store.text(day, "roomid"))) {
                        answer.add(day);
                    }
                }
            }
            return answer;
        });

        // Staff sign children in or out of today's roll: the child's last entry.
        for (String action : new String[]{"checkin", "checkout"}) {
            service.post("staff/children/" + action, request -> {
                JsonObject fields = request.body.getAsJsonObject(action);
                if (Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token")) == null) {
                    return Store.result("invalid_token", null);
                }
                JsonArray children = fields.has("ChildrenIds") ? fields.getAsJsonArray("ChildrenIds") : new JsonArray();
                if (children.isEmpty()) {
                    children.add(Store.text(fields, "ChildId"));
                }
                String done = action.equals("checkin") ? "checked_in_already" : "checked_out_already";
                for (JsonElement childId : children) {
                    List<JsonObject> days = days(store, store.byId("children", childId.getAsString()), LocalDate.now().toString());
                    JsonObject day = days.get(days.size() - 1);
                    String side = action.equals("checkin") ? "signin" : "signout";
                    if (Store.text(day, side + "parentid") == null && (action.equals("checkin") || Store.text(day, "signinparentid") != null)) {
                        day.addProperty(side + "parent", Store.text(fields, action.equals("checkin") ? "SignInParent" : "SignOutParent"));
                        day.addProperty(side + "parentid", Store.text(fields, "StaffId"));
                        JsonObject now = new JsonObject();
                        now.addProperty("$date", System.currentTimeMillis());
                        day.add(side, now);
                        kept(store, day);
                        done = action.equals("checkin") ? "checked_in" : "checked_out";
                    }
                }
                return Store.result(done, null);
            });
        }

        // Children's entries of a day move to another room; one child's day ("ChildId", from the
        // child's attendance history) is signed for by the parent.
        service.post("tasks/attendances/update", request -> {
            JsonObject fields = request.body.getAsJsonObject("attendance");
            if (!fields.has("ChildrenIds")) {
                return AttendanceEndpoints.signPastDay(store, fields);
            }
            if (Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            for (int i = 0; i < fields.getAsJsonArray("ChildrenIds").size(); i++) {
                String id = fields.getAsJsonArray("AttendanceIds").get(i).getAsString();
                for (JsonObject day : days(store, store.byId("children", fields.getAsJsonArray("ChildrenIds").get(i).getAsString()),
                        Store.text(fields, "AttendanceDate"))) {
                    if (id.isEmpty() || id.equals(Store.idOf(day))) {
                        day.addProperty("roomid", Store.text(fields, "RoomId"));
                        day.addProperty("roomname", Store.text(fields, "Room"));
                        day.addProperty("room", Store.text(fields, "Room"));
                        kept(store, day);
                    }
                }
            }
            return Store.result("attendance_updated", null);
        });

        // A child signed out today gets a new entry, to be signed in again.
        service.post("tasks/attendances/secondentry", request -> {
            JsonObject fields = request.body.getAsJsonObject("attendance");
            JsonObject child = store.byId("children", Store.text(fields, "ChildId"));
            if (Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token")) == null || child == null) {
                return Store.result("invalid_token", null);
            }
            List<JsonObject> days = days(store, child, LocalDate.now().toString());
            JsonObject entry = new JsonObject();
            for (String field : new String[]{"childid", "child", "centreid", "roomid", "roomname", "room", "attendancedate", "attending"}) {
                entry.add(field, days.get(0).get(field));
            }
            entry.add("_id", Store.oid(Store.idOf(days.get(0)) + "-" + (days.size() + 1)));
            store.all("roll").add(entry);
            return Store.result("recorded", null);
        });

        // An entry's changes are undone: the stored entry goes, the day is as booked again.
        service.post("tasks/attendances/revert", request -> {
            JsonObject fields = request.body.getAsJsonObject("attendance");
            if (Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token")) == null
                    || !store.remove("roll", Store.text(fields, "Id"))) {
                return Store.result("failed", null);
            }
            return Store.result("attendance_reverted", null);
        });
    }

    /**
     * The child's entries of that day on the roll ("roll" records, id child-date, then -2, -3 for
     * second entries): those stored, or else the day as booked (children attend every weekday in
     * their room), stored once something changes it. Parents sign their children in and out, and
     * for past days, on these same entries (AttendanceEndpoints).
     */
    static List<JsonObject> days(Store store, JsonObject child, String date) {
        List<JsonObject> days = store.find("roll", record -> Store.idOf(child).equals(Store.text(record, "childid"))
                && date.equals(Store.text(record, "attendancedate")));
        if (days.isEmpty()) {
            JsonObject day = new JsonObject();
            day.add("_id", Store.oid(Store.idOf(child) + "-" + date));
            day.addProperty("childid", Store.idOf(child));
            day.addProperty("child", Store.text(child, "name"));
            day.addProperty("centreid", Store.text(child, "centreid"));
            day.addProperty("roomid", Store.text(child, "roomid"));
            day.addProperty("roomname", Store.text(child, "roomname"));
            day.addProperty("room", Store.text(child, "roomname"));
            day.addProperty("attendancedate", date);
            day.addProperty("attending", true);
            days.add(day);
        }
        return days;
    }

    /** Stores the day if it was only booked so far. */
    static void kept(Store store, JsonObject day) {
        if (store.byId("roll", Store.idOf(day)) == null) {
            store.all("roll").add(day);
        }
    }
}
