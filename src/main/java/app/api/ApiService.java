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

import lo.a_2;
import lo.f_2;
import lo.o_2;
import lo.s_2;

import sl.e_2;

/**
 * Each path placeholder in braces has a parameter annotated with exactly the same string,
 * including case. The spelling varies per endpoint ("centreId", "centreid", "CentreId"), so copy
 * it from that endpoint's own path when adding or renaming a parameter. Parameter order in a
 * signature often differs from placeholder order in the path, so callers must follow the Java
 * signature, not the URL.
 */
public interface ApiService {

    // Centre

    @f_2("centres/get/{centreId}")
    b_2<List<InfoEntity>> getCentreInfo(
            @s_2("centreId") String centreId);

    /**
     * Same path as getCentreInfo, with a different element type for the response list. Both
     * methods read one response, so a change to what this path returns affects both.
     */
    @f_2("centres/get/{centreId}")
    b_2<List<ConfigEntity>> getCentreConfig(
            @s_2("centreId") String centreId);

    /**
     * Path order is centre, uid, tkn. Most endpoints below use the same trio in that order, but
     * several do not.
     */
    @f_2("centres/qip/{centreid}/{uid}/{tkn}")
    b_2<QipEntity> getQip(
            @s_2("centreid") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn);

    @f_2("centres/evacuation/{centreid}/{uid}/{tkn}")
    b_2<EvacuationEntity> getEvacuationPlan(
            @s_2("centreid") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn);

    @f_2("centres/policies/{centreId}/{uid}/{tkn}")
    b_2<List<SettingEntity>> getCentrePolicies(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn);

    @o_2("centres/policies/feedback")
    b_2<BaseEntity> addPolicyFeedback(
            @a_2 JsonObject feedback);

    @f_2("centres/usefulwebsites/{centreId}/{uid}/{tkn}")
    b_2<List<SettingEntity>> getUsefulWebsites(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn);

    /**
     * The placeholder is spelled "CentreId" with a capital C, unlike the other centre endpoints.
     * The annotation string must keep that spelling.
     */
    @f_2("centres/weather/{CentreId}/{location}")
    b_2<List<InfoEntity>> getWeather(
            @s_2("CentreId") String centreId,
            @s_2("location") String location);

    @f_2("centres/rooms/{centreId}/{uid}/{tkn}")
    b_2<b0_2> getCentreRooms(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn);

    @f_2("centres/welterex/get/{centreid}/{uid}/{tkn}")
    b_2<InfoEntity> getWelterex(
            @s_2("centreid") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn);

    /**
     * The event id comes last in the path, after the uid and tkn credentials.
     */
    @f_2("events/getbyid/{centreid}/{uid}/{tkn}/{eventid}")
    b_2<List<CalendarEntity>> getEventById(
            @s_2("centreid") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("eventid") String eventId);

    /**
     * Year and month come before the centre id in this path. Both are passed as strings, while
     * getMonthlyVacancy passes them as ints.
     */
    @f_2("events/get/{year}/{month}/{centreid}/{uid}/{tkn}")
    b_2<b0_2> getEventsByMonth(
            @s_2("year") String year,
            @s_2("month") String month,
            @s_2("centreid") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn);

    @f_2("events/getpdf/{centreid}/{uid}/{tkn}")
    b_2<List<CalendarEntity>> getEventsPdf(
            @s_2("centreid") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn);

    /**
     * The body parameter is named location, but it is the request payload for the visitor log.
     */
    @o_2("visitors/log")
    b_2<BaseEntity> logVisitor(
            @a_2 JsonObject location);

    @f_2("visitors/get/{centreid}/{uid}/{tkn}")
    b_2<List<UserEntity>> getVisitors(
            @s_2("centreid") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn);

    @f_2("staff/location/{centreId}/{uid}/{tkn}")
    b_2<List<UserEntity>> getStaffLocations(
            @s_2("centreId") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn);

    @o_2("children/nonattendance")
    b_2<BaseEntity> addChildNonAttendance(
            @a_2 JsonObject body);

    @o_2("children/excursions/update")
    b_2<BaseEntity> updateChildExcursion(
            @a_2 JsonObject body);

    /**
     * This path differs from addToWaitlist ("bookings/waitlist/"). The two are separate endpoints.
     */
    @o_2("waitlist/add")
    b_2<BaseEntity> addWaitlistEntry(
            @a_2 JsonObject body);

    @o_2("centres/evacuation/update")
    b_2<BaseEntity> updateEvacuationPlan(
            @a_2 JsonObject body);

    @o_2("centres/welterex/add")
    b_2<BaseEntity> addWelterex(
            @a_2 JsonObject body);

    @o_2("newsletter/track")
    b_2<BaseEntity> trackNewsletter(
            @a_2 JsonObject track);

    // Daily Diary

    @f_2("children/getdailydiary/{centreid}/{uid}/{tkn}")
    b_2<List<DiaryEntity>> getDailyDiary(
            @s_2("centreid") String centreId,
            @s_2("tkn") String token,
            @s_2("uid") String userId);

    /**
     * Same path as getChildDailyDetail, read into a different type. getChildDailyStatsV2 uses the
     * separate "dailystatsv2" path.
     */
    @f_2("children/dailystats/{centreId}/{uid}/{tkn}/{childId}/{date}")
    b_2<SytalioChangePopupEntity> getChildDailyStats(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("childId") String child,
            @s_2("date") String date);

    @f_2("children/dailystats/{centreId}/{uid}/{tkn}/{childId}/{date}")
    b_2<ChildDetailEntity> getChildDailyDetail(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("childId") String child,
            @s_2("date") String date);

    @f_2("children/dailystatsv2/{centreId}/{uid}/{tkn}/{childId}/{date}")
    b_2<b0_2> getChildDailyStatsV2(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("childId") String child,
            @s_2("date") String date);

    @f_2("children/get/{centreId}/{uid}/{tkn}")
    b_2<List<UserEntity>> getChildren(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token);

    /**
     * The childId comes before uid and tkn here. In getChildGoals and getChildMedication it comes
     * after them.
     */
    @f_2("children/documents/{centreId}/{childId}/{uid}/{tkn}")
    b_2<List<InfoEntity>> getChildDocuments(
            @s_2("centreId") String centreId,
            @s_2("childId") String childId,
            @s_2("uid") String userId,
            @s_2("tkn") String token);

    @f_2("children/getbyparent/{centreId}/{uid}/{tkn}")
    b_2<List<UserEntity>> getChildrenByParent(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token);

    @f_2("tasks/allergies/{centreId}/{uid}/{tkn}")
    b_2<List<UserEntity>> getAllergies(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token);

    @f_2("children/devmilestones/{centreId}/{childId}/{uid}/{tkn}")
    b_2<List<String>> getDevMilestones(
            @s_2("centreId") String centreId,
            @s_2("childId") String childId,
            @s_2("uid") String userId,
            @s_2("tkn") String token);

    @f_2("children/tags/{centreId}/{uid}/{tkn}")
    b_2<b0_2> getChildTags(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token);

    /**
     * searchFor is placed directly in the path. A value that contains a slash would add another
     * path segment.
     */
    @f_2("children/search/{centreId}/{uid}/{tkn}/{searchfor}")
    b_2<b0_2> searchChildren(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("searchfor") String searchFor);

    @f_2("children/goals/{centreId}/{uid}/{tkn}/{childId}")
    b_2<List<GarnoToEntity>> getChildGoals(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("childId") String childId);

    // Child Attendance Entry

    @f_2("children/attendances/{filterBy}/{centreId}/{childId}/{uid}/{tkn}/{skip}/{limit}")
    b_2<List<ReportEntity>> getChildAttendances(
            @s_2("centreId") String centreId,
            @s_2("filterBy") String period,
            @s_2("childId") String childId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("skip") int skip,
            @s_2("limit") int limit);

    @f_2("parents/children/attendances/{centreId}/{uid}/{tkn}/{attendanceDate}")
    b_2<List<ReportEntity>> getParentChildAttendances(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("attendanceDate") String attendanceDate);

    @f_2("parents/children/nonattendances/{centreId}/{uid}/{tkn}/{date}")
    b_2<List<ChildNonAttendEntity>> getChildNonAttendances(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("date") String date);

    @o_2("parents/device/signin")
    b_2<BaseEntity> signInParentDevice(
            @a_2 JsonObject body);

    @o_2("parents/device/signout")
    b_2<BaseEntity> signOutParentDevice(
            @a_2 JsonObject body);

    @o_2("children/attendance/update")
    b_2<BaseEntity> updateSyraLin(
            @a_2 JsonObject body);

    @o_2("tasks/attendances/update")
    b_2<BaseEntity> updateAttendance(
            @a_2 JsonObject body);

    @o_2("tasks/attendances/secondentry")
    b_2<BaseEntity> addSecondEntryAttendance(
            @a_2 JsonObject body);

    @o_2("tasks/attendances/revert")
    b_2<BaseEntity> revertAttendance(
            @a_2 JsonObject body);


    // Medication and Belvelix

    @f_2("children/medication/{centreid}/{uid}/{tkn}/{childId}")
    b_2<List<MedicationEntity>> getChildMedication(
            @s_2("centreid") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("childId") String childId);

    @o_2("children/medication/add")
    b_2<BaseEntity> addChildMedication(
            @a_2 JsonObject body);

    /**
     * The id is a path segment, while the rest of the update is in the body.
     */
    @o_2("children/medication/update/{id}")
    b_2<BaseEntity> updateChildMedication(
            @a_2 JsonObject body,
            @s_2("id") String id);

    /**
     * This path starts with "centre/", not "centres/" or "children/". Its skip and limit come in
     * the same order as getChildAttendances.
     */
    @f_2("centre/medication/{centreId}/{uid}/{tkn}/{filter}/{skip}/{limit}")
    b_2<List<MedicationEntity>> getCentreMedication(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("filter") String filter,
            @s_2("skip") int skip,
            @s_2("limit") int limit);

    @o_2("children/belvelix/add")
    b_2<BaseEntity> addBelvelix(
            @a_2 JsonObject body);

    // Child Injury Report

    @f_2("tasks/injuryreport/child/{centreId}/{uid}/{tkn}/{childId}")
    b_2<List<InjuryEntity>> getChildInjuryReports(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("childId") String childId);

    /**
     * parentId and childId both follow the credentials, and parentId comes first.
     */
    @f_2("tasks/injuryreportoutstanding/child/{centreId}/{uid}/{tkn}/{parentId}/{childId}")
    b_2<List<InjuryEntity>> getOutstandingChildInjuryReports(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("parentId") String parentId,
            @s_2("childId") String childId);

    @o_2("tasks/injuryreport/update")
    b_2<BaseEntity> updateInjuryReport(
            @a_2 JsonObject body);

    // Centre Incident Report

    @f_2("tasks/centresincidentreports/{centreId}/{uid}/{tkn}/{status}")
    b_2<List<InjuryEntity>> getCentreIncidentReports(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("status") String status);

    @o_2("tasks/injuryreport/add")
    b_2<BaseEntity> addInjuryReport(
            @a_2 JsonObject body);

    // Checklist

    @f_2("tasks/checklistbydate/{centreId}/{uid}/{tkn}/{filter}/{date}")
    b_2<List<ChecklistEntity>> getChecklistByDate(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("filter") String filterBy,
            @s_2("date") String reportDate);

    /**
     * Same argument set as getChecklistByDate but without a filter.
     */
    @f_2("tasks/checklisttype/{centreId}/{uid}/{tkn}/{reportDate}")
    b_2<List<ChecklistEntity>> getChecklistByType(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("reportDate") String reportDate);

    @o_2("tasks/checklist/update")
    b_2<BaseEntity> updateChecklist(
            @a_2 JsonObject checklist);

    // Bottle Report

    @o_2("tasks/bottles/receipt")
    b_2<BaseEntity> addBelviRen(
            @a_2 JsonObject body);

    @o_2("tasks/bottles/update")
    b_2<BaseEntity> updateBottleRecord(
            @a_2 JsonObject body);

    @o_2("tasks/bottles/delete")
    b_2<BaseEntity> deleteBottleRecord(
            @a_2 JsonObject body);

    // Sytalio Change

    @f_2("tasks/nappychanges/{centreId}/{uid}/{tkn}/{roomId}")
    b_2<List<UserEntity>> getSytalioChangeChildren(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("roomId") String roomId);

    @f_2("tasks/nappychangestoday/{centreId}/{uid}/{tkn}/{roomName}")
    b_2<List<ReportEntity>> getSytalioChangesToday(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("roomName") String roomName);

    @o_2("tasks/nappychanges/delete")
    b_2<BaseEntity> deleteSytalioChange(
            @a_2 JsonObject body);

    @o_2("tasks/nappychanges/update")
    b_2<BaseEntity> updateSytalioChange(
            @a_2 JsonObject body);

    // Sunscreen

    @f_2("tasks/sunscreen/report/{centreId}/{uid}/{tkn}")
    b_2<List<ReportEntity>> getSunscreenReport(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token);

    @o_2("tasks/sunscreen/update")
    b_2<BaseEntity> updateSunscreenRecord(
            @a_2 JsonObject body);

    @o_2("tasks/sunscreen/delete")
    b_2<BaseEntity> deleteSunscreenRecord(
            @a_2 JsonObject body);

    // Sleep Check

    @o_2("tasks/calvotor/updatev2")
    b_2<BaseEntity> updateCalvoTor(
            @a_2 JsonObject body);

    @o_2("tasks/calvotor/deletev2")
    b_2<BaseEntity> deleteCalvoTor(
            @a_2 JsonObject body);

    // Staff Diary

    @f_2("staff/diary/{centreId}/{uid}/{tkn}")
    b_2<b0_2> getDalveLix(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token);

    // Private Notes
    @o_2("tasks/notes/add")
    b_2<BaseEntity> addNote(
            @a_2 JsonObject body);

    @o_2("tasks/privatenotes/add")
    b_2<BaseEntity> addPrivateNote(
            @a_2 JsonObject body);

    // Waitlist/Casual booking

    @o_2("bookings/waitlist/")
    b_2<BaseEntity> addToWaitlist(
            @a_2 JsonObject body);

    @o_2("bookings/casualdays")
    b_2<BaseEntity> addCasualDays(
            @a_2 JsonObject casual);

    /**
     * The vacancy and booking lookups return an e_2 wrapper instead of b_2, so callers handle
     * their results differently from the rest of this interface. The roomType argument fills the
     * "filter" segment, and the date fills "weekStarting".
     */
    @f_2("bookings/vacancy/{centreId}/{uid}/{tkn}/{filter}/{weekStarting}")
    e_2<List<DayAvailabilityEntity>> getWeeklyVacancy(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("filter") String roomType,
            @s_2("weekStarting") String date);

    /**
     * Year and month are ints, formatted into the path as plain numbers.
     */
    @f_2("bookings/vacancy/monthly/{centreId}/{uid}/{tkn}/{filter}/{year}/{month}")
    e_2<List<DayAvailabilityEntity>> getMonthlyVacancy(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("filter") String roomType,
            @s_2("year") int year,
            @s_2("month") int month);

    @f_2("bookings/booked/{centreId}/{uid}/{tkn}")
    e_2<List<CasualEntity>> getBookedCasuals(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token);

    @f_2("bookings/waitlist/{centreId}/{uid}/{tkn}")
    e_2<List<CasualEntity>> getCasualWaitlist(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token);

    // Diary by Room

    @f_2("tasks/dailyinformationbyroom/{centreId}/{roomId}/{uid}/{tkn}")
    b_2<b0_2> getDailyInformationByRoom(
            @s_2("centreId") String centreId,
            @s_2("roomId") String roomId,
            @s_2("uid") String userId,
            @s_2("tkn") String token);

    @f_2("tasks/gettags/{centreId}/{uid}/{tkn}")
    b_2<UploadTagEntity> getUploadTags(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token);

    @o_2("tasks/dailyinformationv3/update")
    b_2<BaseEntity> updateDailyInformation(
            @a_2 JsonObject dailyDiary);

    // Roster

    @f_2("staff/roster/{centreId}/{uid}/{tkn}/{weekStarting}")
    b_2<List<RosterEntity>> getStaffRoster(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("weekStarting") String weekStarting);

    @o_2("staff/roster/shiftbid")
    b_2<BaseEntity> bidShift(
            @a_2 JsonObject body);

    @o_2("staff/roster/verifyshifts")
    b_2<BaseEntity> verifyRosterShifts(
            @a_2 JsonObject body);

    @f_2("staff/timesheet/{centreId}/{uid}/{tkn}/{startDate}")
    b_2<b0_2> getStaffTimesheet(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("startDate") String startDate);

    @o_2("staff/status/update")
    b_2<BaseEntity> updateStaffStatus(
            @a_2 JsonObject status);

    @f_2("staff/reflections/get/{centreId}/{uid}/{tkn}")
    b_2<List<ReflectionEntity>> getStaffReflections(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token);

    @o_2("staff/reflection/update")
    b_2<BaseEntity> updateStaffReflection(
            @a_2 JsonObject body);

    @o_2("staff/reflection/add")
    b_2<BaseEntity> addStaffReflection(
            @a_2 JsonObject body);

    /**
     * This path and getCentreStatus put the centre id last, after the token. Callers must follow
     * the signature order (userId, token, centreId).
     */
    @f_2("staff/responsibleperson/{uid}/{tkn}/{centreId}")
    b_2<b0_2> getResponsiblePerson(
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("centreId") String centreId);

    @o_2("staff/rp/signin")
    b_2<BaseEntity> signInResponsiblePerson(
            @a_2 JsonObject body);

    /**
     * The first segment is a staffId, not a uid, but it sits in the same position.
     */
    @f_2("staff/centrestatus/{staffId}/{tkn}/{centreId}")
    b_2<BaseEntity> getCentreStatus(
            @s_2("staffId") String staffId,
            @s_2("tkn") String token,
            @s_2("centreId") String centreId);

    @o_2("staff/checkinout/admin")
    b_2<BaseEntity> adminStaffCheckInOut(
            @a_2 JsonObject body);

    @o_2("staff/checkinout/pin")
    b_2<BaseEntity> staffCheckInOutPin(
            @a_2 JsonObject body);

    @o_2("staff/checkout/comments")
    b_2<BaseEntity> addStaffCheckoutComments(
            @a_2 JsonObject body);

    @f_2("staff/timesheet/personal/{centreId}/{uid}/{tkn}/{weekStarting}")
    b_2<List<RosterEntity>> getPersonalTimesheet(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("weekStarting") String date);

    // Curriculum

    @f_2("curriculum/get/{centreId}/{userId}/{token}/{filter}")
    b_2<List<DiaryEntity>> getCurriculum(
            @s_2("centreId") String centreId,
            @s_2("userId") String userId,
            @s_2("token") String token,
            @s_2("filter") String filter);

    @f_2("curriculum/getdetails/{centreId}/{userId}/{token}/{programId}")
    b_2<List<ProgramEntity>> getProgramDetails(
            @s_2("centreId") String centreId,
            @s_2("userId") String userId,
            @s_2("token") String token,
            @s_2("programId") String programId);

    @o_2("curriculum/stafffeedback")
    b_2<BaseEntity> addStaffCurriculumFeedback(
            @a_2 JsonObject body);

    @o_2("curriculum/updatecompleted")
    b_2<BaseEntity> updateCurriculumCompleted(
            @a_2 JsonObject body);

    @o_2("curriculum/updatefamilyfeedback")
    b_2<BaseEntity> updateFamilyCurriculumFeedback(
            @a_2 JsonObject body);

    // QIP

    @o_2("centres/qip/update")
    b_2<BaseEntity> updateQip(
            @a_2 JsonObject qip);

    @o_2("centres/qip/feedback")
    b_2<BaseEntity> addQipFeedback(
            @a_2 JsonObject feedback);

    // Message Board

    @f_2("staff/messageboard/{centreId}/{uid}/{tkn}/{limit}/{skip}/{filter}")
    b_2<b0_2> getMessageBoard(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("limit") int limit,
            @s_2("skip") int skip,
            @s_2("filter") String filter);

    @f_2("staff/messageboard/message/{centreId}/{uid}/{tkn}/{messageId}")
    b_2<MediaEntity> getMessageBoardMessage(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("messageId") String messageId);

    @o_2("staff/messageboard/add")
    b_2<BaseEntity> addMessageBoardPost(
            @a_2 JsonObject message);

    @o_2("staff/messageboard/like")
    b_2<BaseEntity> likeMessageBoardPost(
            @a_2 JsonObject like);

    @o_2("staff/messageboard/comment/delete")
    b_2<BaseEntity> deleteMessageBoardComment(
            @a_2 JsonObject comment);

    @o_2("staff/messageboard/comment")
    b_2<BaseEntity> addMessageBoardComment(
            @a_2 JsonObject comment);

    @o_2("staff/messageboard/delete")
    b_2<BaseEntity> deleteMessageBoardPost(
            @a_2 JsonObject message);

    // Staff Documents

    @o_2("staff/documents/acknowledge")
    b_2<BaseEntity> acknowledgeStaffDocument(
            @a_2 JsonObject document);

    @o_2("centre/documents/acknowledge")
    b_2<BaseEntity> acknowledgeCentreDocument(
            @a_2 JsonObject document);

    @o_2("staff/documents/feedback")
    b_2<BaseEntity> addStaffDocumentFeedback(
            @a_2 JsonObject feedback);

    @f_2("staff/documents/{centreId}/{uid}/{tkn}")
    b_2<List<SettingEntity>> getStaffDocuments(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token);

    // Staff Personal Documents

    @f_2("staff/personaldocuments/{centreId}/{uid}/{tkn}")
    b_2<List<SettingEntity>> getStaffPersonalDocuments(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token);

    @o_2("staff/personaldocuments/add")
    b_2<BaseEntity> addStaffPersonalDocument(
            @a_2 JsonObject document);

    // Child Handover

    @o_2("children/handover/add")
    b_2<BaseEntity> addChildHandover(
            @a_2 JsonObject cholist);

    // Child Checkin/out

    @o_2("staff/children/checkin")
    b_2<BaseEntity> checkInChildrenStaff(
            @a_2 JsonObject children);

    @o_2("staff/children/checkout")
    b_2<BaseEntity> checkOutChildrenStaff(
            @a_2 JsonObject children);

    // Notifications

    @f_2("notifications/get/{centreid}/{uid}/{tkn}/{notificationType}/{limit}/{skip}")
    b_2<b0_2> getNotifications(
            @s_2("centreid") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("notificationType") String type,
            @s_2("limit") int limit,
            @s_2("skip") int skip);

    @o_2("notifications/push")
    b_2<BaseEntity> pushNotification(
            @a_2 JsonObject notification);

    @o_2("notifications/post/mute")
    b_2<BaseEntity> muteNotificationPost(
            @a_2 JsonObject notification);

    @f_2("notifications/staff/{centreid}/{uid}/{tkn}/{limit}/{skip}")
    b_2<List<NotificationEntity>> getStaffNotifications(
            @s_2("centreid") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token,
            @s_2("limit") int limit,
            @s_2("skip") int skip);

    @f_2("tasks/getcustomtags/{centreId}/{uid}/{tkn}")
    b_2<List<OutcomeEntity>> getCustomTags(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token);
    // Timeline

    @f_2("timeline/getfiltered/{centreid}/{uid}/{tkn}/{filterby}/{limit}/{skip}")
    b_2<b0_2> getFilteredTimeline(
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("centreid") String centreId,
            @s_2("filterby") String filter,
            @s_2("limit") int limit,
            @s_2("skip") int skip);


    @f_2("timeline/getcollage/{centreid}/{uid}/{tkn}/{limit}/{skip}")
    b_2<List<MediaEntity>> getTimelineCollage(
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("centreid") String centreId,
            @s_2("limit") int limit,
            @s_2("skip") int skip);

    @f_2("media/nottagged/{centreId}/{uid}/{tkn}")
    b_2<List<UserEntity>> getUntaggedMedia(
            @s_2("centreId") String centreId,
            @s_2("uid") String userId,
            @s_2("tkn") String token);

    /**
     * postId is the first path segment but the last Java parameter.
     */
    @f_2("media/getdetails/{postId}/{centreid}/{uid}/{tkn}")
    b_2<MediaEntity> getMediaDetails(
            @s_2("uid") String uid,
            @s_2("tkn") String tkn,
            @s_2("centreid") String centreId,
            @s_2("postId") String postId);

    /**
     * The Java parameter order matches the path order here, unlike getMediaDetails on a similar
     * path.
     */
    @f_2("media/getrelatedposts/{postId}/{centreid}/{uid}/{tkn}")
    b_2<BaseEntity> getRelatedMediaPosts(
            @s_2("postId") String postId,
            @s_2("centreid") String centreId,
            @s_2("uid") String uid,
            @s_2("tkn") String tkn);

    /**
     * This is a body-based request that returns a list of media. getRelatedMediaPosts takes path
     * segments instead.
     */
    @o_2("posts/related")
    b_2<List<MediaEntity>> getRelatedPosts(
            @a_2 JsonObject body);

    @o_2("media/post")
    b_2<BaseEntity> createMediaPost(
            @a_2 JsonObject media);

    @o_2("media/post/update")
    b_2<BaseEntity> updateMediaPost(
            @a_2 JsonObject media);

    @o_2("media/post/pin")
    b_2<BaseEntity> pinMediaPost(
            @a_2 JsonObject media);

    @o_2("media/post/delete")
    b_2<BaseEntity> deleteMediaPost(
            @a_2 JsonObject media);

    @o_2("media/comments")
    b_2<BaseEntity> addMediaComment(
            @a_2 JsonObject body);

    /**
     * Unlike the other write calls, this one returns a MediaEntity, not a BaseEntity.
     */
    @o_2("media/activity/like")
    b_2<MediaEntity> likeMediaActivity(
            @a_2 JsonObject activity);

    @o_2("media/activity/likecomment")
    b_2<BaseEntity> likeMediaComment(
            @a_2 JsonObject body);

    @o_2("media/activity/track")
    b_2<BaseEntity> trackMediaActivity(
            @a_2 JsonObject activity);

    @o_2("media/comments/delete")
    b_2<BaseEntity> deleteMediaComment(
            @a_2 JsonObject body);

    @o_2("posts/feedback/add")
    b_2<BaseEntity> addPostFeedback(
            @a_2 JsonObject body);

    @o_2("events/rsvp")
    b_2<BaseEntity> rsvpEvent(
            @a_2 JsonObject body);

    /**
     * Takes only the centre id, with no uid or tkn segments.
     */
    @f_2("media/checklimit/{centreid}")
    b_2<BaseEntity> getMediaChecklimit(
            @s_2("centreid") String centreId);
}
