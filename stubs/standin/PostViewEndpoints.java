package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** The stand-in service's endpoints for what a post offers: poll votes, its likers, child goals, feedback, related posts. */
final class PostViewEndpoints {
    private PostViewEndpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;

        // The user's vote in a post's poll replaces an earlier one.
        service.post("poll/vote", request -> {
            JsonObject fields = request.body.getAsJsonObject("poll");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            JsonObject post = store.byId("media", Store.text(fields, "Id"));
            if (user == null || post == null || !post.has("poll")) {
                return Store.result("failed", null);
            }
            JsonArray results = new JsonArray();
            if (post.has("pollresults")) {
                post.getAsJsonArray("pollresults").forEach(result -> {
                    if (!Store.idOf(user).equals(Store.text(result.getAsJsonObject(), "userid"))) {
                        results.add(result);
                    }
                });
            }
            JsonObject vote = new JsonObject();
            vote.addProperty("vote", Store.text(fields, "Vote"));
            vote.addProperty("other", Store.text(fields, "Other"));
            vote.addProperty("userid", Store.idOf(user));
            vote.addProperty("username", Store.text(fields, "Username"));
            results.add(vote);
            post.add("pollresults", results);
            return Store.result("poll_updated", null);
        });

        // The users who like a post, by name.
        service.get("media/likes/get/{postId}/{centreId}", request -> {
            JsonObject post = store.byId("media", request.path("postId"));
            JsonArray answer = new JsonArray();
            if (post != null && post.has("likedby")) {
                post.getAsJsonArray("likedby").forEach(id -> {
                    JsonObject user = store.byId("users", id.getAsString());
                    if (user != null) {
                        JsonObject liked = new JsonObject();
                        liked.addProperty("userid", Store.idOf(user));
                        liked.addProperty("username", Store.text(user, "firstname") + " " + Store.text(user, "surname"));
                        liked.addProperty("usertype", Store.text(user, "usertype"));
                        answer.add(liked);
                    }
                });
            }
            return answer;
        });

        // The goals of the given children.
        service.post("children/goals", request -> {
            JsonObject fields = request.body.getAsJsonObject("childrenGoals");
            if (Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray children = fields.getAsJsonArray("ChildrenIds");
            JsonArray answer = new JsonArray();
            store.find("goals", record -> children.contains(record.get("childid"))).forEach(answer::add);
            return answer;
        });

        // Feedback on a post, written by the signed-in user.
        service.post("posts/feedback/add", request -> {
            JsonObject fields = request.body.getAsJsonObject("feedback");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            JsonObject post = store.byId("media", Store.text(fields, "PostId"));
            if (user == null || post == null) {
                return Store.result("failed", null);
            }
            JsonObject feedback = new JsonObject();
            feedback.add("_id", Store.oid(Long.toHexString(System.nanoTime())));
            feedback.addProperty("userid", Store.idOf(user));
            feedback.addProperty("username", Store.text(fields, "Username"));
            feedback.addProperty("comment", Store.text(fields, "Comment"));
            JsonObject now = new JsonObject();
            now.addProperty("$date", System.currentTimeMillis());
            feedback.add("dateadded", now);
            if (!post.has("feedback")) {
                post.add("feedback", new JsonArray());
            }
            post.getAsJsonArray("feedback").add(feedback);
            return Store.result("feedback_provided", null);
        });

        // A page of the centre's earlier posts, newest first: those tagging any of the children,
        // or all of them when none are tagged.
        service.post("posts/related", request -> {
            JsonObject fields = request.body.getAsJsonObject("posts");
            if (Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            String joined = Store.text(fields, "ChildrenIds");
            List<String> children = joined == null || joined.isEmpty() ? List.of() : Arrays.asList(joined.split(","));
            List<JsonObject> posts = store.find("media", record -> Store.text(fields, "CentreId").equals(Store.text(record, "centreid"))
                    && (children.isEmpty() || record.has("childrenids") && children.stream()
                    .anyMatch(child -> record.getAsJsonArray("childrenids").contains(new JsonPrimitive(child)))));
            posts.sort(Comparator.comparingLong(post -> -post.getAsJsonObject("dateadded").get("$date").getAsLong()));
            JsonArray page = new JsonArray();
            posts.stream().skip(fields.get("Skip").getAsLong()).limit(fields.get("Limit").getAsLong()).forEach(page::add);
            return page;
        });
    }
}
