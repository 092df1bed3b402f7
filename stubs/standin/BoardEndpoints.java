package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in service's endpoints for the staff's own tools: the staff communication diary,
 * staff meeting minutes, staff reflections and the centre's boards with their lists and cards.
 */
final class BoardEndpoints {
    private BoardEndpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;

        // The centre's staff meetings, the staff diary and the staff reflections.
        service.get("centre/staffmeetings/get/{centreid}/{uid}/{tkn}", request -> Endpoints.ofCentre(store, "staffmeetings", request));
        service.get("staff/diary/{centreid}/{uid}/{tkn}", request -> Endpoints.ofCentre(store, "staffdiary", request));
        service.get("staff/reflections/get/{centreid}/{uid}/{tkn}", request -> Endpoints.ofCentre(store, "staffreflections", request));

        // A diary task is completed by the signed-in staff member, with their comment.
        service.post("staff/diary/update", request -> {
            JsonObject fields = fields(request);
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            if (user == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("taskcompleted", true);
            changes.addProperty("completedby", Store.text(fields, "Staff"));
            changes.addProperty("comment", Store.text(fields, "Description"));
            return Store.result(store.update("staffdiary", Store.text(fields, "Id"), changes) == null ? "failed" : "dalvelix_updated", null);
        });

        // An entry joins the staff diary, by the staff member who sends it: its times come as
        // "yyyy-MM-dd HH:mm".
        service.post("staff/diary/add", request -> {
            JsonObject fields = fields(request);
            JsonObject staff = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            if (staff == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("staffid", Store.idOf(staff));
            entry.addProperty("staff", Store.text(staff, "firstname") + " " + Store.text(staff, "surname"));
            entry.addProperty("centreid", Store.text(fields, "CentreId"));
            entry.addProperty("title", Store.text(fields, "Title"));
            entry.addProperty("type", Store.text(fields, "Type"));
            entry.addProperty("description", Store.text(fields, "Description"));
            entry.addProperty("mediaurl", Store.text(fields, "MediaUrl"));
            entry.add("startdatetime", date(Store.text(fields, "StartDateTime")));
            entry.add("enddatetime", date(Store.text(fields, "EndDateTime")));
            entry.add("dateadded", now());
            entry.add("arraystaffids", fields.get("StaffIdArray"));
            entry.addProperty("taskcompleted", false);
            store.add("staffdiary", entry);
            return Store.result("dalvelix_added", null);
        });

        // Meeting minutes are recorded; sent with an Id they change that meeting: its details, or
        // the sender's own agenda item.
        service.post("centre/staffmeetings/add", request -> {
            JsonObject fields = fields(request);
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token"));
            if (user == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject meeting = new JsonObject();
            if (fields.has("StaffAgenda")) {
                JsonObject stored = store.byId("staffmeetings", Store.text(fields, "Id"));
                if (stored == null) {
                    return Store.result("failed", null);
                }
                JsonObject agenda = new JsonObject();
                agenda.addProperty("staffid", Store.idOf(user));
                agenda.addProperty("staff", Store.text(fields, "Staff"));
                agenda.addProperty("agenda", Store.text(fields, "StaffAgenda"));
                agenda.add("dateadded", now());
                JsonArray agendas = stored.has("staffagendas") ? stored.getAsJsonArray("staffagendas") : new JsonArray();
                agendas.add(agenda);
                stored.add("staffagendas", agendas);
                return Store.result("updated", null);
            }
            for (String[] field : new String[][] {{"Title", "title"}, {"MeetingDate", "meetingdate"}, {"MeetingTime", "meetingtime"},
                    {"Agenda", "agenda"}, {"Notes", "notes"}, {"MediaUrl", "mediaurl"}, {"Minutes", "minutes"}, {"NextMeeting", "nextmeeting"},
                    {"StaffIdArray", "staffrequireids"}, {"StaffNameArray", "staffrequirenames"}}) {
                if (fields.has(field[0])) {
                    meeting.add(field[1], fields.get(field[0]));
                }
            }
            if (fields.has("Id")) {
                return Store.result(store.update("staffmeetings", Store.text(fields, "Id"), meeting) == null ? "failed" : "updated", null);
            }
            meeting.addProperty("centreid", Store.text(fields, "CentreId"));
            meeting.addProperty("staffid", Store.idOf(user));
            meeting.addProperty("staff", Store.text(fields, "Staff"));
            meeting.add("dateadded", now());
            meeting.add("attending", new JsonArray());
            meeting.add("apologies", new JsonArray());
            meeting.add("staffagendas", new JsonArray());
            store.add("staffmeetings", meeting);
            return Store.result("added", null);
        });

        // A staff member says they attend a meeting or send apologies (the other list drops them).
        service.post("centre/staffmeetings/update", request -> {
            JsonObject fields = fields(request);
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token"));
            JsonObject meeting = store.byId("staffmeetings", Store.text(fields, "Id"));
            if (user == null || meeting == null) {
                return Store.result(user == null ? "invalid_token" : "failed", null);
            }
            String joined = "Attending".equals(Store.text(fields, "Attendance")) ? "attending" : "apologies";
            for (String list : new String[] {"attending", "apologies"}) {
                JsonArray kept = new JsonArray();
                if (meeting.has(list)) {
                    meeting.getAsJsonArray(list).forEach(person -> {
                        if (!Store.idOf(user).equals(Store.text(person.getAsJsonObject(), "staffid"))) {
                            kept.add(person);
                        }
                    });
                }
                if (list.equals(joined)) {
                    JsonObject person = new JsonObject();
                    person.addProperty("staffid", Store.idOf(user));
                    person.addProperty("staff", Store.text(fields, "Staff"));
                    kept.add(person);
                }
                meeting.add(list, kept);
            }
            return Store.result("updated", null);
        });

        // A reflection is written by the signed-in staff member, or changed by its writer or a
        // team member.
        service.post("staff/reflection/add", request -> saveReflection(store, fields(request), true));
        service.post("staff/reflection/update", request -> saveReflection(store, fields(request), false));

        // The boards of the centre that the signed-in staff member made or is a member of.
        service.get("boards/all/{centreid}/{uid}/{tkn}/{status}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            store.find("boards", record -> request.path("centreid").equals(Store.text(record, "centreid"))
                    && (request.path("uid").equals(Store.text(record, "creatorid")) || memberOf(record, request.path("uid"))))
                    .forEach(answer::add);
            return answer;
        });

        // A board is made, or renamed and its members changed by its maker.
        service.post("boards/add", request -> saveBoard(store, fields(request), true));
        service.post("boards/update", request -> saveBoard(store, fields(request), false));

        // A board with its lists in order, each list with its cards in order ("cards" holds the
        // lists, "cardOnList" a list's cards).
        service.get("board/get/{centreid}/{boardId}/{uid}/{tkn}/{status}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject board = store.byId("boards", request.path("boardId"));
            if (board == null) {
                return new JsonObject();
            }
            JsonObject answer = board.deepCopy();
            JsonArray lists = new JsonArray();
            for (JsonObject list : ordered(store.find("boardlists", record -> request.path("boardId").equals(Store.text(record, "boardId"))))) {
                JsonObject column = list.deepCopy();
                column.addProperty("listId", Store.idOf(list));
                JsonArray cards = new JsonArray();
                ordered(store.find("boardcards", card -> Store.idOf(list).equals(Store.text(card, "listId")))).forEach(cards::add);
                column.add("cardOnList", cards);
                lists.add(column);
            }
            answer.add("cards", lists);
            return answer;
        });

        // A list is added to a board, or renamed.
        service.post("boards/list/add", request -> {
            JsonObject fields = fields(request);
            if (Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null
                    || store.byId("boards", Store.text(fields, "BoardId")) == null) {
                return Store.result("failed", null);
            }
            JsonObject list = new JsonObject();
            list.addProperty("boardId", Store.text(fields, "BoardId"));
            list.addProperty("name", Store.text(fields, "Name"));
            list.addProperty("order", store.find("boardlists", record -> Store.text(fields, "BoardId").equals(Store.text(record, "boardId"))).size());
            store.add("boardlists", list);
            return Store.result("list_added", null);
        });
        service.post("boards/list/update", request -> {
            JsonObject fields = fields(request);
            if (Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject name = new JsonObject();
            name.addProperty("name", Store.text(fields, "Name"));
            return Store.result(store.update("boardlists", Store.text(fields, "ListId"), name) == null ? "failed" : "list_updated", null);
        });

        // The cards of a board's lists in their new order: List1..List4 hold the card ids of the
        // board's lists in order, each card moving to the list it is named under.
        service.post("boards/cards/update/order", request -> {
            JsonObject fields = fields(request);
            if (Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            java.util.List<JsonObject> lists = ordered(store.find("boardlists", record -> Store.text(fields, "BoardId").equals(Store.text(record, "boardId"))));
            for (int i = 0; i < lists.size() && i < 4; i++) {
                String ids = Store.text(fields, "List" + (i + 1));
                int order = 0;
                for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
                    JsonObject place = new JsonObject();
                    place.addProperty("listId", Store.idOf(lists.get(i)));
                    place.addProperty("order", order++);
                    store.update("boardcards", id, place);
                }
            }
            return Store.result("updated", null);
        });

        // A card is added to a list (last), changed or deleted.
        service.post("boards/cards/add", request -> {
            JsonObject fields = fields(request);
            if (Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject card = card(fields);
            card.addProperty("boardId", Store.text(fields, "BoardId"));
            card.addProperty("listId", Store.text(fields, "ListId"));
            card.addProperty("order", store.find("boardcards", record -> Store.text(fields, "ListId").equals(Store.text(record, "listId"))).size());
            card.add("dateadded", now());
            card.addProperty("longId", store.all("boardcards").size() + 100);
            store.add("boardcards", card);
            return Store.result("card_added", null);
        });
        service.post("boards/cards/update", request -> {
            JsonObject fields = fields(request);
            if (Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject card = card(fields);
            card.addProperty("mediaurl", Store.text(fields, "MediaUrl"));
            return Store.result(store.update("boardcards", Store.text(fields, "CardId"), card) == null ? "failed" : "card_updated", null);
        });
        service.post("boards/cards/delete", request -> {
            JsonObject fields = fields(request);
            if (Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            return Store.result(store.remove("boardcards", Store.text(fields, "CardId")) ? "card_deleted" : "failed", null);
        });
    }

    /** A card's fields as the app sends them; the due date ("yyyy-MM-dd") as the service writes dates. */
    private static JsonObject card(JsonObject fields) {
        JsonObject card = new JsonObject();
        card.addProperty("description", Store.text(fields, "Description"));
        card.addProperty("relevance", Store.text(fields, "Relevance"));
        card.add("staff", fields.get("StaffNames"));
        String due = Store.text(fields, "DueDate");
        if (due != null && !due.isEmpty()) {
            card.add("duedate", date(due + " 00:00"));
        }
        return card;
    }

    /** The records by their "order". */
    private static java.util.List<JsonObject> ordered(java.util.List<JsonObject> records) {
        records.sort(java.util.Comparator.comparingInt(record -> record.has("order") ? record.get("order").getAsInt() : 0));
        return records;
    }

    private static JsonObject saveBoard(Store store, JsonObject fields, boolean add) {
        JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
        if (user == null) {
            return Store.result("invalid_token", null);
        }
        JsonObject board = new JsonObject();
        board.addProperty("name", Store.text(fields, "Title"));
        board.add("staff", fields.get("StaffNames"));
        if (add) {
            board.addProperty("centreid", Store.text(fields, "CentreId"));
            board.addProperty("creatorid", Store.idOf(user));
            board.addProperty("creator", Store.text(user, "firstname") + " " + Store.text(user, "surname"));
            board.add("dateadded", now());
            store.add("boards", board);
            return Store.result("added", null);
        }
        JsonObject stored = store.byId("boards", Store.text(fields, "BoardId"));
        if (stored == null || !Store.idOf(user).equals(Store.text(stored, "creatorid"))) {
            return Store.result("failed", null);
        }
        store.update("boards", Store.idOf(stored), board);
        return Store.result("updated", null);
    }

    private static JsonObject saveReflection(Store store, JsonObject fields, boolean add) {
        JsonObject user = Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token"));
        if (user == null) {
            return Store.result("invalid_token", null);
        }
        JsonObject reflection = new JsonObject();
        reflection.addProperty("title", Store.text(fields, "Title"));
        reflection.addProperty("reflectiontype", Store.text(fields, "ReflectionType"));
        reflection.addProperty("reflection", Store.text(fields, "Reflection"));
        reflection.addProperty("notes", Store.text(fields, "Notes"));
        reflection.addProperty("mediaurl", Store.text(fields, "MediaUrl"));
        reflection.addProperty("draft", "yes".equals(Store.text(fields, "Draft")));
        reflection.add("teammembers", fields.get("TeamMembers"));
        if (add) {
            reflection.addProperty("centreid", Store.text(fields, "CentreId"));
            reflection.addProperty("centre", Store.text(fields, "Centre"));
            reflection.addProperty("staffid", Store.idOf(user));
            reflection.addProperty("staff", Store.text(fields, "StaffName"));
            reflection.addProperty("managersfeedback", "");
            reflection.add("dateadded", now());
            store.add("staffreflections", reflection);
            return Store.result("reflection_added", null);
        }
        JsonObject stored = store.byId("staffreflections", Store.text(fields, "Id"));
        if (stored == null || !(Store.idOf(user).equals(Store.text(stored, "staffid"))
                || stored.has("teammembers") && stored.getAsJsonArray("teammembers").contains(new com.google.gson.JsonPrimitive(Store.idOf(user))))) {
            return Store.result("failed", null);
        }
        store.update("staffreflections", Store.idOf(stored), reflection);
        return Store.result("reflection_updated", null);
    }

    /** Whether the user is one of the board's staff. */
    private static boolean memberOf(JsonObject board, String userId) {
        if (!board.has("staff") || !board.get("staff").isJsonArray()) {
            return false;
        }
        for (JsonElement member : board.getAsJsonArray("staff")) {
            if (userId.equals(Store.text(member.getAsJsonObject(), "staffid"))) {
                return true;
            }
        }
        return false;
    }

    /** The request's fields, under whichever entity name the app wraps them. */
    private static JsonObject fields(ServiceStandIn.Request request) {
        for (Map.Entry<String, JsonElement> entry : request.body.entrySet()) {
            if (entry.getValue().isJsonObject()) {
                return entry.getValue().getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** A "yyyy-MM-dd HH:mm" time (UTC) as the service writes dates. */
    private static JsonObject date(String text) {
        JsonObject date = new JsonObject();
        date.addProperty("$date", java.time.LocalDateTime.parse(text.replace(' ', 'T')).toInstant(java.time.ZoneOffset.UTC).toEpochMilli());
        return date;
    }

    private static JsonObject now() {
        JsonObject date = new JsonObject();
        date.addProperty("$date", System.currentTimeMillis());
        return date;
    }
}
