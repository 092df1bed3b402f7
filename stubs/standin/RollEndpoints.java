package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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

        // A signed notice that a child will not attend on each of the comma-joined dates; a date
        // already recorded is not recorded again.
        service.post("children/nonattendance", request -> {
            JsonObject fields = request.body.getAsJsonObject("attendance");
            if (Endpoints.signedIn(store, Store.text(fields, "SignInParentId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            boolean recorded = false;
            for (String date : Store.text(fields, "AttendanceDate").split(",")) {
                if (!date.isEmpty() && store.first("nonattendances", record -> Store.text(fields, "ChildId").equals(Store.text(record, "childid"))
                        && date.equals(Store.text(record, "date"))) == null) {
                    JsonObject absence = new JsonObject();
                    absence.addProperty("childid", Store.text(fields, "ChildId"));
                    absence.addProperty("roomid", Store.text(fields, "RoomId"));
                    absence.addProperty("date", date);
                    absence.addProperty("comments", Store.text(fields, "Comments"));
                    absence.addProperty("signature", Store.text(fields, "Signature"));
                    absence.addProperty("userid", Store.text(fields, "SignInParentId"));
                    store.add("nonattendances", absence);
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
    }
}
