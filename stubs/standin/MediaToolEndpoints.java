package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in service's endpoints for the tools around posts: a child's photo collage, the
 * children no recent post tags, the centre's staff to tag, and the stored files (Cloud Storage's
 * stand-in, "storage/{bucket}/...", where "eikoh.storage.url" points the app).
 */
final class MediaToolEndpoints {
    private MediaToolEndpoints() {
    }

    /** The real storage address the seeded media name, served here instead. */
    private static final String STORAGE = "https://storage.googleapis.com/";

    /** A post older than this no longer counts as tagging its children. */
    private static final long TAGGED_WITHIN_MS = 7L * 24 * 60 * 60 * 1000;

    static void register(ServiceStandIn service) {
        Store store = service.store;

        // A page of the pictures of the signed-in parent's children, newest post first: the
        // centre's picture posts that tag one of them, their media at the stand-in's storage.
        service.get("timeline/getcollage/{centreid}/{uid}/{tkn}/{limit}/{skip}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            List<JsonObject> children = store.find("children", record -> request.path("uid").equals(Store.text(record, "parentid")));
            List<JsonObject> posts = store.find("media", record -> request.path("centreid").equals(Store.text(record, "centreid"))
                    && "image".equals(Store.text(record, "mediatype")) && record.has("childrenids")
                    && children.stream().anyMatch(child -> record.getAsJsonArray("childrenids").contains(new JsonPrimitive(Store.idOf(child)))));
            posts.sort(Comparator.comparingLong(post -> -post.getAsJsonObject("dateadded").get("$date").getAsLong()));
            JsonArray page = new JsonArray();
            posts.stream().skip(Long.parseLong(request.path("skip"))).limit(Long.parseLong(request.path("limit"))).forEach(post -> {
                JsonObject picture = post.deepCopy();
                picture.addProperty("mediaurl", Store.text(post, "mediaurl").replace(STORAGE, System.getProperty("eikoh.storage.url", STORAGE)));
                page.add(picture);
            });
            return page;
        });

        // The centre's children that no post of the last seven days tags.
        service.get("media/nottagged/{centreId}/{uid}/{tkn}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            long since = System.currentTimeMillis() - TAGGED_WITHIN_MS;
            List<JsonObject> recent = store.find("media", record -> record.has("childrenids")
                    && record.getAsJsonObject("dateadded").get("$date").getAsLong() >= since);
            JsonArray answer = new JsonArray();
            store.find("children", record -> request.path("centreId").equals(Store.text(record, "centreid"))
                    && recent.stream().noneMatch(post -> post.getAsJsonArray("childrenids").contains(new JsonPrimitive(Store.idOf(record)))))
                    .forEach(child -> answer.add(named(child)));
            return answer;
        });

        // The centre's staff, by name.
        service.get("staff/getall/{centreId}/{uid}/{tkn}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            store.find("users", record -> "staff".equals(Store.text(record, "usertype"))
                    && request.path("centreId").equals(Store.text(record, "centreid"))).forEach(staff -> {
                JsonObject entry = named(staff);
                entry.remove("password");
                entry.remove("pin");
                entry.remove("token");
                answer.add(entry);
            });
            return answer;
        });

        // A stored file's bytes.
        service.file("storage/{bucket}/{folder}/{name}", request -> {
            JsonObject file = store.first("files", record -> (request.path("bucket") + "/" + request.path("folder") + "/"
                    + request.path("name")).equals(Store.text(record, "path")));
            return file == null ? null : Base64.getDecoder().decode(Store.text(file, "content"));
        });
    }

    /** A copy of the person's record with the "name" the app shows. */
    private static JsonObject named(JsonObject person) {
        JsonObject copy = person.deepCopy();
        copy.addProperty("name", Store.text(person, "firstname") + " " + Store.text(person, "surname"));
        return copy;
    }
}
