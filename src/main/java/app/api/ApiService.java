/*
 * Declares the HTTP contract between the app and its backend for centres, children, staff,
 * bookings, media and notifications. Retrofit generates the implementation at runtime from the
 * annotations. Reads fill path segments with a centre id, user id, token and filter or paging
 * values. Writes send a Gson JsonObject as the request body and mostly return BaseEntity. Calls
 * share no state and need no particular order, but every result comes back wrapped in b_2 or e_2,
 * so the Retrofit instance needs a call adapter that can produce both types.
 */
package app.api;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.entity.CasualEntity;
import au.com.dortelio.entity.ChecklistEntity;
import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.entity.ChildNonAttendEntity;
import au.com.dortelio.entity.ConfigEntity;
import au.com.dortelio.entity.DayAvailabilityEntity;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.EvacuationEntity;
import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.MedicationEntity;
import au.com.dortelio.entity.SytalioChangePopupEntity;
import au.com.dortelio.entity.NotificationEntity;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.ProgramEntity;
import au.com.dortelio.entity.QipEntity;
import au.com.dortelio.entity.ReflectionEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.UploadTagEntity;
import au.com.dortelio.entity.UserEntity;

import com.google.gson.JsonObject;

import en.b0_2;

import io.b_2;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import sl.e_2;

public interface ApiService {

    // Centre

    @GET("centres/get/{centreId}")
    b_2<List<InfoEntity>> getCentreInfo(
            @Path("centreId") String centreId);

    /**
     * Uses the same URL as getCentreInfo. Only the declared element type differs, so the same
     * response JSON is deserialized into ConfigEntity instead of InfoEntity. Callers pick the
     * method by which fields they need.
     */
    @GET("centres/get/{centreId}")
    b_2<List<ConfigEntity>> getCentreConfig(
            @Path("centreId") String centreId);

    /**
     * Path names bind by the annotation string, not the Java parameter name. The lowercase
     * "centreid" must match the brace name exactly, including case; a "centreId" annotation would
     * not bind to this URL.
     */
    @GET("centres/qip/{centreid}/{uid}/{tkn}")
    b_2<QipEntity> getQip(
            @Path("centreid") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn);

    @GET("centres/evacuation/{centreid}/{uid}/{tkn}")
    b_2<EvacuationEntity> getEvacuationPlan(
            @Path("centreid") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn);

    @GET("centres/policies/{centreId}/{uid}/{tkn}")
    b_2<List<SettingEntity>> getCentrePolicies(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn);

    /**
     * The converter configured on Retrofit serializes the JsonObject as-is. Whatever keys the
     * backend needs must already be present when the caller builds the object.
     */
    @POST("centres/policies/feedback")
    b_2<BaseEntity> addPolicyFeedback(
            @Body JsonObject feedback);

    @GET("centres/usefulwebsites/{centreId}/{uid}/{tkn}")
    b_2<List<SettingEntity>> getUsefulWebsites(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn);

    /**
     * Location is a single path segment. Characters such as "/", spaces, "?" or "#" in it are
     * percent-encoded, so "Perth WA/Central" stays one segment instead of adding extra levels to
     * the path.
     */
    @GET("centres/weather/{CentreId}/{location}")
    b_2<List<InfoEntity>> getWeather(
            @Path("CentreId") String centreId,
            @Path("location") String location);

    /**
     * The response is b0_2 rather than an entity list, so the converter must be able to build that
     * type from this endpoint's JSON.
     */
    @GET("centres/rooms/{centreId}/{uid}/{tkn}")
    b_2<b0_2> getCentreRooms(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn);

    @GET("centres/welterex/get/{centreid}/{uid}/{tkn}")
    b_2<InfoEntity> getWelterex(
            @Path("centreid") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn);

    /**
     * The event id is the last segment, after the credentials. The parameters are declared in URL
     * order, so a positional call reads the same as the path.
     */
    @GET("events/getbyid/{centreid}/{uid}/{tkn}/{eventid}")
    b_2<List<CalendarEntity>> getEventById(
            @Path("centreid") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("eventid") String eventId);

    /**
     * Year and month are Strings here, while getMonthlyVacancy takes ints. Retrofit writes each
     * value through toString, so 3 and "3" both give "/3/", but a caller passing "03" sends "/03/"
     * exactly.
     */
    @GET("events/get/{year}/{month}/{centreid}/{uid}/{tkn}")
    b_2<b0_2> getEventsByMonth(
            @Path("year") String year,
            @Path("month") String month,
            @Path("centreid") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn);

    @GET("events/getpdf/{centreid}/{uid}/{tkn}")
    b_2<List<CalendarEntity>> getEventsPdf(
            @Path("centreid") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn);

    /**
     * Unlike most read methods, the visitor log sends no path credentials. Any identity the
     * backend needs has to travel inside the JsonObject body.
     */
    @POST("visitors/log")
    b_2<BaseEntity> logVisitor(
            @Body JsonObject location);

    @GET("visitors/get/{centreid}/{uid}/{tkn}")
    b_2<List<UserEntity>> getVisitors(
            @Path("centreid") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn);

    @GET("staff/location/{centreId}/{uid}/{tkn}")
    b_2<List<UserEntity>> getStaffLocations(
            @Path("centreId") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn);

    /**
     * Non-attendance is recorded through a body-only POST. It pairs with getChildNonAttendances,
     * which reads the same data by date.
     */
    @POST("children/nonattendance")
    b_2<BaseEntity> addChildNonAttendance(
            @Body JsonObject body);

    @POST("children/excursions/update")
    b_2<BaseEntity> updateChildExcursion(
            @Body JsonObject body);

    @POST("waitlist/add")
    b_2<BaseEntity> addWaitlistEntry(
            @Body JsonObject body);

    @POST("centres/evacuation/update")
    b_2<BaseEntity> updateEvacuationPlan(
            @Body JsonObject body);

    @POST("centres/welterex/add")
    b_2<BaseEntity> addWelterex(
            @Body JsonObject body);

    @POST("newsletter/track")
    b_2<BaseEntity> trackNewsletter(
            @Body JsonObject track);

    // Daily Diary

    @GET("children/getdailydiary/{centreid}/{uid}/{tkn}")
    b_2<List<DiaryEntity>> getDailyDiary(
            @Path("centreid") String centreId,
            @Path("tkn") String token,
            @Path("uid") String userId);

    /**
     * Shares its URL with getChildDailyDetail; only the target type differs,
     * SytalioChangePopupEntity here. The date segment is sent exactly as given, so its format has
     * to match what the backend parses.
     */
    @GET("children/dailystats/{centreId}/{uid}/{tkn}/{childId}/{date}")
    b_2<SytalioChangePopupEntity> getChildDailyStats(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("childId") String child,
            @Path("date") String date);

    /**
     * The same dailystats response as getChildDailyStats, deserialized into ChildDetailEntity.
     * Fields present in only one of the two entity types are ignored by the other.
     */
    @GET("children/dailystats/{centreId}/{uid}/{tkn}/{childId}/{date}")
    b_2<ChildDetailEntity> getChildDailyDetail(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("childId") String child,
            @Path("date") String date);

    /**
     * Uses a separate dailystatsv2 path and returns b0_2, so it is not interchangeable with the
     * two dailystats methods above even with identical arguments.
     */
    @GET("children/dailystatsv2/{centreId}/{uid}/{tkn}/{childId}/{date}")
    b_2<b0_2> getChildDailyStatsV2(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("childId") String child,
            @Path("date") String date);

    @GET("children/get/{centreId}/{uid}/{tkn}")
    b_2<List<UserEntity>> getChildren(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token);

    /**
     * Here childId comes before uid and tkn, whereas the dailystats URLs put the child after the
     * token. The Java parameter order follows this URL.
     */
    @GET("children/documents/{centreId}/{childId}/{uid}/{tkn}")
    b_2<List<InfoEntity>> getChildDocuments(
            @Path("centreId") String centreId,
            @Path("childId") String childId,
            @Path("uid") String userId,
            @Path("tkn") String token);

    @GET("children/getbyparent/{centreId}/{uid}/{tkn}")
    b_2<List<UserEntity>> getChildrenByParent(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token);

    @GET("tasks/allergies/{centreId}/{uid}/{tkn}")
    b_2<List<UserEntity>> getAllergies(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token);

    /**
     * The element type is plain String, so each milestone arrives as a bare JSON string rather
     * than an object.
     */
    @GET("children/devmilestones/{centreId}/{childId}/{uid}/{tkn}")
    b_2<List<String>> getDevMilestones(
            @Path("centreId") String centreId,
            @Path("childId") String childId,
            @Path("uid") String userId,
            @Path("tkn") String token);

    @GET("children/tags/{centreId}/{uid}/{tkn}")
    b_2<b0_2> getChildTags(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token);

    /**
     * Free-text search goes into a path segment rather than a query parameter. Spaces, "/", "?"
     * and "#" are percent-encoded, so search text cannot split the path or start a query string.
     */
    @GET("children/search/{centreId}/{uid}/{tkn}/{searchfor}")
    b_2<b0_2> searchChildren(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("searchfor") String searchFor);

    @GET("children/goals/{centreId}/{uid}/{tkn}/{childId}")
    b_2<List<GarnoToEntity>> getChildGoals(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("childId") String childId);

    // Child Attendance Entry

    @GET("children/attendances/{filterBy}/{centreId}/{childId}/{uid}/{tkn}/{skip}/{limit}")
    b_2<List<ReportEntity>> getChildAttendances(
            @Path("centreId") String centreId,
            @Path("filterBy") String period,
            @Path("childId") String childId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("skip") int skip,
            @Path("limit") int limit);

    /**
     * This parent-side endpoint filters by a single attendance date. The staff-side
     * children/attendances method pages with skip and limit instead.
     */
    @GET("parents/children/attendances/{centreId}/{uid}/{tkn}/{attendanceDate}")
    b_2<List<ReportEntity>> getParentChildAttendances(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("attendanceDate") String attendanceDate);

    @GET("parents/children/nonattendances/{centreId}/{uid}/{tkn}/{date}")
    b_2<List<ChildNonAttendEntity>> getChildNonAttendances(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("date") String date);

    /**
     * Sign-in and sign-out are separate endpoints with the same body-only shape. Nothing here
     * prevents sending a sign-out without a prior sign-in.
     */
    @POST("parents/device/signin")
    b_2<BaseEntity> signInParentDevice(
            @Body JsonObject body);

    @POST("parents/device/signout")
    b_2<BaseEntity> signOutParentDevice(
            @Body JsonObject body);

    /**
     * Posts to children/attendance/update, a different path from updateAttendance's
     * tasks/attendances/update, so the two cannot be swapped.
     */
    @POST("children/attendance/update")
    b_2<BaseEntity> updateSyraLin(
            @Body JsonObject body);

    @POST("tasks/attendances/update")
    b_2<BaseEntity> updateAttendance(
            @Body JsonObject body);

    /**
     * Second-entry and revert calls go to sibling paths under tasks/attendances. Which record they
     * act on is identified only by the body.
     */
    @POST("tasks/attendances/secondentry")
    b_2<BaseEntity> addSecondEntryAttendance(
            @Body JsonObject body);

    @POST("tasks/attendances/revert")
    b_2<BaseEntity> revertAttendance(
            @Body JsonObject body);


    // Medication and Belvelix

    @GET("children/medication/{centreid}/{uid}/{tkn}/{childId}")
    b_2<List<MedicationEntity>> getChildMedication(
            @Path("centreid") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("childId") String childId);

    /**
     * Adds a record from the body alone; updateChildMedication below identifies its record through
     * the URL.
     */
    @POST("children/medication/add")
    b_2<BaseEntity> addChildMedication(
            @Body JsonObject body);

    /**
     * The record id travels in the URL while the new field values travel in the body. Both
     * arguments must be non-null.
     */
    @POST("children/medication/update/{id}")
    b_2<BaseEntity> updateChildMedication(
            @Body JsonObject body,
            @Path("id") String id);

    /**
     * The path starts with the singular "centre" segment, unlike the "children/medication"
     * endpoints. Skip and limit are written in that order: skip 20 with limit 10 ends the URL in
     * "/filter/20/10", which asks for the third page of ten.
     */
    @GET("centre/medication/{centreId}/{uid}/{tkn}/{filter}/{skip}/{limit}")
    b_2<List<MedicationEntity>> getCentreMedication(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("filter") String filter,
            @Path("skip") int skip,
            @Path("limit") int limit);

    /**
     * Body-only POST under children/; the server reads every field from the JsonObject.
     */
    @POST("children/belvelix/add")
    b_2<BaseEntity> addBelvelix(
            @Body JsonObject body);

    // Child Injury Report

    @GET("tasks/injuryreport/child/{centreId}/{uid}/{tkn}/{childId}")
    b_2<List<InjuryEntity>> getChildInjuryReports(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("childId") String childId);

    /**
     * The parent id sits before the child id, so swapping those two string arguments still builds
     * a valid-looking URL but queries the wrong pair.
     */
    @GET("tasks/injuryreportoutstanding/child/{centreId}/{uid}/{tkn}/{parentId}/{childId}")
    b_2<List<InjuryEntity>> getOutstandingChildInjuryReports(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("parentId") String parentId,
            @Path("childId") String childId);

    /**
     * Updates and additions of injury reports use sibling paths. addInjuryReport under the centre
     * incident section posts to tasks/injuryreport/add.
     */
    @POST("tasks/injuryreport/update")
    b_2<BaseEntity> updateInjuryReport(
            @Body JsonObject body);

    // Centre Incident Report

    @GET("tasks/centresincidentreports/{centreId}/{uid}/{tkn}/{status}")
    b_2<List<InjuryEntity>> getCentreIncidentReports(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("status") String status);

    /**
     * Shares the tasks/injuryreport prefix with updateInjuryReport but creates rather than
     * updates.
     */
    @POST("tasks/injuryreport/add")
    b_2<BaseEntity> addInjuryReport(
            @Body JsonObject body);

    // Checklist

    @GET("tasks/checklistbydate/{centreId}/{uid}/{tkn}/{filter}/{date}")
    b_2<List<ChecklistEntity>> getChecklistByDate(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("filter") String filterBy,
            @Path("date") String reportDate);

    /**
     * Takes a report date but no filter, unlike getChecklistByDate, which carries both.
     */
    @GET("tasks/checklisttype/{centreId}/{uid}/{tkn}/{reportDate}")
    b_2<List<ChecklistEntity>> getChecklistByType(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("reportDate") String reportDate);

    /**
     * Checklist changes go through a single update endpoint; the body alone identifies the item.
     */
    @POST("tasks/checklist/update")
    b_2<BaseEntity> updateChecklist(
            @Body JsonObject checklist);

    // Bottle Report

    @POST("tasks/bottles/receipt")
    b_2<BaseEntity> addBelviRen(
            @Body JsonObject body);

    /**
     * Updates and deletions of bottle records are both POSTs with a JSON body, not PUT or DELETE
     * requests, so the record key has to be inside the body.
     */
    @POST("tasks/bottles/update")
    b_2<BaseEntity> updateBottleRecord(
            @Body JsonObject body);

    /**
     * Deletion is a POST; the key of the record to delete must be inside the body.
     */
    @POST("tasks/bottles/delete")
    b_2<BaseEntity> deleteBottleRecord(
            @Body JsonObject body);

    // Sytalio Change

    @GET("tasks/nappychanges/{centreId}/{uid}/{tkn}/{roomId}")
    b_2<List<UserEntity>> getSytalioChangeChildren(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("roomId") String roomId);

    /**
     * Keys the query by room name rather than the roomId used by getSytalioChangeChildren. A name
     * with spaces is percent-encoded into one segment.
     */
    @GET("tasks/nappychangestoday/{centreId}/{uid}/{tkn}/{roomName}")
    b_2<List<ReportEntity>> getSytalioChangesToday(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("roomName") String roomName);

    /**
     * The delete and update endpoints for these records both take body-only POSTs.
     */
    @POST("tasks/nappychanges/delete")
    b_2<BaseEntity> deleteSytalioChange(
            @Body JsonObject body);

    @POST("tasks/nappychanges/update")
    b_2<BaseEntity> updateSytalioChange(
            @Body JsonObject body);

    // Sunscreen

    @GET("tasks/sunscreen/report/{centreId}/{uid}/{tkn}")
    b_2<List<ReportEntity>> getSunscreenReport(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token);

    /**
     * Sunscreen updates and deletes mirror the nappy-change endpoints: body-only POSTs under
     * tasks/.
     */
    @POST("tasks/sunscreen/update")
    b_2<BaseEntity> updateSunscreenRecord(
            @Body JsonObject body);

    @POST("tasks/sunscreen/delete")
    b_2<BaseEntity> deleteSunscreenRecord(
            @Body JsonObject body);

    // Sleep Check

    @POST("tasks/calvotor/updatev2")
    b_2<BaseEntity> updateCalvoTor(
            @Body JsonObject body);

    /**
     * Both the update and delete paths end in v2. These endpoints live alongside any unversioned
     * ones on the server.
     */
    @POST("tasks/calvotor/deletev2")
    b_2<BaseEntity> deleteCalvoTor(
            @Body JsonObject body);

    // Staff Diary

    @GET("staff/diary/{centreId}/{uid}/{tkn}")
    b_2<b0_2> getDalveLix(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token);

    // Private Notes
    @POST("tasks/notes/add")
    b_2<BaseEntity> addNote(
            @Body JsonObject body);

    /**
     * Posts to tasks/privatenotes/add, a separate endpoint from addNote's tasks/notes/add, so the
     * two kinds of note are stored by different handlers.
     */
    @POST("tasks/privatenotes/add")
    b_2<BaseEntity> addPrivateNote(
            @Body JsonObject body);

    // Waitlist/Casual booking

    @POST("bookings/waitlist/")
    b_2<BaseEntity> addToWaitlist(
            @Body JsonObject body);

    /**
     * Casual days are booked with a body-only POST; availability is read first through the vacancy
     * methods below.
     */
    @POST("bookings/casualdays")
    b_2<BaseEntity> addCasualDays(
            @Body JsonObject casual);

    /**
     * Returns e_2 instead of b_2, so the Retrofit instance needs a call adapter that supports e_2
     * as well. The week-start date is sent verbatim as one segment.
     */
    @GET("bookings/vacancy/{centreId}/{uid}/{tkn}/{filter}/{weekStarting}")
    e_2<List<DayAvailabilityEntity>> getWeeklyVacancy(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("filter") String roomType,
            @Path("weekStarting") String date);

    /**
     * Year and month are ints, written as their decimal text. Month 2 of 2025 gives "/2025/2" with
     * no zero padding.
     */
    @GET("bookings/vacancy/monthly/{centreId}/{uid}/{tkn}/{filter}/{year}/{month}")
    e_2<List<DayAvailabilityEntity>> getMonthlyVacancy(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("filter") String roomType,
            @Path("year") int year,
            @Path("month") int month);

    /**
     * The booked and waitlist reads share the e_2 wrapper with the vacancy calls, not the b_2 used
     * elsewhere.
     */
    @GET("bookings/booked/{centreId}/{uid}/{tkn}")
    e_2<List<CasualEntity>> getBookedCasuals(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token);

    /**
     * GET on bookings/waitlist/{...} reads entries, while addToWaitlist POSTs to
     * "bookings/waitlist/" with a trailing slash. The slash is kept in the request path exactly as
     * written.
     */
    @GET("bookings/waitlist/{centreId}/{uid}/{tkn}")
    e_2<List<CasualEntity>> getCasualWaitlist(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token);

    // Diary by Room

    @GET("tasks/dailyinformationbyroom/{centreId}/{roomId}/{uid}/{tkn}")
    b_2<b0_2> getDailyInformationByRoom(
            @Path("centreId") String centreId,
            @Path("roomId") String roomId,
            @Path("uid") String userId,
            @Path("tkn") String token);

    /**
     * Returns a single UploadTagEntity, not a list, unlike getCustomTags, which returns a List of
     * OutcomeEntity.
     */
    @GET("tasks/gettags/{centreId}/{uid}/{tkn}")
    b_2<UploadTagEntity> getUploadTags(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token);

    /**
     * Posts to the v3 daily information path; older versions of the endpoint are not reachable
     * through this interface.
     */
    @POST("tasks/dailyinformationv3/update")
    b_2<BaseEntity> updateDailyInformation(
            @Body JsonObject dailyDiary);

    // Roster

    @GET("staff/roster/{centreId}/{uid}/{tkn}/{weekStarting}")
    b_2<List<RosterEntity>> getStaffRoster(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("weekStarting") String weekStarting);

    /**
     * Shift bids and shift verification are separate body-only POSTs under staff/roster.
     */
    @POST("staff/roster/shiftbid")
    b_2<BaseEntity> bidShift(
            @Body JsonObject body);

    @POST("staff/roster/verifyshifts")
    b_2<BaseEntity> verifyRosterShifts(
            @Body JsonObject body);

    /**
     * The start date is a raw string segment, just like weekStarting in getStaffRoster.
     */
    @GET("staff/timesheet/{centreId}/{uid}/{tkn}/{startDate}")
    b_2<b0_2> getStaffTimesheet(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("startDate") String startDate);

    @POST("staff/status/update")
    b_2<BaseEntity> updateStaffStatus(
            @Body JsonObject status);

    /**
     * Reflections are read as a list; update and add below post single items through the body.
     */
    @GET("staff/reflections/get/{centreId}/{uid}/{tkn}")
    b_2<List<ReflectionEntity>> getStaffReflections(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token);

    @POST("staff/reflection/update")
    b_2<BaseEntity> updateStaffReflection(
            @Body JsonObject body);

    @POST("staff/reflection/add")
    b_2<BaseEntity> addStaffReflection(
            @Body JsonObject body);

    /**
     * The segment order differs from most endpoints here: uid, tkn, then centreId last. The Java
     * parameters follow that order, so callers must not assume the usual centre-first position.
     */
    @GET("staff/responsibleperson/{uid}/{tkn}/{centreId}")
    b_2<b0_2> getResponsiblePerson(
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("centreId") String centreId);

    /**
     * The responsible-person sign-in is a body-only POST, separate from the read above.
     */
    @POST("staff/rp/signin")
    b_2<BaseEntity> signInResponsiblePerson(
            @Body JsonObject body);

    /**
     * The identity segment is named staffId rather than uid, and the centre again comes last.
     */
    @GET("staff/centrestatus/{staffId}/{tkn}/{centreId}")
    b_2<BaseEntity> getCentreStatus(
            @Path("staffId") String staffId,
            @Path("tkn") String token,
            @Path("centreId") String centreId);

    /**
     * Admin check-in/out and PIN check-in/out are distinct endpoints. Which one to call depends on
     * how the staff member is authenticated, not on the body shape.
     */
    @POST("staff/checkinout/admin")
    b_2<BaseEntity> adminStaffCheckInOut(
            @Body JsonObject body);

    @POST("staff/checkinout/pin")
    b_2<BaseEntity> staffCheckInOutPin(
            @Body JsonObject body);

    @POST("staff/checkout/comments")
    b_2<BaseEntity> addStaffCheckoutComments(
            @Body JsonObject body);

    /**
     * Both personal timesheets and rosters come back as RosterEntity lists keyed by week start.
     */
    @GET("staff/timesheet/personal/{centreId}/{uid}/{tkn}/{weekStarting}")
    b_2<List<RosterEntity>> getPersonalTimesheet(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("weekStarting") String date);

    // Curriculum

    @GET("curriculum/get/{centreId}/{userId}/{token}/{filter}")
    b_2<List<DiaryEntity>> getCurriculum(
            @Path("centreId") String centreId,
            @Path("userId") String userId,
            @Path("token") String token,
            @Path("filter") String filter);

    @GET("curriculum/getdetails/{centreId}/{userId}/{token}/{programId}")
    b_2<List<ProgramEntity>> getProgramDetails(
            @Path("centreId") String centreId,
            @Path("userId") String userId,
            @Path("token") String token,
            @Path("programId") String programId);

    @POST("curriculum/stafffeedback")
    b_2<BaseEntity> addStaffCurriculumFeedback(
            @Body JsonObject body);

    /**
     * Completion status and family feedback are posted to separate curriculum endpoints; each body
     * carries its own identifiers.
     */
    @POST("curriculum/updatecompleted")
    b_2<BaseEntity> updateCurriculumCompleted(
            @Body JsonObject body);

    @POST("curriculum/updatefamilyfeedback")
    b_2<BaseEntity> updateFamilyCurriculumFeedback(
            @Body JsonObject body);

    // QIP

    @POST("centres/qip/update")
    b_2<BaseEntity> updateQip(
            @Body JsonObject qip);

    /**
     * QIP feedback uses a different path from addPolicyFeedback, even though both post a feedback
     * body.
     */
    @POST("centres/qip/feedback")
    b_2<BaseEntity> addQipFeedback(
            @Body JsonObject feedback);

    // Message Board

    @GET("staff/messageboard/{centreId}/{uid}/{tkn}/{limit}/{skip}/{filter}")
    b_2<b0_2> getMessageBoard(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("limit") int limit,
            @Path("skip") int skip,
            @Path("filter") String filter);

    /**
     * Fetches one message by id and returns a MediaEntity rather than a board-specific type.
     */
    @GET("staff/messageboard/message/{centreId}/{uid}/{tkn}/{messageId}")
    b_2<MediaEntity> getMessageBoardMessage(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("messageId") String messageId);

    /**
     * Posts, likes, comments and deletions on the message board are all body-only POSTs. Which
     * post or comment is targeted comes from fields inside the JsonObject.
     */
    @POST("staff/messageboard/add")
    b_2<BaseEntity> addMessageBoardPost(
            @Body JsonObject message);

    @POST("staff/messageboard/like")
    b_2<BaseEntity> likeMessageBoardPost(
            @Body JsonObject like);

    @POST("staff/messageboard/comment/delete")
    b_2<BaseEntity> deleteMessageBoardComment(
            @Body JsonObject comment);

    @POST("staff/messageboard/comment")
    b_2<BaseEntity> addMessageBoardComment(
            @Body JsonObject comment);

    @POST("staff/messageboard/delete")
    b_2<BaseEntity> deleteMessageBoardPost(
            @Body JsonObject message);

    // Staff Documents

    @POST("staff/documents/acknowledge")
    b_2<BaseEntity> acknowledgeStaffDocument(
            @Body JsonObject document);

    /**
     * Posts under "centre/documents", while the staff acknowledgement uses "staff/documents". The
     * two paths are not interchangeable.
     */
    @POST("centre/documents/acknowledge")
    b_2<BaseEntity> acknowledgeCentreDocument(
            @Body JsonObject document);

    @POST("staff/documents/feedback")
    b_2<BaseEntity> addStaffDocumentFeedback(
            @Body JsonObject feedback);

    @GET("staff/documents/{centreId}/{uid}/{tkn}")
    b_2<List<SettingEntity>> getStaffDocuments(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token);

    // Staff Personal Documents

    @GET("staff/personaldocuments/{centreId}/{uid}/{tkn}")
    b_2<List<SettingEntity>> getStaffPersonalDocuments(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token);

    /**
     * Personal documents are added by POST and read back through getStaffPersonalDocuments.
     */
    @POST("staff/personaldocuments/add")
    b_2<BaseEntity> addStaffPersonalDocument(
            @Body JsonObject document);

    // Child Handover

    @POST("children/handover/add")
    b_2<BaseEntity> addChildHandover(
            @Body JsonObject cholist);

    // Child Checkin/out

    @POST("staff/children/checkin")
    b_2<BaseEntity> checkInChildrenStaff(
            @Body JsonObject children);

    /**
     * Check-out mirrors check-in under staff/children, and each takes the list of children inside
     * the body.
     */
    @POST("staff/children/checkout")
    b_2<BaseEntity> checkOutChildrenStaff(
            @Body JsonObject children);

    // Notifications

    @GET("notifications/get/{centreid}/{uid}/{tkn}/{notificationType}/{limit}/{skip}")
    b_2<b0_2> getNotifications(
            @Path("centreid") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("notificationType") String type,
            @Path("limit") int limit,
            @Path("skip") int skip);

    /**
     * Push and mute are separate POSTs under notifications/; neither returns the updated
     * notification.
     */
    @POST("notifications/push")
    b_2<BaseEntity> pushNotification(
            @Body JsonObject notification);

    @POST("notifications/post/mute")
    b_2<BaseEntity> muteNotificationPost(
            @Body JsonObject notification);

    /**
     * Limit comes before skip here, the reverse of getCentreMedication. With limit 20 and skip 40
     * the URL ends "/20/40", which fetches items 41 to 60.
     */
    @GET("notifications/staff/{centreid}/{uid}/{tkn}/{limit}/{skip}")
    b_2<List<NotificationEntity>> getStaffNotifications(
            @Path("centreid") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token,
            @Path("limit") int limit,
            @Path("skip") int skip);

    @GET("tasks/getcustomtags/{centreId}/{uid}/{tkn}")
    b_2<List<OutcomeEntity>> getCustomTags(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token);
    // Timeline

    @GET("timeline/getfiltered/{centreid}/{uid}/{tkn}/{filterby}/{limit}/{skip}")
    b_2<b0_2> getFilteredTimeline(
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("centreid") String centreId,
            @Path("filterby") String filter,
            @Path("limit") int limit,
            @Path("skip") int skip);


    /**
     * The Java parameters are declared uid, tkn, centreId while the URL reads centreid/uid/tkn.
     * Binding goes by name, so positional callers must pass uid first even though it appears
     * second in the path.
     */
    @GET("timeline/getcollage/{centreid}/{uid}/{tkn}/{limit}/{skip}")
    b_2<List<MediaEntity>> getTimelineCollage(
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("centreid") String centreId,
            @Path("limit") int limit,
            @Path("skip") int skip);

    @GET("media/nottagged/{centreId}/{uid}/{tkn}")
    b_2<List<UserEntity>> getUntaggedMedia(
            @Path("centreId") String centreId,
            @Path("uid") String userId,
            @Path("tkn") String token);

    /**
     * The parameters run uid, tkn, centreId, postId, but the URL puts postId first.
     * getRelatedMediaPosts below takes the same four values in URL order, so their argument orders
     * differ.
     */
    @GET("media/getdetails/{postId}/{centreid}/{uid}/{tkn}")
    b_2<MediaEntity> getMediaDetails(
            @Path("uid") String uid,
            @Path("tkn") String tkn,
            @Path("centreid") String centreId,
            @Path("postId") String postId);

    /**
     * Its parameter order matches its URL, unlike getMediaDetails, whose URL has the same shape
     * but whose arguments come in a different order.
     */
    @GET("media/getrelatedposts/{postId}/{centreid}/{uid}/{tkn}")
    b_2<BaseEntity> getRelatedMediaPosts(
            @Path("postId") String postId,
            @Path("centreid") String centreId,
            @Path("uid") String uid,
            @Path("tkn") String tkn);

    /**
     * A POST that returns data: the body carries the selection criteria and the response is a list
     * of MediaEntity.
     */
    @POST("posts/related")
    b_2<List<MediaEntity>> getRelatedPosts(
            @Body JsonObject body);

    @POST("media/post")
    b_2<BaseEntity> createMediaPost(
            @Body JsonObject media);

    @POST("media/post/update")
    b_2<BaseEntity> updateMediaPost(
            @Body JsonObject media);

    @POST("media/post/pin")
    b_2<BaseEntity> pinMediaPost(
            @Body JsonObject media);

    @POST("media/post/delete")
    b_2<BaseEntity> deleteMediaPost(
            @Body JsonObject media);

    @POST("media/comments")
    b_2<BaseEntity> addMediaComment(
            @Body JsonObject body);

    /**
     * Unlike the other activity posts, a like returns a MediaEntity, presumably the item after the
     * change, rather than a BaseEntity.
     */
    @POST("media/activity/like")
    b_2<MediaEntity> likeMediaActivity(
            @Body JsonObject activity);

    @POST("media/activity/likecomment")
    b_2<BaseEntity> likeMediaComment(
            @Body JsonObject body);

    @POST("media/activity/track")
    b_2<BaseEntity> trackMediaActivity(
            @Body JsonObject activity);

    @POST("media/comments/delete")
    b_2<BaseEntity> deleteMediaComment(
            @Body JsonObject body);

    @POST("posts/feedback/add")
    b_2<BaseEntity> addPostFeedback(
            @Body JsonObject body);

    /**
     * RSVPs post a body only. Event details come from getEventById and getEventsByMonth.
     */
    @POST("events/rsvp")
    b_2<BaseEntity> rsvpEvent(
            @Body JsonObject body);

    /**
     * The only credential in this URL is the centre id; no user or token segments are sent.
     */
    @GET("media/checklimit/{centreid}")
    b_2<BaseEntity> getMediaChecklimit(
            @Path("centreid") String centreId);
}
