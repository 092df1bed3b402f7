package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in service's endpoints for the centre's operations: hazard and maintenance logs
 * ("hazards") checklists ("checklists", each with its items under "checklist"), helpful
 * websites ("websites"), evacuation drill reports ("evacuations") and the Quality Improvement Plan
 * ("qips", one for each centre; parents' feedback on it is DocumentEndpoints'), and the
 * schooling-online video feed ("videos").
 */
final class CentreOpsEndpoints {
    private CentreOpsEndpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;

        // The centre's hazard logs.
        service.get("centre/elterex/get/{centreid}/{uid}/{tkn}", request -> Endpoints.ofCentre(store, "hazards", request));

        // A staff member logs a hazard; it starts open, logged now.
        service.post("centre/elterex/add", request -> {
            JsonObject fields = request.body.getAsJsonObject("log");
            if (Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject log = new JsonObject();
            log.addProperty("centreid", Store.text(fields, "CentreId"));
            log.addProperty("issue", Store.text(fields, "Issue"));
            log.addProperty("staff", Store.text(fields, "Staff"));
            log.addProperty("duedate", Store.text(fields, "DueDate"));
            log.addProperty("status", "Open");
            log.add("priority", fields.get("PriorityLevel"));
            log.addProperty("location", Store.text(fields, "Location"));
            log.add("dateadded", now());
            log.addProperty("description", Store.text(fields, "Comments"));
            log.addProperty("solution", Store.text(fields, "Solution"));
            log.addProperty("progressnotes", "");
            log.addProperty("mediaurl", Store.text(fields, "MediaUrl"));
            log.add("teammembers", fields.get("StaffAssignedIds"));
            store.add("hazards", log);
            return Store.result("added", null);
        });

        // A hazard's status and progress notes change.
        service.post("centre/elterex/update", request -> {
            JsonObject fields = request.body.getAsJsonObject("log");
            if (Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("status", Store.text(fields, "Status"));
            changes.addProperty("progressnotes", Store.text(fields, "ProgressNotes"));
            return Store.result(store.update("hazards", Store.text(fields, "Id"), changes) == null ? "failed" : "updated", null);
        });

        // The centre's checklists of a day (the seeded ones stand for every day).
        service.get("tasks/checklisttype/{centreid}/{uid}/{tkn}/{reportDate}", request -> Endpoints.ofCentre(store, "checklists", request));

        // One checklist with its items, by its id.
        service.get("tasks/checklistbydate/{centreid}/{uid}/{tkn}/{filter}/{date}", request -> {
            JsonElement found = Endpoints.ofCentre(store, "checklists", request);
            JsonArray answer = new JsonArray();
            if (found.isJsonArray()) {
                found.getAsJsonArray().forEach(record -> {
                    if (request.path("filter").equals(Store.idOf(record.getAsJsonObject()))) {
                        answer.add(record);
                    }
                });
            }
            return found.isJsonArray() ? answer : found;
        });

        // A checklist's answers are saved; with a sign-off name it is signed off by that name now.
        service.post("tasks/checklist/update", request -> {
            JsonObject fields = request.body.getAsJsonObject("checklistReport");
            if (Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject changes = new JsonObject();
            changes.add("checklist", fields.get("Checklist"));
            if (fields.has("MediaUrl")) {
                changes.addProperty("mediaurl", Store.text(fields, "MediaUrl"));
            }
            if (fields.has("CannotComplete")) {
                changes.addProperty("cannotcomplete", Store.text(fields, "CannotComplete"));
            }
            if (fields.has("SignOffName")) {
                JsonObject signOff = new JsonObject();
                signOff.addProperty("staffname", Store.text(fields, "SignOffName"));
                signOff.add("dateadded", now());
                JsonArray signOffs = new JsonArray();
                signOffs.add(signOff);
                changes.addProperty("status", "SignedOff");
                changes.add("signoff", signOffs);
            }
            return Store.result(store.update("checklists", Store.text(fields, "Id"), changes) == null ? "failed" : "updated", null);
        });

        // The centre's helpful websites.
        service.get("centres/usefulwebsites/{centreid}/{uid}/{tkn}", request -> Endpoints.ofCentre(store, "websites", request));

        // Who is in the centre for an evacuation drill: its children (by room), staff and visitors.
        service.get("centres/evacuation/{centreid}/{uid}/{tkn}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            String centreId = request.path("centreid");
            JsonArray children = new JsonArray();
            store.find("children", record -> centreId.equals(Store.text(record, "centreid"))).forEach(child -> {
                JsonObject present = new JsonObject();
                present.addProperty("childid", Store.idOf(child));
                present.addProperty("child", Store.text(child, "name"));
                present.addProperty("roomname", Store.text(child, "roomname"));
                children.add(present);
            });
            JsonArray staff = new JsonArray();
            store.find("users", record -> centreId.equals(Store.text(record, "centreid")) && "staff".equals(Store.text(record, "usertype")))
                    .forEach(member -> {
                        JsonObject present = new JsonObject();
                        present.addProperty("staffid", Store.idOf(member));
                        present.addProperty("staffname", Store.text(member, "firstname") + " " + Store.text(member, "surname"));
                        present.addProperty("status", Store.text(member, "position"));
                        staff.add(present);
                    });
            JsonArray visitors = new JsonArray();
            store.find("visitors", record -> centreId.equals(Store.text(record, "centreid"))).forEach(visitors::add);
            JsonObject answer = new JsonObject();
            answer.add("children", children);
            answer.add("staff", staff);
            answer.add("visitors", visitors);
            return answer;
        });

        // A drill's report is kept for the centre.
        service.post("centres/evacuation/update", request -> {
            JsonObject fields = request.body.getAsJsonObject("evacuation");
            if (Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            store.add("evacuations", fields);
            return Store.result("recorded", null);
        });

        // The centre's Quality Improvement Plan.
        service.get("centres/qip/{centreid}/{uid}/{tkn}", request -> {
            JsonElement found = Endpoints.ofCentre(store, "qips", request);
            return found.isJsonArray() && found.getAsJsonArray().size() > 0 ? found.getAsJsonArray().get(0) : found;
        });

        // Pictures (their addresses comma-joined) join the media of one quality area (Element "1"
        // to "7") of the centre's plan, an entry each.
        service.post("centres/qip/update", request -> {
            JsonObject fields = request.body.getAsJsonObject("qip");
            JsonObject qip = store.first("qips", record -> Store.text(fields, "CentreId").equals(Store.text(record, "centreid")));
            if (Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null || qip == null) {
                return Store.result("failed", null);
            }
            String images = "qa" + Store.text(fields, "Element") + "images";
            if (!qip.has(images)) {
                qip.add(images, new JsonArray());
            }
            for (String url : Store.text(fields, "MediaUrl").split(",")) {
                if (!url.isEmpty()) {
                    JsonObject media = new JsonObject();
                    media.addProperty("mediaurl", url);
                    media.addProperty("mediatype", "image");
                    qip.getAsJsonArray(images).add(media);
                }
            }
            qip.add("lastupdated", now());
            return Store.result("updated", null);
        });

        // The schooling-online video channel's feed (Atom XML), one entry for each stored video.
        service.file("feeds/videos.xml", request -> {
            StringBuilder feed = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<feed xmlns:yt=\"http://www.youtube.com/xml/schemas/2015\" xmlns=\"http://www.w3.org/2005/Atom\">\n");
            store.all("videos").forEach(video -> feed.append("<entry><yt:videoId>").append(Store.text(video.getAsJsonObject(), "videoid"))
                    .append("</yt:videoId><title>").append(Store.text(video.getAsJsonObject(), "title")).append("</title></entry>\n"));
            return feed.append("</feed>\n").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
    }

    private static JsonObject now() {
        JsonObject date = new JsonObject();
        date.addProperty("$date", System.currentTimeMillis());
        return date;
    }
}
