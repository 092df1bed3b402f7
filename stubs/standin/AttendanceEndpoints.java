package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in service's endpoints for children's attendances: a child's day on the room roll
 * (RollEndpoints.days, dated yyyy-MM-dd), signed in and out by a parent, and the incident reports a
 * parent has still to sign; visitors and staff signing in and out at the kiosk.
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
            List<JsonObject> found = store.find("roll", record -> request.path("childId").equals(Store.text(record, "childid"))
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

        // The centre's regular visitors, whose details a visitor signing in can pick, and the
        // visitors signed in and not yet out.
        service.get("visitors/regular/get/{centreid}/{uid}/{tkn}", request -> Endpoints.ofCentre(store, "regularvisitors", request));
        service.get("visitors/get/{centreid}/{uid}/{tkn}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            store.find("visitors", record -> request.path("centreid").equals(Store.text(record, "centreid"))
                    && !record.has("signatureout")).forEach(answer::add);
            return answer;
        });

        // A visitor signs in with their details, or out by the id the list gave.
        service.post("visitors/log", request -> {
            JsonObject fields = request.body.getAsJsonObject("visitor");
            JsonObject now = new JsonObject();
            now.addProperty("$date", System.currentTimeMillis());
            if ("signin".equals(Store.text(fields, "Action"))) {
                JsonObject visitor = new JsonObject();
                fields.entrySet().forEach(field -> visitor.add(field.getKey().toLowerCase(java.util.Locale.ROOT), field.getValue()));
                visitor.add("signin", now);
                store.add("visitors", visitor);
            } else {
                JsonObject visitor = store.byId("visitors", Store.text(fields, "Id"));
                if (visitor == null) {
                    return Store.result("failed", null);
                }
                visitor.add("signatureout", fields.get("SignatureOut"));
                visitor.add("signout", now);
            }
            return Store.result("visitor_successfully_logged", null);
        });

        // A staff member's PIN at the kiosk checks them in to the centre, or into a room, or out.
        service.post("staff/checkinout/pin", request -> {
            JsonObject fields = request.body.getAsJsonObject("staff");
            if (Endpoints.signedIn(store, Store.text(fields, "Id"), Store.text(fields, "Token")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject staff = store.first("users", record -> Store.text(fields, "Pin").equals(Store.text(record, "pin"))
                    && Store.text(fields, "CentreId").equals(Store.text(record, "centreid")));
            if (staff == null) {
                return Store.result("invalid_pin", null);
            }
            String name = Store.text(staff, "firstname") + " " + Store.text(staff, "surname");
            JsonObject in = store.first("staffattendances", record -> Store.idOf(staff).equals(Store.text(record, "staffid"))
                    && !record.has("checkout"));
            JsonObject now = new JsonObject();
            now.addProperty("$date", System.currentTimeMillis());
            if (in != null && !fields.has("RoomId")) {
                in.add("checkout", now);
                return Store.result("logged", name + " checked out");
            }
            if (in == null) {
                in = new JsonObject();
                in.addProperty("staffid", Store.idOf(staff));
                in.addProperty("centreid", Store.text(staff, "centreid"));
                in.add("checkin", now);
                in = store.add("staffattendances", in);
            }
            in.add("roomid", fields.get("RoomId"));
            in.add("room", fields.get("Room"));
            return Store.result("logged", name + " checked in" + (fields.has("Room") ? " to " + Store.text(fields, "Room") : ""));
        });

        // The staff member who signed in as the centre's responsible person, with their signature,
        // and who that is now: shown on the kiosk to all, so whatever session asks.
        service.post("staff/rp/signin", request -> {
            JsonObject fields = request.body.getAsJsonObject("rp");
            JsonObject staff = Endpoints.signedIn(store, Store.text(fields, "Id"), Store.text(fields, "Token"));
            if (staff == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject person = new JsonObject();
            person.addProperty("staffid", Store.idOf(staff));
            person.addProperty("staffname", Store.text(staff, "firstname") + " " + Store.text(staff, "surname"));
            person.addProperty("title", Store.text(staff, "position"));
            person.addProperty("centreid", Store.text(staff, "centreid"));
            person.add("signature", fields.get("Signature"));
            store.add("responsiblepersons", person);
            return Store.result("now_on_duty", null);
        });
        service.get("staff/responsibleperson/{uid}/{tkn}/{centreId}", request -> {
            List<JsonObject> found = store.find("responsiblepersons", record -> request.path("centreId").equals(Store.text(record, "centreid")));
            JsonArray answer = new JsonArray();
            if (!found.isEmpty()) {
                answer.add(found.get(found.size() - 1));
            }
            return answer;
        });

        // A parent's signature for a past day: the absence, or the missing sign-in.
        service.post("children/attendance/update", request -> signPastDay(store, request.body.getAsJsonObject("attendance")));
    }

    /** A parent's signature for a child's past day ("ChildId", "AttendanceDate", "Signature"). */
    static JsonObject signPastDay(Store store, JsonObject fields) {
        if (Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token")) == null) {
            return Store.result("invalid_token", null);
        }
        JsonObject record = store.first("roll", found -> Store.text(fields, "ChildId").equals(Store.text(found, "childid"))
                && Store.text(fields, "AttendanceDate").equals(Store.text(found, "attendancedate")));
        if (record == null) {
            return Store.result("failed", null);
        }
        record.add("signaturein", fields.get("Signature"));
        record.add("signinparentid", fields.get("SignInParentId"));
        return Store.result("attendance_updated", null);
    }

    /** The child's last entry of that day on the roll, stored (as booked when there was none). */
    static JsonObject attendance(Store store, JsonObject child, String date) {
        List<JsonObject> days = RollEndpoints.days(store, child, date);
        RollEndpoints.kept(store, days.get(days.size() - 1));
        return days.get(days.size() - 1);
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
