/*
 * Registers handlers on the given service that list, read and change incident reports in the
 * "injuries" collection and medication records in the "medications" collection of the service's
 * shared Store. Each handler first checks the user id and token with Endpoints.signedIn and
 * answers "invalid_token", "not_found" or "failed" before any record is touched. Lists come back
 * newest first, ordered by the "$date" milliseconds under "dateadded", with undated records after
 * dated ones. Updates change the stored objects in place: a "Viewed" update appends to the
 * report's "viewed" list, and each dose appends to "medicationadministered", which marks the
 * record completed once the number of doses reaches the size of "tobeadministered" (or one if that
 * field is absent).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The stand-in service's incident reports ("injuries", which the sign-in alerts of
 * AttendanceEndpoints also read) and medication records ("medications"): the centre's lists by
 * status, a child's lists, one report, reports written, edited, viewed and signed by the parent,
 * medication forms sent and doses signed for, and the parents of a child that the forms offer.
 */
final class IncidentEndpoints {
    private IncidentEndpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;

        // The centre's incident reports, newest first: "all", "signed" by the parent, "unsigned"
        // (drafts aside) or "draft".
        service.get("tasks/centresincidentreports/{centreId}/{uid}/{tkn}/{status}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            String status = request.path("status");
            return newestFirst(store.find("injuries", record -> request.path("centreId").equals(Store.text(record, "centreid"))
                    && ("all".equals(status)
                    || "signed".equals(status) && signed(record)
                    || "unsigned".equals(status) && !signed(record) && !draft(record)
                    || "draft".equals(status) && draft(record))));
        });

        // One incident report, as a list of one.
        service.get("tasks/injuryreport/get/{centreId}/{uid}/{tkn}/{id}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            JsonObject report = store.byId("injuries", request.path("id"));
            if (report != null) {
                answer.add(report);
            }
            return answer;
        });

        // A child's incident reports that are no longer drafts, newest first.
        service.get("tasks/injuryreport/child/{centreId}/{uid}/{tkn}/{childId}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            return newestFirst(store.find("injuries", record -> request.path("childId").equals(Store.text(record, "childid"))
                    && !draft(record)));
        });

        // A staff member writes a report; it is kept under the staff member's name.
        service.post("tasks/injuryreport/add", request -> {
            JsonObject fields = request.body.getAsJsonObject("injury");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "staffid"), Store.text(fields, "token"));
            if (user == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject report = fields.deepCopy();
            report.remove("token");
            report.addProperty("staffname", Store.text(user, "firstname") + " " + Store.text(user, "surname"));
            report.add("dateadded", now());
            store.add("injuries", report);
            return Store.result("injury_report_added", null);
        });

        // A staff member changes a report: its fields as sent, its id as "Id".
        service.post("tasks/injuryreport/edit", request -> {
            JsonObject fields = request.body.getAsJsonObject("injury").deepCopy();
            if (Endpoints.signedIn(store, Store.text(fields, "staffid"), Store.text(fields, "token")) == null) {
                return Store.result("invalid_token", null);
            }
            String id = Store.text(fields, "Id");
            fields.remove("Id");
            fields.remove("token");
            return Store.result(store.update("injuries", id, fields) == null ? "not_found" : "injury_report_updated", null);
        });

        // A parent opened the report ("Viewed"), or acknowledged it with a signature, a name, the
        // kind of incident and comments (a signed report takes new comments only).
        service.post("tasks/injuryreport/update", request -> {
            JsonObject fields = request.body.getAsJsonObject("incident");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            JsonObject report = store.byId("injuries", Store.text(fields, "Id"));
            if (user == null || report == null) {
                return Store.result(user == null ? "invalid_token" : "not_found", null);
            }
            if ("yes".equals(Store.text(fields, "Viewed"))) {
                JsonObject viewer = new JsonObject();
                viewer.addProperty("user", Store.text(fields, "ParentName"));
                viewer.add("datetime", now());
                if (!report.has("viewed")) {
                    report.add("viewed", new JsonArray());
                }
                report.getAsJsonArray("viewed").add(viewer);
                return Store.result("incident_report_viewed", null);
            }
            if (!signed(report)) {
                report.addProperty("parentsignature", Store.text(fields, "ParentSignature"));
                report.addProperty("parentname", Store.text(fields, "ParentName"));
                report.addProperty("incidenttype", Store.text(fields, "IncidentType"));
                report.add("parentdate", now());
            }
            report.addProperty("parentcomments", Store.text(fields, "ParentComments"));
            return Store.result("incident_report_updated", null);
        });

        // The parents of a child, offered as the parent notified or who authorised medication.
        service.get("parents/details/getbychild/{childId}/{centreId}/{uid}/{tkn}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            JsonObject child = store.byId("children", request.path("childId"));
            JsonObject parent = child == null ? null : store.byId("users", Store.text(child, "parentid"));
            if (parent != null) {
                JsonObject shown = new JsonObject();
                shown.add("_id", Store.oid(Store.idOf(parent)));
                shown.addProperty("name", Store.text(parent, "firstname") + " " + Store.text(parent, "surname"));
                shown.addProperty("email", Store.text(parent, "email"));
                shown.addProperty("phone", Store.text(parent, "phone"));
                answer.add(shown);
            }
            return answer;
        });

        // A page of the centre's medication records, newest first: "All", "Completed" or
        // "Incomplete".
        service.get("centre/medication/{centreId}/{uid}/{tkn}/{filter}/{skip}/{limit}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            String filter = request.path("filter");
            JsonArray all = newestFirst(store.find("medications", record -> request.path("centreId").equals(Store.text(record, "centreid"))
                    && ("All".equals(filter) || "Completed".equals(filter) == completed(record))));
            JsonArray page = new JsonArray();
            for (int i = Integer.parseInt(request.path("skip")); i < all.size() && page.size() < Integer.parseInt(request.path("limit")); i++) {
                page.add(all.get(i));
            }
            return page;
        });

        // A child's medication records, newest first.
        service.get("children/medication/{centreid}/{uid}/{tkn}/{childId}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            return newestFirst(store.find("medications", record -> request.path("childId").equals(Store.text(record, "childid"))));
        });

        // A medication form is sent by the parent (signed) or by staff (with how it was authorised).
        service.post("children/medication/add", request -> {
            JsonObject fields = request.body.getAsJsonObject("medication");
            String userId = fields.has("StaffId") ? Store.text(fields, "StaffId") : Store.text(fields, "ParentId");
            if (Endpoints.signedIn(store, userId, Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject record = new JsonObject();
            String[][] names = {{"ChildId", "childid"}, {"Child", "child"}, {"CentreId", "centreid"}, {"ParentId", "parentid"},
                {"Parent", "parent"}, {"ParentName", "parentname"}, {"StaffId", "staffid"}, {"StaffName", "staffname"},
                {"MedicationName", "medicationname"}, {"MedicationReason", "comments"}, {"LastAdministered", "lastadministered"},
                {"ExpiryDate", "expirydate"}, {"ParentSignature", "parentsignature"}, {"MediaUrl", "mediaurl"},
                {"AuthorisationRecieved", "authorisationreceived"}, {"AuthorisationComments", "authorisationcomments"},
                {"AdminCheck", "admincheck"}, {"Recurring", "recurring"}, {"RecurringEndDate", "recurringenddate"},
                {"ToBeAdministered", "tobeadministered"}};
            for (String[] name : names) {
                JsonElement value = fields.get(name[0]);
                if (value != null && !value.isJsonNull()) {
                    record.add(name[1], value.deepCopy());
                }
            }
            if (Store.text(record, "parentsignature") != null && !Store.text(record, "parentsignature").isEmpty()) {
                record.addProperty("acknowledgement", Store.text(fields, "Parent"));
                record.add("acknowledgementdate", now());
            }
            record.add("medicationadministered", new JsonArray());
            record.addProperty("completed", false);
            record.add("dateadded", now());
            store.add("medications", record);
            return Store.result("medication_recorded", null);
        });

        // A parent signs a record, or staff sign for a dose given (with a witness); the record is
        // completed once every dose to be given has been given.
        service.post("children/medication/update/{id}", request -> {
            JsonObject fields = request.body.getAsJsonObject("medication");
            JsonObject record = store.byId("medications", request.path("id"));
            if (Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token")) == null || record == null) {
                return Store.result("failed", null);
            }
            if (fields.has("Parent")) {
                record.addProperty("parentsignature", Store.text(fields, "ParentSignature"));
                record.addProperty("acknowledgement", Store.text(fields, "Parent"));
                record.add("acknowledgementdate", now());
                return Store.result("signature_added", null);
            }
            JsonObject dose = new JsonObject();
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                if (!field.getKey().equals("StaffId") && !field.getKey().equals("Token")) {
                    dose.add(field.getKey().toLowerCase(java.util.Locale.ROOT), field.getValue());
                }
            }
            if (!record.has("medicationadministered")) {
                record.add("medicationadministered", new JsonArray());
            }
            record.getAsJsonArray("medicationadministered").add(dose);
            record.addProperty("lastadministered", Store.text(dose, "datetime"));
            int due = record.has("tobeadministered") ? record.getAsJsonArray("tobeadministered").size() : 1;
            record.addProperty("completed", record.getAsJsonArray("medicationadministered").size() >= due);
            return Store.result("medication_updated", null);
        });
    }

    static boolean signed(JsonObject report) {
        String signature = Store.text(report, "parentsignature");
        return signature != null && !signature.isEmpty();
    }

    static boolean draft(JsonObject report) {
        return "yes".equals(Store.text(report, "draft")) || "true".equals(Store.text(report, "draft"));
    }

    static boolean completed(JsonObject record) {
        return record.has("completed") && record.get("completed").getAsBoolean();
    }

    static JsonArray newestFirst(List<JsonObject> records) {
        records.sort(Comparator.comparingLong(record -> record.has("dateadded") ? -record.getAsJsonObject("dateadded").get("$date").getAsLong() : 0));
        JsonArray answer = new JsonArray();
        records.forEach(answer::add);
        return answer;
    }

    static JsonObject now() {
        JsonObject date = new JsonObject();
        date.addProperty("$date", System.currentTimeMillis());
        return date;
    }
}
