package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in service's endpoints for children's attendances: a day's record per child
 * ("attendances", dated yyyy-MM-dd), signed in and out by a parent, and the incident reports a
 * parent has still to sign.
 */
final class AttendanceEndpoints {
    private AttendanceEndpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;

        // The parent's children's records of that day; a child expected that day gets a new one.
        service.get("parents/children/attendances/{centreId}/{uid}/{tkn}/{attendanceDate}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            store.find("children", record -> request.path("uid").equals(Store.text(record, "parentid"))
                    && request.path("centreId").equals(Store.text(record, "centreid")))
                    .forEach(child -> answer.add(attendance(store, child, request.path("attendanceDate"))));
            return answer;
        });

        // A page of a child's records: "previous" up to today, newest first; "upcoming" after
        // today; "quasadex" the days not attended.
        service.get("children/attendances/{filterBy}/{centreId}/{childId}/{uid}/{tkn}/{skip}/{limit}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            String filter = request.path("filterBy");
            String today = LocalDate.now().toString();
            List<JsonObject> found = store.find("attendances", record -> request.path("childId").equals(Store.text(record, "childid"))
                    && ("previous".equals(filter) ? Store.text(record, "attendancedate").compareTo(today) <= 0
                    : "upcoming".equals(filter) ? Store.text(record, "attendancedate").compareTo(today) > 0
                    : !record.get("attending").getAsBoolean()));
            found.sort(Comparator.comparing(record -> Store.text(record, "attendancedate")));
            if (!"upcoming".equals(filter)) {
                java.util.Collections.reverse(found);
            }
            JsonArray page = new JsonArray();
            found.stream().skip(Long.parseLong(request.path("skip"))).limit(Long.parseLong(request.path("limit"))).forEach(page::add);
            return page;
        });

        // The child's incident reports that the parent has not signed.
        service.get("tasks/injuryreportoutstanding/child/{centreId}/{uid}/{tkn}/{parentId}/{childId}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            store.find("injuries", record -> request.path("childId").equals(Store.text(record, "childid"))
                    && Store.text(record, "parentsignature") == null).forEach(answer::add);
            return answer;
        });

        // The kiosk's family PIN: the parent of the centre's children with that PIN, and their
        // records of today.
        service.post("parents/getchildbypin", request -> {
            JsonObject fields = request.body.getAsJsonObject("parent");
            List<JsonObject> children = store.find("children", record -> Store.text(fields, "Pin").equals(Store.text(record, "pin"))
                    && Store.text(fields, "CentreId").equals(Store.text(record, "centreid")));
            if (children.isEmpty()) {
                return Store.result("invalid_pin", null);
            }
            JsonObject parent = store.byId("users", Store.text(children.get(0), "parentid"));
            JsonObject answer = new JsonObject();
            answer.addProperty("parentid", Store.idOf(parent));
            answer.addProperty("parentname", Store.text(parent, "firstname") + " " + Store.text(parent, "surname"));
            JsonArray today = new JsonArray();
            children.forEach(child -> today.add(attendance(store, child, LocalDate.now().toString())));
            answer.add("children", today);
            return answer;
        });

        // A parent signs children in or out at the kiosk, or on their own device, today.
        service.post("parents/child/signin", request -> sign(store, request.body.getAsJsonObject("checkin"), "in"));
        service.post("parents/child/signout", request -> sign(store, request.body.getAsJsonObject("checkout"), "out"));
        service.post("parents/device/signin", request -> sign(store, request.body.getAsJsonObject("checkin"), "in"));
        service.post("parents/device/signout", request -> sign(store, request.body.getAsJsonObject("checkout"), "out"));

        // A parent's signature for a past day: the absence, or the missing sign-in.
        service.post("children/attendance/update", request -> {
            JsonObject fields = request.body.getAsJsonObject("attendance");
            if (Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject record = store.first("attendances", found -> Store.text(fields, "ChildId").equals(Store.text(found, "childid"))
                    && Store.text(fields, "AttendanceDate").equals(Store.text(found, "attendancedate")));
            if (record == null) {
                return Store.result("failed", null);
            }
            record.add("signaturein", fields.get("Signature"));
            record.add("signinparentid", fields.get("SignInParentId"));
            return Store.result("attendance_updated", null);
        });
    }

    /** The child's record of that day, added unsigned when there is none. */
    static JsonObject attendance(Store store, JsonObject child, String date) {
        JsonObject found = store.first("attendances", record -> Store.idOf(child).equals(Store.text(record, "childid"))
                && date.equals(Store.text(record, "attendancedate")));
        if (found != null) {
            return found;
        }
        JsonObject record = new JsonObject();
        record.addProperty("childid", Store.idOf(child));
        record.addProperty("child", Store.text(child, "name"));
        record.addProperty("centreid", Store.text(child, "centreid"));
        record.addProperty("roomid", Store.text(child, "roomid"));
        record.addProperty("room", Store.text(child, "roomname"));
        record.addProperty("attendancedate", date);
        record.addProperty("attending", false);
        return store.add("attendances", record);
    }

    /** Signs the children ("ChildId", comma-joined) in or out today, as the parent the request names. */
    static JsonObject sign(Store store, JsonObject fields, String way) {
        String in = "in".equals(way) ? "In" : "Out";
        JsonObject parent = store.byId("users", Store.text(fields, "Sign" + in + "ParentId"));
        if (parent == null) {
            return Store.result("failed", null);
        }
        String result = "signed_" + way;
        for (String childId : Store.text(fields, "ChildId").split(",")) {
            JsonObject record = attendance(store, store.byId("children", childId), LocalDate.now().toString());
            if (record.has("sign" + way + "parentid")) {
                result = "signed_" + way + "_already";
                continue;
            }
            JsonObject now = new JsonObject();
            now.addProperty("$date", System.currentTimeMillis());
            record.add("sign" + way, now);
            record.addProperty("sign" + way + "parentid", Store.idOf(parent));
            record.add("sign" + way + "parent", fields.get("Sign" + in + "Parent"));
            record.add("signature" + way, fields.get("Signature" + in));
            record.addProperty("attending", true);
            for (String field : new String[]{"Comments", "Sunscreen", "Medication", "MedicationChildren", "EstimatedPickUpTime"}) {
                if ("in".equals(way) && fields.has(field)) {
                    record.add(field.toLowerCase(java.util.Locale.ROOT), fields.get(field));
                }
            }
        }
        return Store.result(result, null);
    }
}
