package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The stand-in service's endpoints for documents and forms, excursions and curriculum programs. */
final class DocumentEndpoints {
    private DocumentEndpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;

        // One of the centre's forms, as a list of one (the centre's forms list is in Endpoints).
        service.get("centre/forms/form/{centreid}/{uid}/{tkn}/{formid}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            store.find("forms", record -> request.path("formid").equals(Store.idOf(record))
                    && request.path("centreid").equals(Store.text(record, "centreid"))).forEach(answer::add);
            return answer;
        });

        // A filled-in form is kept with its answers, by the signed-in user.
        service.post("centre/forms/add", request -> {
            JsonObject fields = request.body.getAsJsonObject("form");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            if (user == null || store.byId("forms", Store.text(fields, "FormId")) == null) {
                return Store.result(user == null ? "invalid_token" : "not_found", null);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("formid", Store.text(fields, "FormId"));
            answer.addProperty("formname", Store.text(fields, "FormName"));
            answer.addProperty("userid", Store.idOf(user));
            answer.addProperty("centreid", Store.text(fields, "CentreId"));
            answer.add("formdata", fields.get("FormData"));
            answer.addProperty("mediaurl", Store.text(fields, "MediaUrl"));
            answer.addProperty("signature", Store.text(fields, "Signature"));
            if (fields.has("ChildrenId")) {
                answer.add("childrenid", fields.get("ChildrenId"));
            }
            store.add("formanswers", answer);
            return Store.result("added", null);
        });

        // The centre's useful documents (policies), one of them or of the staff documents by its id,
        // the staff documents and the signed-in staff member's own documents.
        service.get("centres/policies/{centreid}/{uid}/{tkn}", request -> Endpoints.ofCentre(store, "policies", request));
        service.get("centres/policies/{centreid}/{documentId}/{uid}/{tkn}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            // The document carries its id as docid, and a staff document its file as document, as
            // the documents list gives them to the detail screen.
            for (String documents : new String[] {"policies", "staffdocuments"}) {
                store.find(documents, record -> request.path("documentId").equals(Store.idOf(record))).forEach(record -> {
                    JsonObject document = record.deepCopy();
                    document.addProperty("docid", Store.idOf(record));
                    if (documents.equals("staffdocuments")) {
                        document.addProperty("document", Store.text(record, "mediaurl"));
                    }
                    answer.add(document);
                });
            }
            return answer;
        });
        service.get("staff/documents/{centreid}/{uid}/{tkn}", request -> Endpoints.ofCentre(store, "staffdocuments", request));
        service.get("staff/personaldocuments/{centreid}/{uid}/{tkn}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            store.find("personaldocuments", record -> request.path("uid").equals(Store.text(record, "userid"))).forEach(answer::add);
            return answer;
        });

        // A document is acknowledged (with the answers to its questions, when it has any): the
        // user joins its track.
        service.post("staff/documents/acknowledge", request -> acknowledge(store, "staffdocuments", request.body.getAsJsonObject("staff")));
        service.post("centre/documents/acknowledge", request -> acknowledge(store, "policies", request.body.getAsJsonObject("user")));

        // A staff member's own document, uploaded to storage first, joins their documents.
        service.post("staff/personaldocuments/add", request -> {
            JsonObject fields = request.body.getAsJsonObject("document");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            if (user == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject document = new JsonObject();
            document.addProperty("userid", Store.idOf(user));
            document.addProperty("centreid", Store.text(fields, "CentreId"));
            document.addProperty("title", Store.text(fields, "Title"));
            document.addProperty("summary", Store.text(fields, "Comments"));
            document.addProperty("doctype", Store.text(fields, "Type"));
            document.addProperty("mediaurl", Store.text(fields, "MediaUrl"));
            store.add("personaldocuments", document);
            return Store.result("document_added", null);
        });

        // Feedback on a useful document, a staff document, the QIP or a program is kept for the centre.
        for (String path : new String[] {"centres/policies/feedback", "staff/documents/feedback", "centres/qip/feedback", "curriculum/updatefamilyfeedback"}) {
            service.post(path, request -> {
                JsonObject fields = request.body.has("feedback") ? request.body.getAsJsonObject("feedback") : request.body.getAsJsonObject("curriculum");
                if (Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null) {
                    return Store.result("invalid_token", null);
                }
                JsonObject feedback = new JsonObject();
                feedback.addProperty("about", path);
                feedback.addProperty("userid", Store.text(fields, "UserId"));
                feedback.addProperty("itemid", Store.text(fields, fields.has("ProgramId") ? "ProgramId" : "DocumentId"));
                feedback.addProperty("feedback", Store.text(fields, "Feedback"));
                store.add("feedbacks", feedback);
                return Store.result("feedback_recorded", null);
            });
        }

        // One of the centre's excursions, as a list of one; a parent's signed consent joins its permissions.
        service.get("children/getexcursion/{centreid}/{excursionId}/{uid}/{tkn}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            store.find("excursions", record -> request.path("excursionId").equals(Store.idOf(record))).forEach(answer::add);
            return answer;
        });
        service.post("children/excursions/update", request -> {
            JsonObject fields = request.body.getAsJsonObject("excursion");
            JsonObject excursion = store.byId("excursions", Store.text(fields, "ExcursionId"));
            if (Endpoints.signedIn(store, Store.text(fields, "ParentId"), Store.text(fields, "Token")) == null || excursion == null) {
                return Store.result("failed", null);
            }
            JsonObject permission = new JsonObject();
            permission.addProperty("parentid", Store.text(fields, "ParentId"));
            permission.addProperty("parentname", Store.text(fields, "Parent"));
            permission.addProperty("parentcontactno", Store.text(fields, "ParentContactNo"));
            permission.addProperty("emergencycontact", Store.text(fields, "EmergencyContact"));
            permission.addProperty("emergencycontactno", Store.text(fields, "EmergencyContactNo"));
            permission.addProperty("relationship", Store.text(fields, "Relationship"));
            permission.addProperty("children", Store.text(fields, "Children"));
            permission.addProperty("signature", Store.text(fields, "Signature"));
            JsonObject now = new JsonObject();
            now.addProperty("$date", System.currentTimeMillis());
            permission.add("dateadded", now);
            if (!excursion.has("parentpermission")) {
                excursion.add("parentpermission", new JsonArray());
            }
            excursion.getAsJsonArray("parentpermission").add(permission);
            return Store.result("excursion_signed", null);
        });

        // The centre's curriculum programs, and one program with its week of activities.
        service.get("curriculum/get/{centreid}/{uid}/{tkn}/{filter}", request -> Endpoints.ofCentre(store, "programs", request));
        service.get("curriculum/getdetails/{centreid}/{uid}/{tkn}/{programId}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            store.find("programs", record -> request.path("programId").equals(Store.idOf(record))).forEach(answer::add);
            return answer;
        });

        // An activity of a program's day is marked complete (or not), or gets its evaluation.
        service.post("curriculum/updatecompleted", request -> changeActivity(store, request.body.getAsJsonObject("curriculum"), "Completed", "completed"));
        service.post("curriculum/experience/evaluation", request -> changeActivity(store, request.body.getAsJsonObject("curriculum"), "Evaluation", "evaluation"));

        // A staff member's evaluation and reflection of the whole program.
        service.post("curriculum/stafffeedback", request -> {
            JsonObject fields = request.body.getAsJsonObject("curriculum");
            JsonObject program = store.byId("programs", Store.text(fields, "ProgramId"));
            if (Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null || program == null) {
                return Store.result("failed", null);
            }
            program.addProperty("programevaluation", Store.text(fields, "ProgramEvaluation"));
            JsonObject reflection = new JsonObject();
            reflection.addProperty("staffid", Store.text(fields, "UserId"));
            reflection.addProperty("staff", Store.text(fields, "Staff"));
            reflection.addProperty("reflection", Store.text(fields, "ProgramReflection"));
            JsonArray reflections = new JsonArray();
            reflections.add(reflection);
            program.add("programreflection", reflections);
            return Store.result("updated", null);
        });
    }

    static JsonObject acknowledge(Store store, String collection, JsonObject fields) {
        JsonObject user = Endpoints.signedIn(store, Store.text(fields, "Id"), Store.text(fields, "Token"));
        JsonObject document = store.byId(collection, Store.text(fields, "DocumentId"));
        if (user == null || document == null) {
            return Store.result("failed", null);
        }
        JsonObject track = new JsonObject();
        track.addProperty("userid", Store.idOf(user));
        track.addProperty("staffid", Store.idOf(user));
        track.addProperty("firstname", Store.text(user, "firstname"));
        track.addProperty("surname", Store.text(user, "surname"));
        if (fields.has("Responses")) {
            track.add("responses", fields.get("Responses"));
        }
        if (!document.has("track")) {
            document.add("track", new JsonArray());
        }
        document.getAsJsonArray("track").add(track);
        return Store.result("acknowledged", null);
    }

    /** Sets that field of the program's activity of that category on the day named (any day when none matches). */
    static JsonObject changeActivity(Store store, JsonObject fields, String field, String stored) {
        JsonObject program = store.byId("programs", Store.text(fields, "ProgramId"));
        if (Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token")) == null || program == null) {
            return Store.result("failed", null);
        }
        String day = String.valueOf(Store.text(fields, "Day")).toLowerCase(java.util.Locale.ROOT);
        for (String name : new String[] {"monday", "tuesday", "wednesday", "thursday", "friday"}) {
            if (program.has(name) && (!program.has(day) || name.equals(day))) {
                for (com.google.gson.JsonElement activity : program.getAsJsonArray(name)) {
                    if (Store.text(fields, "CategoryId").equals(Store.text(activity.getAsJsonObject(), "categoryid"))) {
                        activity.getAsJsonObject().add(stored, fields.get(field));
                        if (fields.has("EvaluationMediaUrl")) {
                            activity.getAsJsonObject().add("evaluationmediaurl", fields.get("EvaluationMediaUrl"));
                        }
                    }
                }
            }
        }
        return Store.result("updated", null);
    }
}
