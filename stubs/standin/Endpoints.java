package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in service's endpoints, by path as the app's Retrofit interfaces name them
 * (app/api/ApiService, RxApiService, UserAuthService). Request bodies come wrapped under the
 * entity's name ({"user": {...}}); ids and tokens travel as {uid}/{tkn}/{centreId} path parts.
 */
final class Endpoints {
    private Endpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;

        // Email and password login: the stored user with a fresh token, or the service's refusal.
        service.post("users/login", request -> {
            JsonObject user = request.body.getAsJsonObject("user");
            String email = Store.text(user, "Email");
            String password = Store.text(user, "Password");
            JsonObject found = store.first("users", record -> email != null
                    && email.equalsIgnoreCase(Store.text(record, "email"))
                    && password != null && password.equals(Store.text(record, "password")));
            if (found == null) {
                return Store.result("failed", "The email or password is incorrect.");
            }
            return loggedIn(found);
        });

        // Staff PIN login on a shared device: a staff member of the device's centre with that PIN.
        service.post("staff/login/pin", request -> {
            JsonObject user = request.body.getAsJsonObject("user");
            String pin = Store.text(user, "Pin");
            String centreId = Store.text(user, "CentreId");
            JsonObject found = store.first("users", record -> pin != null && !pin.isEmpty()
                    && pin.equals(Store.text(record, "pin"))
                    && (centreId == null || centreId.isEmpty() || centreId.equals(Store.text(record, "centreid"))));
            if (found == null) {
                return Store.result("failed", "The PIN is incorrect.");
            }
            return loggedIn(found);
        });

        // Device registration for push; a device sent with an empty player id is signed out (one
        // that has no player id yet stays registered).
        service.post("users/logdevice", request -> {
            JsonObject device = request.body.getAsJsonObject("device");
            JsonObject user = signedIn(store, Store.text(device, "UserId"), Store.text(device, "Token"));
            if (user == null) {
                return Store.result("invalid_token", null);
            }
            String playerId = Store.text(device, "OneSignalPlayerId");
            JsonObject known = store.first("devices", record -> Store.idOf(user).equals(Store.text(record, "UserId")));
            if (known != null) {
                store.remove("devices", Store.idOf(known));
            }
            if ("".equals(playerId)) {
                user.remove("token");
                return Store.result("logged_out", null);
            }
            store.add("devices", device);
            return Store.result("success", null);
        });

        // A parent's start is logged for the centre.
        service.post("users/log", request -> {
            store.add("userlogs", request.body.getAsJsonObject("user"));
            return Store.result("success", null);
        });

        // The centre's details and feature flags.
        service.get("centres/get/{centreId}", request -> {
            JsonArray answer = new JsonArray();
            store.find("centres", record -> request.path("centreId").equals(Store.idOf(record))).forEach(answer::add);
            return answer;
        });

        // The centre's rooms, for a signed-in user.
        service.get("centres/rooms/{centreId}/{uid}/{tkn}", request -> {
            if (signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            store.find("rooms", record -> request.path("centreId").equals(Store.text(record, "centreid"))).forEach(answer::add);
            return answer;
        });

        // A page of the centre's timeline, newest first (the popular ones most liked first), as
        // timelineFilter picks it. A parent gets no private (staff-only) post and no draft.
        service.get("timeline/getfiltered/{centreid}/{uid}/{tkn}/{filterby}/{limit}/{skip}", request -> {
            JsonObject user = signedIn(store, request.path("uid"), request.path("tkn"));
            if (user == null) {
                return Store.result("invalid_token", null);
            }
            boolean parent = "parent".equals(Store.text(user, "usertype"));
            Predicate<JsonObject> picked = timelineFilter(store, request.path("filterby"), user);
            List<JsonObject> posts = store.find("media", record -> request.path("centreid").equals(Store.text(record, "centreid"))
                    && !(parent && (flag(record, "private") || flag(record, "draft"))) && picked.test(record));
            Comparator<JsonObject> newest = Comparator.comparingLong(post -> -post.getAsJsonObject("dateadded").get("$date").getAsLong());
            posts.sort("popular".equals(request.path("filterby")) ? Comparator.comparingInt((JsonObject post) -> -likes(post)).thenComparing(newest) : newest);
            JsonArray page = new JsonArray();
            posts.stream().skip(Long.parseLong(request.path("skip"))).limit(Long.parseLong(request.path("limit"))).forEach(page::add);
            return page;
        });

        // One post of the centre with its comments, or "media_not_found".
        service.get("media/getdetails/{postId}/{centreid}/{uid}/{tkn}", request -> {
            if (signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject post = store.byId("media", request.path("postId"));
            if (post == null || !request.path("centreid").equals(Store.text(post, "centreid"))) {
                return Store.result("media_not_found", null);
            }
            return post;
        });

        // The post's related form, when it has one: its address stands as the answer's id.
        service.get("media/getrelatedposts/{postId}/{centreid}/{uid}/{tkn}", request -> {
            JsonObject post = store.byId("media", request.path("postId"));
            JsonObject answer = new JsonObject();
            if (post != null && Store.text(post, "formurl") != null) {
                answer.add("_id", Store.oid(Store.text(post, "formurl")));
            }
            return answer;
        });

        // A comment is added to a post, written by the signed-in user.
        service.post("media/comments", request -> {
            JsonObject fields = request.body.getAsJsonObject("comment");
            JsonObject user = signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            JsonObject post = store.byId("media", Store.text(fields, "PostId"));
            if (user == null || post == null) {
                return Store.result(user == null ? "invalid_token" : "media_not_found", null);
            }
            JsonObject comment = new JsonObject();
            comment.add("_id", Store.oid(UUID.randomUUID().toString()));
            comment.addProperty("userid", Store.idOf(user));
            comment.addProperty("username", Store.text(fields, "Username"));
            comment.addProperty("usertype", Store.text(fields, "UserType"));
            comment.addProperty("comment", Store.text(fields, "Comment"));
            comment.addProperty("mediaurl", Store.text(fields, "MediaUrl"));
            JsonObject now = new JsonObject();
            now.addProperty("$date", System.currentTimeMillis());
            comment.add("dateadded", now);
            if (!post.has("allcomments")) {
                post.add("allcomments", new JsonArray());
            }
            post.getAsJsonArray("allcomments").add(comment);
            post.addProperty("comments", post.getAsJsonArray("allcomments").size());
            return Store.result("comment_added", null);
        });

        // A comment is taken off its post by the signed-in user.
        service.post("media/comments/delete", request -> {
            JsonObject fields = request.body.getAsJsonObject("comment");
            JsonObject post = store.byId("media", Store.text(fields, "PostId"));
            if (signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null || post == null || !post.has("allcomments")) {
                return Store.result("failed", null);
            }
            JsonArray comments = post.getAsJsonArray("allcomments");
            for (int i = 0; i < comments.size(); i++) {
                if (Store.text(fields, "Id").equals(Store.idOf(comments.get(i).getAsJsonObject()))) {
                    comments.remove(i);
                    post.addProperty("comments", comments.size());
                    return Store.result("comment_deleted", null);
                }
            }
            return Store.result("failed", null);
        });

        // The signed-in user likes a comment, or takes an earlier like back.
        service.post("media/activity/likecomment", request -> {
            JsonObject fields = request.body.getAsJsonObject("like");
            JsonObject user = signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            for (JsonObject post : user == null ? List.<JsonObject>of() : store.find("media", record -> record.has("allcomments"))) {
                for (JsonElement element : post.getAsJsonArray("allcomments")) {
                    JsonObject comment = element.getAsJsonObject();
                    if (Store.text(fields, "Id").equals(Store.idOf(comment))) {
                        JsonObject liker = new JsonObject();
                        liker.addProperty("userid", Store.idOf(user));
                        liker.addProperty("username", Store.text(fields, "Username"));
                        toggle(comment, "likedby", liker, record -> Store.idOf(user).equals(Store.text(record.getAsJsonObject(), "userid")));
                        return Store.result("liked", null);
                    }
                }
            }
            return Store.result("failed", null);
        });

        // The signed-in user likes a post, or takes an earlier like back: the post as it now is.
        service.post("media/activity/like", request -> {
            JsonObject fields = request.body.getAsJsonObject("activity");
            JsonObject user = signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            JsonObject post = store.byId("media", Store.text(fields, "PostId"));
            if (user == null || post == null) {
                return Store.result("failed", null);
            }
            JsonPrimitive liker = new JsonPrimitive(Store.idOf(user));
            post.addProperty("likes", toggle(post, "likedby", liker, liker::equals));
            return post;
        });

        // The signed-in user saw a post: they join its viewers once.
        service.post("media/activity/track", request -> {
            JsonObject fields = request.body.getAsJsonObject("activity");
            JsonObject user = signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            JsonObject post = store.byId("media", Store.text(fields, "PostId"));
            if (user == null || post == null) {
                return Store.result("failed", null);
            }
            if (!post.has("tracks")) {
                post.add("tracks", new JsonArray());
            }
            JsonObject viewer = new JsonObject();
            viewer.addProperty("userid", Store.idOf(user));
            viewer.addProperty("username", Store.text(fields, "Username"));
            viewer.addProperty("usertype", Store.text(fields, "UserType"));
            if (!post.getAsJsonArray("tracks").contains(viewer)) {
                post.getAsJsonArray("tracks").add(viewer);
            }
            return Store.result("tracked", null);
        });

        // A post is deleted by its author or a centre admin.
        service.post("media/post/delete", request -> {
            JsonObject fields = request.body.getAsJsonObject("posts");
            JsonObject user = signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            JsonObject post = store.byId("media", Store.text(fields, "Id"));
            if (user == null || post == null || !(Store.idOf(user).equals(Store.text(post, "userid"))
                    || "admin".equals(Store.text(user, "stafftype")))) {
                return Store.result("failed", null);
            }
            store.remove("media", Store.idOf(post));
            return Store.result("post_deleted", null);
        });

        // A post is pinned to the top of the timeline or unpinned.
        service.post("media/post/pin", request -> {
            JsonObject fields = request.body.getAsJsonObject("posts");
            if (signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject pinned = new JsonObject();
            pinned.add("pinned", fields.get("Pinned"));
            return Store.result(store.update("media", Store.text(fields, "Id"), pinned) == null ? "failed" : "updated", null);
        });

        // The user gets no more notifications about a post.
        service.post("notifications/post/mute", request -> {
            JsonObject fields = request.body.getAsJsonObject("notification");
            JsonObject user = signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            if (user == null || store.byId("media", Store.text(fields, "Id")) == null) {
                return Store.result("failed", null);
            }
            JsonObject mute = new JsonObject();
            mute.addProperty("userid", Store.idOf(user));
            mute.addProperty("postid", Store.text(fields, "Id"));
            store.add("mutes", mute);
            return Store.result("muted", null);
        });

        // The centre's events of a year (the app keeps a year and pages through its months).
        service.get("events/get/{year}/{month}/{centreid}/{uid}/{tkn}", request -> {
            if (signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            int year = Integer.parseInt(request.path("year"));
            JsonArray answer = new JsonArray();
            store.find("events", record -> request.path("centreid").equals(Store.text(record, "centreid"))
                    && java.time.Instant.ofEpochMilli(record.getAsJsonObject("startdate").get("$date").getAsLong())
                    .atZone(java.time.ZoneOffset.UTC).getYear() == year).forEach(answer::add);
            return answer;
        });

        // A page of the user's notifications, newest first: all ("-") or those of one action.
        service.get("notifications/get/{centreid}/{uid}/{tkn}/{notificationType}/{limit}/{skip}", request -> {
            if (signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            String type = request.path("notificationType");
            List<JsonObject> found = store.find("notifications", record -> request.path("uid").equals(Store.text(record, "userid"))
                    && ("-".equals(type) || type.equals(Store.text(record, "action"))));
            found.sort(Comparator.comparingLong(record -> -record.getAsJsonObject("createddate").get("$date").getAsLong()));
            JsonArray page = new JsonArray();
            found.stream().skip(Long.parseLong(request.path("skip"))).limit(Long.parseLong(request.path("limit"))).forEach(page::add);
            return page;
        });

        // Notifications are marked read or deleted: one by its id, or "all" of the user's.
        service.post("notifications/markread", request -> changeNotifications(store, request, true));
        service.post("notifications/delete", request -> changeNotifications(store, request, false));

        // The signed-in parent's children at the centre.
        service.get("children/getbyparent/{centreId}/{uid}/{tkn}", request -> {
            if (signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            store.find("children", record -> request.path("uid").equals(Store.text(record, "parentid"))
                    && request.path("centreId").equals(Store.text(record, "centreid"))).forEach(answer::add);
            return answer;
        });

        // The centre's excursions and its forms (none are seeded).
        service.get("children/getexcursions/{centreid}/{uid}/{tkn}", request -> ofCentre(store, "excursions", request));
        service.get("centre/forms/{centreid}/{uid}/{tkn}", request -> ofCentre(store, "forms", request));

        // A reset link is mailed to a known address.
        service.post("users/forgotpassword", request -> {
            String email = Store.text(request.body.getAsJsonObject("parent"), "Email");
            if (store.first("users", record -> email != null && email.equalsIgnoreCase(Store.text(record, "email"))) == null) {
                return Store.result("not_found", "No account uses this email address.");
            }
            JsonObject reset = new JsonObject();
            reset.addProperty("email", email);
            store.add("passwordresets", reset);
            return Store.result("email_invite_sent", null);
        });

        // A new user asks for access: the request is kept for the centre, an invite is mailed.
        service.post("users/requestaccessv2", request -> {
            String email = Store.text(request.body.getAsJsonObject("parent"), "Email");
            if (email == null || !email.contains("@")
                    || store.first("users", record -> email.equalsIgnoreCase(Store.text(record, "email"))) != null) {
                return Store.result("invalid", "This email address can't request access.");
            }
            JsonObject access = new JsonObject();
            access.addProperty("email", email);
            store.add("accessrequests", access);
            return Store.result("email_invite_sent", null);
        });

        // An enrolment enquiry joins the centre's wait list.
        service.post("waitlist/add", request -> {
            store.add("waitlist", request.body.getAsJsonObject("waitlist"));
            return Store.result("added_to_waitlist", null);
        });

        // The signed-in user changes their details, password or PIN (a PIN another staff member
        // of the centre has is refused).
        service.post("users/update", request -> {
            JsonObject fields = request.body.getAsJsonObject("user");
            JsonObject user = signedIn(store, Store.text(fields, "Id"), Store.text(fields, "Token"));
            if (user == null) {
                return Store.result("invalid_token", null);
            }
            String pin = Store.text(fields, "Pin");
            if (pin != null && store.first("users", record -> record != user && pin.equals(Store.text(record, "pin"))
                    && Store.text(user, "centreid").equals(Store.text(record, "centreid"))) != null) {
                return Store.result("pin_error", null);
            }
            JsonObject changes = new JsonObject();
            fields.entrySet().stream().filter(field -> !field.getKey().equals("Id") && !field.getKey().equals("Token"))
                    .forEach(field -> changes.add(field.getKey().toLowerCase(java.util.Locale.ROOT), field.getValue()));
            store.update("users", Store.idOf(user), changes);
            return Store.result("updated", null);
        });
    }

    /** The records of the request's centre, for a signed-in user. */
    static JsonElement ofCentre(Store store, String collection, ServiceStandIn.Request request) {
        if (signedIn(store, request.path("uid"), request.path("tkn")) == null) {
            return Store.result("invalid_token", null);
        }
        JsonArray answer = new JsonArray();
        store.find(collection, record -> request.path("centreid").equals(Store.text(record, "centreid"))).forEach(answer::add);
        return answer;
    }

    static JsonObject changeNotifications(Store store, ServiceStandIn.Request request, boolean markRead) {
        JsonObject fields = request.body.getAsJsonObject("notification");
        JsonObject user = signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
        if (user == null) {
            return Store.result("invalid_token", null);
        }
        String id = Store.text(fields, "Id");
        for (JsonObject notification : store.find("notifications", record -> Store.idOf(user).equals(Store.text(record, "userid"))
                && ("all".equals(id) || Store.idOf(record).equals(id)))) {
            if (markRead) {
                notification.addProperty("read", true);
            } else {
                store.remove("notifications", Store.idOf(notification));
            }
        }
        return Store.result(markRead ? "updated" : "deleted", null);
    }

    /** The records of the request's centre that pass the test, for a signed-in user. */
    static JsonElement found(Store store, ServiceStandIn.Request request, String collection, Predicate<JsonObject> test) {
        if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
            return Store.result("invalid_token", null);
        }
        JsonArray answer = new JsonArray();
        store.find(collection, record -> request.path("centreId").equals(Store.text(record, "centreid")) && test.test(record)).forEach(answer::add);
        return answer;
    }

    /**
     * The posts a timeline filter names: every post ("-"), the room's ("roomid_" and its id), the
     * user's children's ("children"), those whose title or text hold every word ("search_" and
     * the words, case ignored), the user's own ("mypost") and own drafts ("draft"), liked ones
     * ("popular"), announcements ("announcements"), portfolio posts ("portfolio"; for a parent,
     * their children's), parents' posts ("parents"), those awaiting approval ("review"), or those
     * of one tagged child ("childid_" and its id, or the id, which may also name a user or room).
     */
    private static Predicate<JsonObject> timelineFilter(Store store, String filter, JsonObject user) {
        String uid = Store.idOf(user);
        boolean parent = "parent".equals(Store.text(user, "usertype"));
        List<String> children = store.find("children", child -> uid.equals(Store.text(child, "parentid"))).stream()
                .map(Store::idOf).collect(Collectors.toList());
        if (filter.startsWith("roomid_")) {
            return post -> filter.substring("roomid_".length()).equals(Store.text(post, "roomid"));
        }
        if (filter.startsWith("search_")) {
            String[] words = filter.substring("search_".length()).trim().toLowerCase(Locale.ROOT).split("\\s+");
            return post -> {
                String text = (Store.text(post, "title") + " " + Store.text(post, "post")).toLowerCase(Locale.ROOT);
                return Arrays.stream(words).allMatch(text::contains);
            };
        }
        switch (filter) {
            case "-":
                return post -> true;
            case "children":
                return post -> tags(post, children);
            case "mypost":
                return post -> uid.equals(Store.text(post, "userid"));
            case "draft":
                return post -> uid.equals(Store.text(post, "userid")) && flag(post, "draft");
            case "popular":
                return post -> likes(post) > 0;
            case "announcements":
                return post -> flag(post, "announcement");
            case "portfolio":
                return post -> Store.text(post, "portfolio") != null && !Store.text(post, "portfolio").isEmpty()
                        && (!parent || tags(post, children));
            case "parents":
                return post -> "parent".equals(Store.text(store.byId("users", Store.text(post, "userid")), "usertype"));
            case "review":
                return post -> flag(post, "review");
            default:
                String id = filter.replaceFirst("^childid_", "");
                return post -> id.equals(Store.text(post, "userid")) || id.equals(Store.text(post, "roomid"))
                        || tags(post, Collections.singletonList(id));
        }
    }

    /** Whether the post tags any of those children. */
    private static boolean tags(JsonObject post, List<String> children) {
        return post.has("childrenids") && children.stream().anyMatch(child -> post.getAsJsonArray("childrenids").contains(new JsonPrimitive(child)));
    }

    /** Takes out of the record's list the entries that test names, or adds entry when none did; the list's new size. */
    private static int toggle(JsonObject record, String list, JsonElement entry, Predicate<JsonElement> same) {
        if (!record.has(list)) {
            record.add(list, new JsonArray());
        }
        JsonArray entries = record.getAsJsonArray(list);
        boolean taken = false;
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (same.test(entries.get(i))) {
                entries.remove(i);
                taken = true;
            }
        }
        if (!taken) {
            entries.add(entry);
        }
        return entries.size();
    }

    /** A yes-or-no field of a record, false when absent. */
    private static boolean flag(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() && record.get(field).getAsBoolean();
    }

    private static int likes(JsonObject post) {
        return post.has("likes") ? post.get("likes").getAsInt() : 0;
    }

    /** The stored user whose id and session token these are, or null. */
    static JsonObject signedIn(Store store, String userId, String token) {
        JsonObject user = store.byId("users", userId);
        return user != null && token != null && token.equals(Store.text(user, "token")) ? user : null;
    }

    /** Starts a session for the user: a new token is stored and the user is answered with it. */
    static JsonObject loggedIn(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        JsonObject answer = user.deepCopy();
        answer.addProperty("result", "logged_in");
        return answer;
    }
}
