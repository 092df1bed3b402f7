package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * The stand-in service's endpoints for a child's records: the day's information ("dailyinformation",
 * dated in "date") and the UV alert of a region ("uvalerts", dated in "date"), both seeded for today;
 * developmental summaries, staff private notes, child documents, immunisation records and the
 * centre's children with allergies or dietary needs.
 */
final class ChildRecordEndpoints {
    private ChildRecordEndpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;
        seededToday(store, "dailyinformation");
        seededToday(store, "uvalerts");

        // The UV alert of the region for the date (no credentials, as the app asks).
        service.get("weather/{date}/{region}", request -> {
            JsonArray answer = new JsonArray();
            store.find("uvalerts", record -> request.path("region").equals(Store.text(record, "region"))
                    && request.path("date").equals(Store.text(record, "date"))).forEach(answer::add);
            return answer;
        });

        // A child's developmental summaries.
        service.get("children/developmentalsummary/{centreId}/{childId}/{uid}/{tkn}", request -> Endpoints.found(store, request,
                "developmentalsummaries", record -> request.path("childId").equals(Store.text(record, "childid"))));

        // A user opened a summary: the view is kept.
        service.post("children/developmentalsummary/track", request -> {
            JsonObject fields = request.body.getAsJsonObject("user");
            if (Endpoints.signedIn(store, Store.text(fields, "Id"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject view = new JsonObject();
            view.addProperty("summaryid", Store.text(fields, "SummaryId"));
            view.addProperty("userid", Store.text(fields, "Id"));
            view.addProperty("usertype", Store.text(fields, "UserType"));
            view.add("dateadded", now());
            store.add("summaryviews", view);
            return new JsonArray();
        });

        // The staff's private notes on a child.
        service.get("tasks/privatenotes/{centreId}/{uid}/{tkn}/{childId}", request -> Endpoints.found(store, request,
                "privatenotes", record -> request.path("childId").equals(Store.text(record, "childid"))));

        // A staff member's private note on a child, dated now.
        service.post("tasks/privatenotes/add", request -> {
            JsonObject fields = request.body.getAsJsonObject("notes");
            if (Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject note = new JsonObject();
            note.addProperty("childid", Store.text(fields, "ChildId"));
            note.addProperty("child", Store.text(fields, "Child"));
            note.addProperty("centreid", Store.text(fields, "CentreId"));
            note.addProperty("staffid", Store.text(fields, "StaffId"));
            note.addProperty("staff", Store.text(fields, "Staff"));
            note.addProperty("notes", Store.text(fields, "Notes"));
            note.addProperty("mediaurl", Store.text(fields, "MediaUrl"));
            note.add("dateadded", now());
            store.add("privatenotes", note);
            return Store.result("recorded", null);
        });

        // A child's documents.
        service.get("children/documents/{centreId}/{childId}/{uid}/{tkn}", request -> Endpoints.found(store, request,
                "childdocuments", record -> request.path("childId").equals(Store.text(record, "childid"))));

        // A document uploaded for a child, kept with the address of its file.
        service.post("children/document/add", request -> {
            JsonObject fields = request.body.getAsJsonObject("document");
            if (Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject document = new JsonObject();
            document.addProperty("childid", Store.text(fields, "ChildId"));
            document.addProperty("child", Store.text(fields, "Child"));
            document.addProperty("centreid", Store.text(fields, "CentreId"));
            document.addProperty("title", Store.text(fields, "Title"));
            document.addProperty("mediaurl", Store.text(fields, "MediaUrl"));
            document.addProperty("expirydate", Store.text(fields, "ExpiryDate"));
            document.addProperty("comments", Store.text(fields, "Comments"));
            document.addProperty("userid", Store.text(fields, "UserId"));
            document.add("dateadded", now());
            store.add("childdocuments", document);
            return Store.result("document_added", null);
        });

        // An immunisation record of a child, with the address of its picture.
        service.post("children/belvelix/add", request -> {
            JsonObject fields = request.body.getAsJsonObject("belvelix");
            if (Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject record = new JsonObject();
            record.addProperty("childid", Store.text(fields, "Id"));
            record.addProperty("child", Store.text(fields, "Name"));
            record.addProperty("centreid", Store.text(fields, "CentreId"));
            record.addProperty("vaccinationtype", Store.text(fields, "VaccinationType"));
            record.addProperty("mediaurl", Store.text(fields, "MediaUrl"));
            record.addProperty("userid", Store.text(fields, "UserId"));
            record.add("dateadded", now());
            store.add("belvelixrecords", record);
            return Store.result("uploaded", null);
        });

        // The centre's children with allergies, a severe medical condition or dietary needs.
        service.get("tasks/allergies/{centreId}/{uid}/{tkn}", request -> Endpoints.found(store, request, "children",
                record -> Store.text(record, "allergiesdescription") != null || Store.text(record, "severemedicalcondition") != null));
    }

    /** Dates the seeded records of the collection without a date today (yyyy-MM-dd). */
    private static void seededToday(Store store, String collection) {
        for (JsonObject record : store.find(collection, seeded -> !seeded.has("date"))) {
            record.addProperty("date", LocalDate.now().toString());
        }
    }

    private static JsonObject now() {
        JsonObject date = new JsonObject();
        date.addProperty("$date", System.currentTimeMillis());
        return date;
    }
}
