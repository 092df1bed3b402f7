package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

/** The stand-in service's endpoints for children: the staff drawer's rooms and the child search. */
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
    }
}
