package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The stand-in service's endpoints for messages and news: push notifications sent by staff, an
 * event with its RSVPs and the calendar's PDF, the staff message board, newsletters, and the two
 * news feeds the app reads outside the service (the parenting news RSS feed and the early-years
 * news posts), served under "news/", the address the system property eikoh.news.feed.url gives.
 */
final class MessageEndpoints {
    private MessageEndpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;

        // A staff member's push notification joins the notifications of the centre's parents,
        // staff or everyone, as the message is for.
        service.post("notifications/push", request -> {
            JsonObject fields = request.body.getAsJsonObject("notification");
            JsonObject sender = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            String message = Store.text(fields, "Message");
            if (sender == null || message == null || message.isEmpty()) {
                return Store.result("failed", null);
            }
            String forWhom = String.valueOf(Store.text(fields, "MessageFor")).toLowerCase(Locale.ROOT);
            for (JsonObject user : store.find("users", record -> Store.text(sender, "centreid").equals(Store.text(record, "centreid")))) {
                String type = Store.text(user, "usertype");
                if (forWhom.contains("parent") && !"parent".equals(type) || forWhom.contains("staff") && !"staff".equals(type)) {
                    continue;
                }
                JsonObject notification = new JsonObject();
                notification.addProperty("userid", Store.idOf(user));
                notification.addProperty("centreid", Store.text(sender, "centreid"));
                notification.addProperty("title", Store.text(fields, "Centre"));
                notification.addProperty("notification", message);
                notification.addProperty("action", "push");
                notification.addProperty("username", Store.text(sender, "firstname") + " " + Store.text(sender, "surname"));
                notification.add("createddate", now());
                notification.add("scheduledate", now());
                notification.addProperty("read", false);
                store.add("notifications", notification);
            }
            return Store.result("sent", null);
        });

        // One event of the centre, as a list holding it.
        service.get("events/getbyid/{centreid}/{uid}/{tkn}/{eventid}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            store.find("events", record -> request.path("eventid").equals(Store.idOf(record))
                    && request.path("centreid").equals(Store.text(record, "centreid"))).forEach(answer::add);
            return answer;
        });

        // A parent's answer to an event (going, maybe, not attending, how many come); a new
        // answer replaces the parent's earlier one.
        service.post("events/rsvp", request -> {
            JsonObject fields = request.body.getAsJsonObject("parent");
            JsonObject parent = Endpoints.signedIn(store, Store.text(fields, "Id"), Store.text(fields, "Token"));
            String eventId = Store.text(fields, "EventId");
            if (parent == null || store.byId("events", eventId) == null) {
                return Store.result("failed", null);
            }
            JsonObject earlier = store.first("rsvps", record -> Store.idOf(parent).equals(Store.text(record, "parentid"))
                    && eventId.equals(Store.text(record, "eventid")));
            if (earlier != null) {
                store.remove("rsvps", Store.idOf(earlier));
            }
            JsonObject rsvp = new JsonObject();
            rsvp.addProperty("parentid", Store.idOf(parent));
            rsvp.addProperty("eventid", eventId);
            rsvp.addProperty("attending", Store.text(fields, "Attending"));
            rsvp.add("numbersattending", fields.has("NumbersAttending") ? fields.get("NumbersAttending") : new JsonPrimitive(0));
            store.add("rsvps", rsvp);
            return Store.result("rsvp", null);
        });

        // The address of the centre's events calendar as a PDF on the portal, in the answer's
        // first entry.
        service.get("events/getpdf/{centreid}/{uid}/{tkn}", request -> {
            JsonObject centre = store.byId("centres", request.path("centreid"));
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null || centre == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            answer.add(Store.result("https://portal.app.example/" + Store.text(centre, "alias") + "/events/calendar.pdf", null));
            return answer;
        });

        // A page of the centre's message board, pinned messages first, then newest first: all
        // ("-"), those the user has not read ("unreadmsg") or those holding the search text.
        service.get("staff/messageboard/{centreId}/{uid}/{tkn}/{limit}/{skip}/{filter}", request -> {
            String uid = request.path("uid");
            if (Endpoints.signedIn(store, uid, request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            String filter = request.path("filter");
            List<JsonObject> messages = store.find("staffmessages", record -> request.path("centreId").equals(Store.text(record, "centreid"))
                    && ("-".equals(filter) || "unreadmsg".equals(filter) && !readBy(record, uid)
                    || Store.text(record, "post").toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT))));
            messages.sort(Comparator.comparing((JsonObject record) -> !record.has("pinned") || !record.get("pinned").getAsBoolean())
                    .thenComparingLong(record -> -record.getAsJsonObject("dateadded").get("$date").getAsLong()));
            JsonArray page = new JsonArray();
            messages.stream().skip(Long.parseLong(request.path("skip"))).limit(Long.parseLong(request.path("limit"))).forEach(page::add);
            return page;
        });

        // One message of the board.
        service.get("staff/messageboard/message/{centreId}/{uid}/{tkn}/{messageId}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            return store.byId("staffmessages", request.path("messageId"));
        });

        // How many of the board's messages the user has not read.
        service.get("staff/messageboard/unread/{centreId}/{uid}/{tkn}", request -> {
            String uid = request.path("uid");
            if (Endpoints.signedIn(store, uid, request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("unreadmessage", store.find("staffmessages", record -> request.path("centreId").equals(Store.text(record, "centreid"))
                    && !readBy(record, uid)).size());
            return answer;
        });

        // A staff member posts a message (text, media addresses, tagged staff) or edits theirs.
        service.post("staff/messageboard/add", request -> {
            JsonObject fields = request.body.getAsJsonObject("message");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            if (user == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject message = messageFields(fields);
            message.addProperty("centreid", Store.text(fields, "CentreId"));
            message.addProperty("userid", Store.idOf(user));
            message.addProperty("username", Store.text(fields, "StaffName"));
            message.add("dateadded", now());
            message.addProperty("likes", 0);
            message.addProperty("pinned", false);
            store.add("staffmessages", message);
            return Store.result("message_posted", null);
        });
        service.post("staff/messageboard/update", request -> {
            JsonObject fields = request.body.getAsJsonObject("message");
            JsonObject message = ownMessage(store, fields, false);
            if (message == null) {
                return Store.result("failed", null);
            }
            store.update("staffmessages", Store.idOf(message), messageFields(fields));
            return Store.result("updated", null);
        });

        // A message is deleted by its author or an admin.
        service.post("staff/messageboard/delete", request -> {
            JsonObject message = ownMessage(store, request.body.getAsJsonObject("message"), true);
            if (message == null) {
                return Store.result("failed", null);
            }
            store.remove("staffmessages", Store.idOf(message));
            return Store.result("deleted", null);
        });

        // An admin pins a message to the top of the board.
        service.post("staff/messageboard/pin", request -> {
            JsonObject fields = request.body.getAsJsonObject("message");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            JsonObject message = store.byId("staffmessages", Store.text(fields, "Id"));
            if (user == null || message == null || !"admin".equals(Store.text(user, "stafftype"))) {
                return Store.result("failed", null);
            }
            message.addProperty("pinned", true);
            return Store.result("message_pinned", null);
        });

        // A staff member likes a message or takes the like back; the answer is the new count.
        service.post("staff/messageboard/like", request -> {
            JsonObject fields = request.body.getAsJsonObject("message");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            JsonObject message = store.byId("staffmessages", Store.text(fields, "Id"));
            if (user == null || message == null) {
                return Store.result("failed", null);
            }
            JsonArray likes = list(message, "messagelikes");
            if (!removeStaff(likes, Store.idOf(user))) {
                likes.add(staff(user));
            }
            message.addProperty("likes", likes.size());
            return Store.result(String.valueOf(likes.size()), null);
        });

        // The user has read one message, or all of the centre's.
        service.post("staff/messageboard/read", request -> markRead(store, request.body.getAsJsonObject("message"), false));
        service.post("staff/messageboard/allread", request -> markRead(store, request.body.getAsJsonObject("message"), true));

        // A comment on a message, and its deletion (the comment is found by its text) by its
        // author or an admin.
        service.post("staff/messageboard/comment", request -> {
            JsonObject fields = request.body.getAsJsonObject("message");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            JsonObject message = store.byId("staffmessages", Store.text(fields, "Id"));
            String text = Store.text(fields, "Comment");
            if (user == null || message == null || text == null || text.isEmpty()) {
                return Store.result("failed", null);
            }
            JsonObject comment = staff(user);
            comment.addProperty("comment", text);
            comment.add("dateadded", now());
            list(message, "messagecomments").add(comment);
            return Store.result("commented", null);
        });
        service.post("staff/messageboard/comment/delete", request -> {
            JsonObject fields = request.body.getAsJsonObject("message");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            JsonObject message = store.byId("staffmessages", Store.text(fields, "Id"));
            if (user == null || message == null) {
                return Store.result("failed", null);
            }
            JsonArray comments = list(message, "messagecomments");
            for (int i = 0; i < comments.size(); i++) {
                JsonObject comment = comments.get(i).getAsJsonObject();
                if (String.valueOf(Store.text(fields, "Comment")).equals(Store.text(comment, "comment"))
                        && (Store.idOf(user).equals(Store.text(comment, "staffid")) || "admin".equals(Store.text(user, "stafftype")))) {
                    comments.remove(i);
                    return Store.result("deleted", null);
                }
            }
            return Store.result("failed", null);
        });

        // The centre's newsletters, and who opened one.
        service.get("children/getdailydiary/{centreid}/{uid}/{tkn}", request -> Endpoints.ofCentre(store, "newsletters", request));
        service.post("newsletter/track", request -> {
            JsonObject fields = request.body.getAsJsonObject("user");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "Id"), Store.text(fields, "Token"));
            if (user == null || store.byId("newsletters", Store.text(fields, "DocumentId")) == null) {
                return Store.result("failed", null);
            }
            JsonObject read = new JsonObject();
            read.addProperty("userid", Store.idOf(user));
            read.addProperty("newsletterid", Store.text(fields, "DocumentId"));
            read.add("dateadded", now());
            store.add("newsletterreads", read);
            return Store.result("tracked", null);
        });

        // The parenting news feed (RSS) and the early-years news posts (as the news site's
        // wp-json answers them).
        service.file("news/", request -> {
            StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><title>Parenting news</title>");
            for (JsonObject article : store.find("parentingnews", record -> true)) {
                rss.append("<item><title>").append(xml(Store.text(article, "title"))).append("</title><link>")
                        .append(xml(Store.text(article, "link"))).append("</link><pubDate>").append(xml(Store.text(article, "pubdate")))
                        .append("</pubDate><description>").append(xml(Store.text(article, "description"))).append("</description></item>");
            }
            return rss.append("</channel></rss>").toString().getBytes(StandardCharsets.UTF_8);
        });
        // The request goes unused here, so any page or per_page parameter changes nothing in the
        // answer. WordPress works differently: its wp/v2/posts endpoint pages its answer, with ten
        // posts a page by default, and honours those parameters.
        service.get("news/wp-json/wp/v2/posts/", request -> store.all("educatornews"));
    }

    /** The message's text, media and tagged staff as the app sends them. */
    private static JsonObject messageFields(JsonObject fields) {
        JsonObject message = new JsonObject();
        message.addProperty("post", Store.text(fields, "Post"));
        message.addProperty("mediaurl", Store.text(fields, "MediaUrl"));
        message.add("staffids", fields.has("StaffIds") ? fields.get("StaffIds") : new JsonArray());
        message.add("staffnames", fields.has("StaffNames") ? fields.get("StaffNames") : new JsonArray());
        return message;
    }

    /** The message with the request's id, when the signed-in user wrote it (or, where allowed, is an admin). */
    private static JsonObject ownMessage(Store store, JsonObject fields, boolean adminToo) {
        JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
        JsonObject message = store.byId("staffmessages", Store.text(fields, "Id"));
        return user != null && message != null && (Store.idOf(user).equals(Store.text(message, "userid"))
                || adminToo && "admin".equals(Store.text(user, "stafftype"))) ? message : null;
    }

    private static JsonObject markRead(Store store, JsonObject fields, boolean all) {
        JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
        if (user == null) {
            return Store.result("invalid_token", null);
        }
        for (JsonObject message : store.find("staffmessages", record -> Store.text(user, "centreid").equals(Store.text(record, "centreid"))
                && (all || Store.idOf(record).equals(Store.text(fields, "Id"))) && !readBy(record, Store.idOf(user)))) {
            list(message, "readconfirmation").add(staff(user));
        }
        return Store.result("updated", null);
    }

    /** Whether the user wrote the message or has read it. */
    private static boolean readBy(JsonObject message, String uid) {
        if (uid.equals(Store.text(message, "userid"))) {
            return true;
        }
        for (JsonElement read : list(message, "readconfirmation")) {
            if (uid.equals(Store.text(read.getAsJsonObject(), "staffid"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean removeStaff(JsonArray staffs, String uid) {
        for (int i = 0; i < staffs.size(); i++) {
            if (uid.equals(Store.text(staffs.get(i).getAsJsonObject(), "staffid"))) {
                staffs.remove(i);
                return true;
            }
        }
        return false;
    }

    /** The message's list of that name, made when it has none. */
    private static JsonArray list(JsonObject message, String name) {
        if (!message.has(name)) {
            message.add(name, new JsonArray());
        }
        return message.getAsJsonArray(name);
    }

    private static JsonObject staff(JsonObject user) {
        JsonObject staff = new JsonObject();
        staff.addProperty("staffid", Store.idOf(user));
        staff.addProperty("staff", Store.text(user, "firstname") + " " + Store.text(user, "surname"));
        return staff;
    }

    private static JsonObject now() {
        JsonObject now = new JsonObject();
        now.addProperty("$date", System.currentTimeMillis());
        return now;
    }

    private static String xml(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
