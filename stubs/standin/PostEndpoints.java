package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/** The stand-in service's endpoints for creating and changing posts (media/...). */
final class PostEndpoints {
    private PostEndpoints() {
    }

    /** Fields the app sends comma-joined that posts keep as lists. */
    private static final String[] LISTS = {"childrenids", "outcomes", "nqs", "theorists", "devmilestones",
            "principles", "mtopoutcomesid", "kindyoutcomes"};

    static void register(ServiceStandIn service) {
        Store store = service.store;

        // Whether the centre's post limit is reached; the seeded centre has none.
        service.get("media/checklimit/{centreid}", request -> Store.result(
                Store.text(store.byId("centres", request.path("centreid")), "postlimit") != null
                        && store.find("media", record -> request.path("centreid").equals(Store.text(record, "centreid"))).size()
                        >= Integer.parseInt(Store.text(store.byId("centres", request.path("centreid")), "postlimit"))
                        ? "over_limit" : "ok", null));

        // The centre's children, to tag in posts.
        service.get("children/get/{centreid}/{uid}/{tkn}", request -> Endpoints.ofCentre(store, "children", request));

        // The centre's tags for children, to filter the children to tag.
        service.get("children/tags/{centreid}/{uid}/{tkn}", request -> Endpoints.ofCentre(store, "childtags", request));

        // The learning tags the centre offers for posts, by group.
        service.get("tasks/gettags/{centreid}/{uid}/{tkn}", request -> {
            JsonArray tags = Endpoints.ofCentre(store, "uploadtags", request).getAsJsonArray();
            return tags.size() > 0 ? tags.get(0) : new JsonObject();
        });

        // A new post by the signed-in user, dated now.
        service.post("media/post", request -> {
            JsonObject fields = request.body.getAsJsonObject("posts");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            if (user == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject post = postFields(fields);
            post.addProperty("userid", Store.idOf(user));
            post.addProperty("roomid", Store.text(user, "roomid"));
            JsonObject now = new JsonObject();
            now.addProperty("$date", System.currentTimeMillis());
            post.add("dateadded", now);
            store.add("media", post);
            return Store.result("media_posted", null);
        });

        // A post is changed by its author.
        service.post("media/post/update", request -> {
            JsonObject fields = request.body.getAsJsonObject("posts");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            JsonObject post = store.byId("media", Store.text(fields, "Id"));
            if (user == null || post == null || !Store.idOf(user).equals(Store.text(post, "userid"))) {
                return Store.result("failed", null);
            }
            store.update("media", Store.idOf(post), postFields(fields));
            return Store.result("post_updated", null);
        });
    }

    /** The post's fields as posts keep them: lower-case names, lists for comma-joined ids. */
    static JsonObject postFields(JsonObject fields) {
        JsonObject post = new JsonObject();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            String name = field.getKey().toLowerCase(Locale.ROOT);
            if (!name.equals("userid") && !name.equals("token") && !name.equals("id")) {
                post.add(name, field.getValue());
            }
        }
        post.add("outcomes", fields.get("LearningOutcomes"));
        post.add("devmilestones", fields.get("DevelopmentalMilestones"));
        post.add("principles", fields.get("PrinciplesPractices"));
        post.add("mtopoutcomesid", fields.get("Mtop"));
        post.add("private", fields.get("PrivatePost"));
        post.addProperty("draft", "yes".equals(Store.text(fields, "Draft")));
        post.addProperty("nocommenting", "yes".equals(Store.text(fields, "NoCommenting")));
        // The curriculum programs come as joined ids and titles, and stay as programs.
        JsonArray programs = new JsonArray();
        String[] programIds = Store.text(fields, "ProgramId") == null ? new String[0] : Store.text(fields, "ProgramId").split(",");
        String[] titles = Store.text(fields, "Program") == null ? new String[0] : Store.text(fields, "Program").split(",");
        for (int i = 0; i < programIds.length; i++) {
            if (!programIds[i].isEmpty()) {
                JsonObject program = new JsonObject();
                program.add("_id", Store.oid(programIds[i]));
                program.addProperty("title", i < titles.length ? titles[i] : "");
                programs.add(program);
            }
        }
        post.add("program", programs);
        for (String list : LISTS) {
            String joined = Store.text(post, list);
            JsonArray items = new JsonArray();
            if (joined != null) {
                for (String item : joined.split(",")) {
                    if (!item.trim().isEmpty()) {
                        items.add(item.trim());
                    }
                }
            }
            post.add(list, items);
        }
        return post;
    }
}
