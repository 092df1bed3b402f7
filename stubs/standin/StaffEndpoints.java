package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;

/**
 * The stand-in service's endpoints for the staff's own day: where a staff member is
 * ("stafflocations": status "centre checkin", "signin" in a room or "centre checkout", with its
 * "statusdate"), the centre check-ins and check-outs ("staffattendances", as the kiosk keeps them)
 * with the notes left on checking out ("staffcheckoutnotes"), the centre's UV alert ("weather",
 * by the centre's location), the weekly roster built from the rostered shifts ("rostershifts",
 * each on its weekdays) with the shift bids ("shiftbids") and verifications
 * ("rosterverifications"), the time sheets computed from the roster and the check-ins, and a
 * staff member's employee details (kept on the "users" record).
 */
final class StaffEndpoints {
    static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    private StaffEndpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;

        // Whether the staff member is checked in to the centre (in a room or not) just now.
        service.get("staff/centrestatus/{staffId}/{tkn}/{centreId}", request -> {
            if (Endpoints.signedIn(store, request.path("staffId"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            String status = Store.text(location(store, request.path("staffId")), "status");
            return Store.result("centre checkin".equals(status) || "signin".equals(status) ? "checked_in" : "checked_out", null);
        });

        // A staff member checks in to or out of the centre ("logged"), or signs in to a room
        // ("successfully_logged"). The body comes under "status", or bare from the centre
        // check-in screen.
        service.post("staff/status/update", request -> {
            if (request.body.has("staff")) {
                return signByAdmin(store, request.body.getAsJsonObject("staff"));
            }
            JsonObject fields = request.body.has("status") ? request.body.getAsJsonObject("status") : request.body;
            JsonObject staff = Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token"));
            if (staff == null) {
                return Store.result("invalid_token", null);
            }
            String status = Store.text(fields, "Status");
            String room = "signin".equals(status) ? Store.text(fields, "RoomId") : "";
            String roomName = "signin".equals(status) ? Store.text(fields, "RoomName") : "";
            JsonObject now = now();
            JsonObject location = location(store, Store.idOf(staff));
            if (location == null) {
                location = new JsonObject();
                location.addProperty("userid", Store.idOf(staff));
                location = store.add("stafflocations", location);
            }
            location.addProperty("status", status);
            location.addProperty("roomid", room);
            location.addProperty("roomname", roomName);
            location.add("statusdate", now);
            JsonObject in = open(store, Store.idOf(staff));
            if ("centre checkin".equals(status) && in == null) {
                in = new JsonObject();
                in.addProperty("staffid", Store.idOf(staff));
                in.addProperty("centreid", Store.text(fields, "CentreId"));
                in.add("checkin", now);
                store.add("staffattendances", in);
            } else if ("centre checkout".equals(status) && in != null) {
                in.add("checkout", now);
            } else if ("signin".equals(status) && in != null) {
                in.addProperty("roomid", room);
                in.addProperty("room", roomName);
            }
            return Store.result("signin".equals(status) ? "successfully_logged" : "logged", null);
        });

        // The notes a staff member leaves on checking out of the centre.
        service.post("staff/checkout/comments", request -> {
            JsonObject fields = request.body.getAsJsonObject("staff");
            JsonObject staff = Endpoints.signedIn(store, Store.text(fields, "Id"), Store.text(fields, "Token"));
            if (staff == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject note = new JsonObject();
            note.addProperty("staffid", Store.idOf(staff));
            note.add("centreid", fields.get("CentreId"));
            note.add("comments", fields.get("Comments"));
            note.add("date", now());
            store.add("staffcheckoutnotes", note);
            return Store.result("comments_added", null);
        });

        // The UV alert for the centre's location.
        service.get("centres/weather/{CentreId}/{location}", request -> {
            JsonArray answer = new JsonArray();
            store.find("weather", record -> request.path("CentreId").equals(Store.text(record, "centreid"))
                    && request.path("location").equals(Store.text(record, "location"))).forEach(answer::add);
            return answer;
        });

        // The centre's roster of the week starting that day: each day's shifts from the rostered
        // shifts ("rostershifts", each on its "days"; a "Vacant" staff id is an open shift), the
        // responsible persons of each day's sessions (those with "session" and "days"), the staff
        // on annual leave and the week's shift bids.
        service.get("staff/roster/{centreId}/{uid}/{tkn}/{weekStarting}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject week = new JsonObject();
            week.addProperty("weekstarting", request.path("weekStarting"));
            week.addProperty("comments", "");
            for (String day : DAYS) {
                JsonArray shifts = new JsonArray();
                store.find("rostershifts", shift -> request.path("centreId").equals(Store.text(shift, "centreid"))
                        && shift.getAsJsonArray("days").contains(new JsonPrimitive(day))).forEach(shifts::add);
                week.add(day, shifts);
            }
            JsonArray persons = new JsonArray();
            for (JsonObject person : store.find("responsiblepersons", record -> request.path("centreId").equals(Store.text(record, "centreid"))
                    && record.has("session") && record.has("days"))) {
                person.getAsJsonArray("days").forEach(day -> {
                    JsonObject rp = new JsonObject();
                    rp.add("day", day);
                    rp.addProperty("staff", Store.text(person, "staffname"));
                    rp.add("staffid", person.get("staffid"));
                    rp.add("session", person.get("session"));
                    persons.add(rp);
                });
            }
            week.add("rp", persons);
            week.add("leaves", leaves(store, request.path("centreId"), LocalDate.parse(request.path("weekStarting"))));
            JsonArray bids = new JsonArray();
            store.find("shiftbids", bid -> request.path("centreId").equals(Store.text(bid, "centreid"))
                    && request.path("weekStarting").equals(Store.text(bid, "weekstarting"))).forEach(bids::add);
            week.add("shiftbidding", bids);
            JsonArray answer = new JsonArray();
            answer.add(week);
            return answer;
        });

        // A staff member bids for an open shift of a day of the week.
        service.post("staff/roster/shiftbid", request -> {
            JsonObject fields = request.body.getAsJsonObject("staff");
            JsonObject staff = Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token"));
            if (staff == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject bid = new JsonObject();
            bid.addProperty("staffid", Store.idOf(staff));
            bid.addProperty("staff", Store.text(staff, "firstname") + " " + Store.text(staff, "surname"));
            for (String field : new String[]{"CentreId", "RoomId", "Shift", "Day", "WeekStarting"}) {
                bid.add(field.toLowerCase(Locale.ROOT), fields.get(field));
            }
            store.add("shiftbids", bid);
            return Store.result("bid_added", null);
        });

        // A staff member verifies their shifts of the week ("Status" carries the day).
        service.post("staff/roster/verifyshifts", request -> {
            JsonObject fields = request.body.getAsJsonObject("staff");
            JsonObject staff = Endpoints.signedIn(store, Store.text(fields, "StaffId"), Store.text(fields, "Token"));
            if (staff == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject verified = new JsonObject();
            verified.addProperty("staffid", Store.idOf(staff));
            verified.add("centreid", fields.get("CentreId"));
            verified.add("date", fields.get("Status"));
            store.add("rosterverifications", verified);
            return Store.result("blockout_added", null);
        });

        // The centre's staff of one day: rostered times, centre check-in and out, hours worked.
        service.get("staff/timesheet/{centreId}/{uid}/{tkn}/{startDate}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            LocalDate date = LocalDate.parse(request.path("startDate"));
            JsonArray answer = new JsonArray();
            store.find("users", user -> "staff".equals(Store.text(user, "usertype"))
                    && request.path("centreId").equals(Store.text(user, "centreid")))
                    .forEach(user -> answer.add(timesheet(store, user, date)));
            return answer;
        });

        // The signed-in staff member's days of the week starting that day that were rostered or worked.
        service.get("staff/timesheet/personal/{centreId}/{uid}/{tkn}/{weekStarting}", request -> {
            JsonObject user = Endpoints.signedIn(store, request.path("uid"), request.path("tkn"));
            if (user == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            LocalDate start = LocalDate.parse(request.path("weekStarting"));
            for (int day = 0; day < 7; day++) {
                JsonObject sheet = timesheet(store, user, start.plusDays(day));
                if (sheet.has("rosterin") || sheet.has("checkintime")) {
                    answer.add(sheet);
                }
            }
            return answer;
        });

        // A staff member's details, without their password, PIN or session.
        service.get("staff/get/{centreId}/{staffId}/{uid}/{tkn}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            JsonArray answer = new JsonArray();
            JsonObject staff = store.byId("users", request.path("staffId"));
            if (staff != null) {
                JsonObject shown = staff.deepCopy();
                shown.remove("password");
                shown.remove("pin");
                shown.remove("token");
                answer.add(shown);
            }
            return answer;
        });

        // The signed-in staff member saves their employee details (the date of birth as yyyy-MM-dd).
        service.post("staff/update", request -> {
            JsonObject fields = request.body.getAsJsonObject("staff");
            JsonObject staff = Endpoints.signedIn(store, Store.text(fields, "Id"), Store.text(fields, "Token"));
            if (staff == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject changes = new JsonObject();
            fields.entrySet().stream().filter(field -> !List.of("Id", "Token", "CentreId", "Dob", "Phone").contains(field.getKey()))
                    .forEach(field -> changes.add(field.getKey().toLowerCase(Locale.ROOT), field.getValue()));
            changes.add("contactno", fields.get("Phone"));
            JsonObject dob = new JsonObject();
            dob.addProperty("$date", LocalDate.parse(Store.text(fields, "Dob")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            changes.add("dob", dob);
            store.update("users", Store.idOf(staff), changes);
            return Store.result("staff_updated", null);
        });
    }

    /**
     * An admin checks a staff member ("StaffToSignInOut") in to or out of the centre today at
     * "StatusTime" (HH:mm), from the time sheets.
     */
    static JsonObject signByAdmin(Store store, JsonObject fields) {
        JsonObject admin = Endpoints.signedIn(store, Store.text(fields, "Id"), Store.text(fields, "Token"));
        JsonObject staff = store.byId("users", Store.text(fields, "StaffToSignInOut"));
        if (admin == null || !"admin".equals(Store.text(admin, "stafftype")) || staff == null) {
            return Store.result("failed", null);
        }
        JsonObject at = new JsonObject();
        at.addProperty("$date", LocalDate.now().atTime(LocalTime.parse(Store.text(fields, "StatusTime")))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        String status = Store.text(fields, "CentreCheckInOutStatus");
        JsonObject in = open(store, Store.idOf(staff));
        if ("centre checkin".equals(status) && in == null) {
            in = new JsonObject();
            in.addProperty("staffid", Store.idOf(staff));
            in.add("centreid", fields.get("CentreId"));
            in.add("checkin", at);
            in.addProperty("checkedby", Store.idOf(admin));
            store.add("staffattendances", in);
        } else if ("centre checkout".equals(status) && in != null) {
            in.add("checkout", at);
        } else {
            return Store.result("failed", null);
        }
        JsonObject location = location(store, Store.idOf(staff));
        if (location != null) {
            location.addProperty("status", status);
            location.add("statusdate", at);
        }
        return Store.result("successfully_logged", null);
    }

    /** Where the staff member is, or null. */
    static JsonObject location(Store store, String staffId) {
        return store.first("stafflocations", record -> staffId.equals(Store.text(record, "userid")));
    }

    /** The staff member's centre check-in not yet checked out, or null. */
    static JsonObject open(Store store, String staffId) {
        List<JsonObject> found = store.find("staffattendances", record -> staffId.equals(Store.text(record, "staffid"))
                && !record.has("checkout"));
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /**
     * The staff member's time sheet of that day: the rostered shift of the weekday (HH:mm, with
     * its hours), the first check-in and last check-out of the day, and the time between.
     */
    /**
     * The staff on annual leave (staff diary entries of that type, by the staff member who added
     * them) on each day of the week from monday, an entry a day: day 1 is Monday, 7 Sunday.
     */
    private static JsonArray leaves(Store store, String centreId, LocalDate monday) {
        JsonArray leaves = new JsonArray();
        for (JsonObject entry : store.find("staffdiary", record -> centreId.equals(Store.text(record, "centreid"))
                && "annual leave".equalsIgnoreCase(Store.text(record, "type")))) {
            LocalDate from = diaryDay(entry, "startdatetime");
            LocalDate to = diaryDay(entry, "enddatetime");
            for (int day = 1; day <= 7; day++) {
                LocalDate date = monday.plusDays(day - 1);
                if (!date.isBefore(from) && !date.isAfter(to)) {
                    JsonObject leave = new JsonObject();
                    leave.add("staffid", entry.get("staffid"));
                    leave.add("staff", entry.get("staff"));
                    leave.addProperty("day", day);
                    leave.add("leavetype", entry.get("type"));
                    leaves.add(leave);
                }
            }
        }
        return leaves;
    }

    /** The day of a diary time (the diary keeps its "yyyy-MM-dd HH:mm" times as if in UTC). */
    private static LocalDate diaryDay(JsonObject entry, String field) {
        return Instant.ofEpochMilli(entry.getAsJsonObject(field).get("$date").getAsLong()).atZone(java.time.ZoneOffset.UTC).toLocalDate();
    }

    static JsonObject timesheet(Store store, JsonObject user, LocalDate date) {
        String staffId = Store.idOf(user);
        JsonObject sheet = new JsonObject();
        sheet.addProperty("reportdate", date.toString());
        String day = DAYS[date.getDayOfWeek().getValue() - 1];
        sheet.addProperty("dayofweek", day.substring(0, 1).toUpperCase(Locale.ROOT) + day.substring(1));
        sheet.addProperty("staffid", staffId);
        sheet.addProperty("staffname", Store.text(user, "firstname") + " " + Store.text(user, "surname"));
        JsonObject shift = store.first("rostershifts", record -> staffId.equals(Store.text(record, "staffid"))
                && record.getAsJsonArray("days").contains(new JsonPrimitive(day)));
        if (shift != null) {
            sheet.addProperty("rosterin", Store.text(shift, "start"));
            sheet.addProperty("rosterout", Store.text(shift, "end"));
            sheet.addProperty("rosterhours", hours(Duration.between(LocalTime.parse(Store.text(shift, "start")), LocalTime.parse(Store.text(shift, "end")))));
        }
        List<JsonObject> worked = store.find("staffattendances", record -> staffId.equals(Store.text(record, "staffid"))
                && date.equals(localTime(record, "checkin").toLocalDate()));
        Duration total = Duration.ZERO;
        if (!worked.isEmpty()) {
            sheet.addProperty("checkintime", localTime(worked.get(0), "checkin").toLocalTime().toString().substring(0, 5));
            JsonObject last = worked.get(worked.size() - 1);
            if (last.has("checkout")) {
                sheet.addProperty("checkouttime", localTime(last, "checkout").toLocalTime().toString().substring(0, 5));
            }
            for (JsonObject record : worked) {
                if (record.has("checkout")) {
                    total = total.plus(Duration.between(localTime(record, "checkin"), localTime(record, "checkout")));
                }
            }
        }
        sheet.addProperty("frominout", hours(total));
        return sheet;
    }

    static LocalDateTime localTime(JsonObject record, String field) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(record.getAsJsonObject(field).get("$date").getAsLong()), ZoneId.systemDefault());
    }

    /** Hours as the time sheets show them: "8h 0m". */
    static String hours(Duration duration) {
        return duration.toHours() + "h " + duration.toMinutesPart() + "m";
    }

    static JsonObject now() {
        JsonObject now = new JsonObject();
        now.addProperty("$date", System.currentTimeMillis());
        return now;
    }
}
