package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The stand-in service's endpoints for the room reports: daily info, sleep checks and bottles. */
final class DailyReportEndpoints {
    private DailyReportEndpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;

        // Today's roll of one room or of all, a row a child attending, with what was recorded.
        service.get("tasks/dailyinformationbyroom/{centreId}/{roomId}/{uid}/{tkn}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            for (JsonObject day : today(store, request.path("centreId"), request.path("roomId"))) {
                if (day.get("attending").getAsBoolean()) {
                    answer.add(day);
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
