/*
 * Declares the app's REST routes for Retrofit. Each method is one request, its URL made from the
 * annotation's template with path segments filled by name, and for POST routes the body is a
 * JsonObject the caller builds. Most routes resolve against the base URL given when the Retrofit
 * instance is built; the few whose annotation holds a full URL go straight there. Changing a
 * template, a @Path name or a parameter order changes the request sent. A name that does not match
 * its template makes Retrofit reject the method when it is first used.
 */
package app.api;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.entity.DevelopmentalSummaryEntity;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.FormBuilderEntity;
import au.com.dortelio.entity.HazardEntity;
import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.entity.LibraryEntity;
import au.com.dortelio.entity.MarketEntity;
import au.com.dortelio.entity.MeetingEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.CalveLixEntity;
import au.com.dortelio.entity.UserEntity;

import com.google.gson.JsonObject;

import en.b0_2;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import sl.e_2;
import sl.i_2;

public interface RxApiService {

    /**
     * Most GET routes carry the caller's uid and tkn as path segments. Retrofit URL-encodes a path
     * value by default, so a slash inside a token or id stays inside one segment and does not add
     * a level.
     */
    @GET("children/getdailydiary/{centreid}/{uid}/{tkn}")
    i_2<List<DiaryEntity>> getDailyDiary(@Path("centreid") String centreId,
                                         @Path("uid") String uid,
                                         @Path("tkn") String tkn);

    @GET("children/getexcursions/{centreid}/{uid}/{tkn}")
    i_2<List<DiaryEntity>> getExcursions(@Path("centreid") String centreId,
                                         @Path("uid") String uid,
                                         @Path("tkn") String tkn);

    /**
     * excursionId sits between the centre and the credentials, and even one excursion comes back
     * as a list.
     */
    @GET("children/getexcursion/{centreid}/{excursionId}/{uid}/{tkn}")
    e_2<List<DiaryEntity>> getExcursion(@Path("centreid") String centreId,
                                        @Path("excursionId") String excursionId,
                                        @Path("uid") String uid,
                                        @Path("tkn") String tkn);

    @GET("staff/getall/{centreId}/{uid}/{tkn}")
    e_2<List<UserEntity>> getAllStaff(@Path("centreId") String centreId,
                                      @Path("uid") String uid,
                                      @Path("tkn") String tkn);

    /**
     * staffId comes right after the centre, before uid and tkn; the single staff member still
     * arrives as a list of UserEntity.
     */
    @GET("staff/get/{centreId}/{staffId}/{uid}/{tkn}")
    e_2<List<UserEntity>> getStaff(@Path("centreId") String centreId,
                                   @Path("staffId") String staffId,
                                   @Path("uid") String uid,
                                   @Path("tkn") String tkn);

    /**
     * The raw response type is kept here, so the caller has to parse the body itself.
     */
    @GET("staff/location/{centreId}/{uid}/{tkn}")
    i_2<b0_2> getStaffLocation(@Path("centreId") String centreId,
                               @Path("uid") String uid,
                               @Path("tkn") String tkn);

    /**
     * The sortBy segment is filled from the parameter named dateTime. The limit and skip ints are
     * written as decimal text, so limit 20 and skip 40 end the path in /20/40. The path order is
     * uid, tkn, centreId, which differs from the centre-first routes, so keep the arguments in
     * this order when adding segments.
     */
    @GET("library/getitems/{uid}/{tkn}/{centreId}/{filter}/{sortBy}/{limit}/{skip}")
    i_2<List<LibraryEntity>> getLibraryItems(@Path("uid") String uid,
                                             @Path("tkn") String tkn,
                                             @Path("centreId") String centreId,
                                             @Path("filter") String filter,
                                             @Path("sortBy") String dateTime,
                                             @Path("limit") int limit,
                                             @Path("skip") int skip);

    @GET("library/getitem/{uid}/{tkn}/{centreId}/{libaryItemId}")
    i_2<List<LibraryEntity>> getLibraryItem(@Path("uid") String userId,
                                            @Path("tkn") String token,
                                            @Path("centreId") String centreId,
                                            @Path("libaryItemId") String libraryItemId);

    /**
     * The categories come back as plain strings, not entities, and the centre id is the last
     * segment.
     */
    @GET("library/categories/{uid}/{tkn}/{centreId}")
    i_2<List<String>> getLibraryCategories(@Path("uid") String uid,
                                           @Path("tkn") String tkn,
                                           @Path("centreId") String centreId);

    /**
     * The swapshop routes take no centre segment; the product is keyed by productid alone, after
     * the credentials.
     */
    @GET("swapshop/get/{uid}/{tkn}/{productid}")
    e_2<List<MarketEntity>> getSwapshopItem(@Path("uid") String userId,
                                            @Path("tkn") String token,
                                            @Path("productid") String productId);

    /**
     * The filter is a single path segment, so it cannot be empty. An empty value leaves a double
     * slash, and the later segments shift.
     */
    @GET("swapshop/all/{uid}/{tkn}/{filter}/{limit}/{skip}")
    e_2<List<MarketEntity>> getAllSwapshopItems(@Path("uid") String uid,
                                                @Path("tkn") String tkn,
                                                @Path("filter") String filter,
                                                @Path("limit") int limit,
                                                @Path("skip") int skip);

    /**
     * This route puts itemid before the user credentials, unlike the swapshop/get route above.
     */
    @GET("swapshop/comments/get/{itemid}/{uid}/{tkn}/{limit}/{skip}")
    e_2<List<CommentEntity>> getSwapshopComments(@Path("itemid") String itemId,
                                                 @Path("uid") String userId,
                                                 @Path("tkn") String token,
                                                 @Path("limit") int limit,
                                                 @Path("skip") int skip);

    /**
     * This route sends no uid or tkn. It takes only the post and centre ids.
     */
    @GET("media/likes/get/{postId}/{centreId}")
    i_2<List<UserEntity>> getMediaLikes(@Path("postId") String postId,
                                        @Path("centreId") String centreId);

    /**
     * Centre first with the credentials after it, the common pattern in this interface.
     */
    @GET("visitors/regular/get/{centreid}/{uid}/{tkn}")
    e_2<List<UserEntity>> getRegularVisitors(@Path("centreid") String centreId,
                                             @Path("uid") String uid,
                                             @Path("tkn") String tkn);

    /**
     * It returns a list even though it is keyed by one documentId.
     */
    @GET("centres/policies/{centreId}/{documentId}/{uid}/{tkn}")
    e_2<List<SettingEntity>> getCentrePolicies(@Path("centreId") String centreId,
                                               @Path("documentId") String documentId,
                                               @Path("uid") String userId,
                                               @Path("tkn") String token);

    /**
     * Reads the details that updateParentDetails posts back; the read uses path segments, while
     * the write sends a JSON body.
     */
    @GET("parents/details/get/{centreId}/{uid}/{tkn}")
    e_2<List<UserEntity>> getParentDetails(@Path("centreId") String centreId,
                                           @Path("uid") String uid,
                                           @Path("tkn") String tkn);

    /**
     * Loyalty points come back as a plain BaseEntity, not a list.
     */
    @GET("loyaltypoints/user/{centreId}/{uid}/{tkn}")
    i_2<BaseEntity> getLoyaltyPoints(@Path("centreId") String centreId,
                                     @Path("uid") String uid,
                                     @Path("tkn") String tkn);

    /**
     * childId comes before centreId here, while getDevelopmentalSummary puts centreId before
     * childId; the two orders must not be swapped.
     */
    @GET("parents/details/getbychild/{childId}/{centreId}/{uid}/{tkn}")
    i_2<List<UserEntity>> getParentsByChild(@Path("childId") String childId,
                                            @Path("centreId") String centreId,
                                            @Path("uid") String uid,
                                            @Path("tkn") String tkn);

    /**
     * There are no credentials here either. The date and region go in as literal path segments, so
     * their formatting is up to the caller.
     */
    @GET("weather/{date}/{region}")
    i_2<List<InfoEntity>> getWeather(@Path("date") String date,
                                     @Path("region") String region);

    /**
     * The unread result comes back as a single SettingEntity rather than a list.
     */
    @GET("staff/messageboard/unread/{centreId}/{uid}/{tkn}")
    i_2<SettingEntity> getUnreadStaffMessages(@Path("centreId") String centreId,
                                              @Path("uid") String uid,
                                              @Path("tkn") String tkn);

    /**
     * The annotation holds a full URL with its query string already in it. So the base URL is
     * ignored, the method takes no arguments, and the raw response body is left to the caller.
     */
    @GET("https://www.youtube.com/feeds/videos.xml?channel_id=UC0000000000000000000000")
    e_2<b0_2> getYoutubeFeed();

    /**
     * This is an absolute URL as well, so it ignores the base URL and its scheme.
     */
    @GET("http://news.example/wp-json/wp/v2/posts/")
    e_2<List<CalveLixEntity>> getCalveLix();

    /**
     * The query keys come from the annotations, not from the parameter names, so type fills
     * bibkeys and isn fills jscmd. For example, K, data and json give
     * ?bibkeys=K&jscmd=data&format=json. Retrofit leaves out any query parameter whose value is
     * null.
     */
    @GET("https://openlibrary.org/api/books")
    i_2<JsonObject> getOpenLibraryBooks(@Query("bibkeys") String type,
                                        @Query("jscmd") String isn,
                                        @Query("format") String format);

    /**
     * All POST bodies are untyped JsonObject instances serialised by the configured converter. Any
     * field names the server expects are built by the callers, not enforced here.
     */
    @POST("library/like")
    i_2<BaseEntity> likeLibraryItem(@Body JsonObject user);

    /**
     * Takes the same JsonObject body as likeLibraryItem; which fields mark a review rather than a
     * like is up to the caller.
     */
    @POST("library/review")
    i_2<BaseEntity> reviewLibraryItem(@Body JsonObject user);

    /**
     * This messageboard route returns e_2 while the allread and pin routes return i_2, so its
     * callers handle a different type.
     */
    @POST("staff/messageboard/update")
    e_2<BaseEntity> updateStaffMessage(@Body JsonObject user);

    /**
     * The allread and read routes differ here only in path segment and return type; both take a
     * body the caller builds.
     */
    @POST("staff/messageboard/allread")
    i_2<BaseEntity> markAllStaffMessagesRead(@Body JsonObject user);

    @POST("staff/messageboard/read")
    e_2<BaseEntity> markStaffMessageRead(@Body JsonObject user);

    @POST("staff/messageboard/pin")
    i_2<BaseEntity> pinStaffMessage(@Body JsonObject user);

    /**
     * The two notification routes both return e_2 and carry only a body, with no path segments.
     */
    @POST("notifications/delete")
    e_2<BaseEntity> deleteNotification(@Body JsonObject user);

    @POST("notifications/markread")
    e_2<BaseEntity> markNotificationsRead(@Body JsonObject user);

    @POST("parents/details/update")
    e_2<BaseEntity> updateParentDetails(@Body JsonObject user);


    /**
     * The same users/update route is declared in UserAuthService. Both reach the same path, each
     * relative to its own base URL.
     */
    @POST("users/update")
    e_2<BaseEntity> updateUser(@Body JsonObject user);

    /**
     * The update routes for users, staff and children share one shape: a JsonObject body and a
     * BaseEntity reply.
     */
    @POST("staff/update")
    e_2<BaseEntity> updateStaff(@Body JsonObject user);

    /**
     * Children are updated through a body here, while their daily stats are read with
     * getChildDailyStats.
     */
    @POST("children/update")
    e_2<BaseEntity> updateChild(@Body JsonObject user);

    @POST("children/document/add")
    i_2<BaseEntity> addChildDocument(@Body JsonObject user);

    /**
     * Both goal routes return the list of GarnoToEntity rather than a BaseEntity
     * acknowledgement.
     */
    @POST("children/goals")
    i_2<List<GarnoToEntity>> saveChildGoals(@Body JsonObject user);

    @POST("children/developmentalsummary/track")
    i_2<List<GarnoToEntity>> trackDevelopmentalSummary(@Body JsonObject user);

    /**
     * This returns a single ChildDetailEntity, not a list. It is keyed by child and date, with the
     * date as a raw path segment.
     */
    @GET("children/dailystats/{centreId}/{uid}/{tkn}/{childId}/{date}")
    e_2<ChildDetailEntity> getChildDailyStats(@Path("centreId") String centreId,
                                              @Path("uid") String uid,
                                              @Path("tkn") String tkn,
                                              @Path("childId") String childId,
                                              @Path("date") String date);

    /**
     * Evaluations are posted under the curriculum path, and the curriculum itself is read by
     * getCurriculum.
     */
    @POST("curriculum/experience/evaluation")
    e_2<BaseEntity> addExperienceEvaluation(@Body JsonObject user);

    /**
     * Adding and borrowing library items both post a body and get a BaseEntity back; items are
     * read through getLibraryItems.
     */
    @POST("library/add")
    i_2<BaseEntity> addLibraryItem(@Body JsonObject user);

    @POST("library/borrow")
    i_2<BaseEntity> borrowLibraryItem(@Body JsonObject user);

    @POST("families/invite")
    e_2<BaseEntity> inviteFamily(@Body JsonObject user);

    /**
     * attendanceDate and roomId follow the credentials. Changing that order changes the URL, not
     * just the Java signature.
     */
    @GET("tasks/attendances/byweek/{centreId}/{uid}/{tkn}/{attendanceDate}/{roomId}")
    e_2<List<ReportEntity>> getAttendancesByWeek(@Path("centreId") String centreId,
                                                 @Path("uid") String uid,
                                                 @Path("tkn") String tkn,
                                                 @Path("attendanceDate") String attendanceDate,
                                                 @Path("roomId") String roomId);

    /**
     * The order is centreId, then childId, then the credentials, the reverse of the child-first
     * order in getParentsByChild.
     */
    @GET("children/developmentalsummary/{centreId}/{childId}/{uid}/{tkn}")
    i_2<List<DevelopmentalSummaryEntity>> getDevelopmentalSummary(@Path("centreId") String centreId,
                                                                  @Path("childId") String childId,
                                                                  @Path("uid") String uid,
                                                                  @Path("tkn") String tkn);

    /**
     * roomId follows the credentials, and the result uses ReportEntity, shared with the other
     * tasks routes.
     */
    @GET("tasks/sleepcheckandsleeptimes/{centreId}/{uid}/{tkn}/{roomId}")
    e_2<List<ReportEntity>> getSleepChecks(@Path("centreId") String centreId,
                                           @Path("uid") String uid,
                                           @Path("tkn") String tkn,
                                           @Path("roomId") String roomId);

    /**
     * childId is the last segment, after the credentials.
     */
    @GET("tasks/privatenotes/{centreId}/{uid}/{tkn}/{childId}")
    e_2<List<ReportEntity>> getPrivateNotes(@Path("centreId") String centreId,
                                            @Path("uid") String uid,
                                            @Path("tkn") String tkn,
                                            @Path("childId") String childId);

    /**
     * Tags come back as ReportEntity items, the same type as the task reports.
     */
    @GET("children/tags/{centreId}/{uid}/{tkn}")
    i_2<List<ReportEntity>> getChildTags(@Path("centreId") String centreId,
                                         @Path("uid") String uid,
                                         @Path("tkn") String tkn);

    /**
     * The room goes in the last segment, and the children come back as UserEntity items.
     */
    @GET("children/today/{centreId}/{uid}/{tkn}/{roomId}")
    e_2<List<UserEntity>> getTodayChildren(@Path("centreId") String centreId,
                                           @Path("uid") String uid,
                                           @Path("tkn") String tkn,
                                           @Path("roomId") String roomId);

    /**
     * The three swapshop writes take a body only, unlike the swapshop reads, which carry uid and
     * tkn in the path.
     */
    @POST("swapshop/add")
    e_2<BaseEntity> addSwapshopItem(@Body JsonObject user);

    @POST("swapshop/update")
    e_2<BaseEntity> updateSwapshopItem(@Body JsonObject user);

    @POST("swapshop/comments/add")
    e_2<BaseEntity> addSwapshopComment(@Body JsonObject user);

    /**
     * All six segments are required, because Retrofit refuses a null path value, so a date, a room
     * and a tag must each be given. tag is the one segment getAttendancesByWeek lacks.
     */
    @GET("tasks/attendances/bydate/{centreId}/{uid}/{tkn}/{attendanceDate}/{roomId}/{tag}")
    i_2<List<ReportEntity>> getAttendancesByDate(@Path("centreId") String centreId,
                                                 @Path("uid") String uid,
                                                 @Path("tkn") String tkn,
                                                 @Path("attendanceDate") String attendanceDate,
                                                 @Path("roomId") String roomId,
                                                 @Path("tag") String tag);

    /**
     * Returns the same RoomEntity type that RoomListAdapter binds.
     */
    @GET("staff/dataforleftmenu/{centreId}/{uid}/{tkn}")
    i_2<List<RoomEntity>> getLeftMenuData(@Path("centreId") String centreId,
                                          @Path("uid") String uid,
                                          @Path("tkn") String tkn);

    /**
     * The template names the credentials userId and token instead of uid and tkn; only the match
     * within this one method matters.
     */
    @GET("curriculum/get/{centreId}/{userId}/{token}/{filter}")
    i_2<List<DiaryEntity>> getCurriculum(@Path("centreId") String centreId,
                                         @Path("userId") String userId,
                                         @Path("token") String token,
                                         @Path("filter") String filter);

    /**
     * id is the report's key in the last segment; changes go back through editInjuryReport as a
     * body.
     */
    @GET("tasks/injuryreport/get/{centreId}/{uid}/{tkn}/{id}")
    i_2<List<InjuryEntity>> getInjuryReport(@Path("centreId") String centreId,
                                            @Path("uid") String uid,
                                            @Path("tkn") String tkn,
                                            @Path("id") String id);

    /**
     * The raw response type is kept, so the caller parses the children payload itself.
     */
    @GET("children/getbyparent/{centreId}/{uid}/{tkn}")
    i_2<b0_2> getChildrenByParent(@Path("centreId") String centreId,
                                  @Path("uid") String uid,
                                  @Path("tkn") String tkn);

    @POST("poll/vote")
    e_2<BaseEntity> votePoll(@Body JsonObject user);

    /**
     * Temperature records are added and deleted through a body and read back as a ReportEntity
     * list by getTemperatureReport.
     */
    @POST("tasks/temperature/add")
    i_2<BaseEntity> addTemperatureRecord(@Body JsonObject user);

    @GET("tasks/temperature/report/{centreId}/{uid}/{tkn}")
    i_2<List<ReportEntity>> getTemperatureReport(@Path("centreId") String centreId,
                                                 @Path("uid") String uid,
                                                 @Path("tkn") String tkn);

    @POST("tasks/injuryreport/edit")
    i_2<BaseEntity> editInjuryReport(@Body JsonObject user);

    /**
     * The staff diary add and update routes differ only in the last path segment.
     */
    @POST("staff/diary/add")
    e_2<BaseEntity> addDalveLix(@Body JsonObject user);

    @POST("staff/diary/update")
    e_2<BaseEntity> updateDalveLix(@Body JsonObject user);

    /**
     * The route has no path segments, so whatever identifies the record to delete has to be inside
     * the JsonObject the caller builds.
     */
    @POST("tasks/temperature/delete")
    i_2<BaseEntity> deleteTemperatureRecord(@Body JsonObject user);

    /**
     * Cancelling a casual day booking is a body-only POST that returns i_2.
     */
    @POST("bookings/casualday/cancel")
    i_2<BaseEntity> cancelNorroTia(@Body JsonObject user);

    /**
     * The parentId is sent in the segment where the other routes put the uid, and no separate uid
     * is passed.
     */
    @GET("bookings/children/rooms/{centreId}/{parentId}/{tkn}")
    i_2<List<UserEntity>> getBookingChildrenRooms(@Path("centreId") String centreId,
                                                  @Path("parentId") String parentId,
                                                  @Path("tkn") String tkn);

    /**
     * Staff meetings are read here and written by updateWelreVan and addWelreVan below.
     */
    @GET("centre/staffmeetings/get/{centreId}/{uid}/{tkn}")
    e_2<List<MeetingEntity>> getStaffMeetings(@Path("centreId") String centreId,
                                              @Path("uid") String uid,
                                              @Path("tkn") String tkn);

    @POST("centre/staffmeetings/update")
    e_2<BaseEntity> updateWelreVan(@Body JsonObject user);

    /**
     * Adding and updating a staff meeting differ only in the last path segment, and both return
     * e_2.
     */
    @POST("centre/staffmeetings/add")
    e_2<BaseEntity> addWelreVan(@Body JsonObject user);

    /**
     * The entitlements are deserialised into MeetingEntity, so the fields are shared with the
     * staff meeting routes.
     */
    @GET("ccss/entitlements/{centreId}/{uid}/{tkn}")
    e_2<List<MeetingEntity>> getCcssEntitlements(@Path("centreId") String centreId,
                                                 @Path("uid") String uid,
                                                 @Path("tkn") String tkn);

    /**
     * The hazard routes live under centre/elterex: this read returns HazardEntity items, and
     * addElteRex and updateElteRex post changes.
     */
    @GET("centre/elterex/get/{centreId}/{uid}/{tkn}")
    e_2<List<HazardEntity>> getHazardLogs(@Path("centreId") String centreId,
                                          @Path("uid") String uid,
                                          @Path("tkn") String tkn);

    @POST("centre/elterex/add")
    e_2<BaseEntity> addElteRex(@Body JsonObject user);

    @POST("centre/elterex/update")
    e_2<BaseEntity> updateElteRex(@Body JsonObject user);

    /**
     * The board writes are all body-only POSTs under boards/ and all return i_2; reads come from
     * getBoard and getAllBoards.
     */
    @POST("boards/add")
    i_2<BaseEntity> addBoard(@Body JsonObject user);

    @POST("boards/update")
    i_2<BaseEntity> updateBoard(@Body JsonObject user);

    /**
     * Cards are added, updated and deleted through three separate routes under boards/cards/.
     */
    @POST("boards/cards/add")
    i_2<BaseEntity> addBoardCard(@Body JsonObject user);

    @POST("boards/cards/update")
    i_2<BaseEntity> updateBoardCard(@Body JsonObject user);

    @POST("boards/cards/delete")
    i_2<BaseEntity> deleteBoardCard(@Body JsonObject user);

    /**
     * Lists have their own add and update routes beside the card routes.
     */
    @POST("boards/list/add")
    i_2<BaseEntity> addBoardList(@Body JsonObject user);

    @POST("boards/list/update")
    i_2<BaseEntity> updateBoardList(@Body JsonObject user);

    /**
     * Card order has its own route rather than going through the plain card update.
     */
    @POST("boards/cards/update/order")
    i_2<BaseEntity> updateBoardCardOrder(@Body JsonObject user);

    /**
     * The template places boardId second, but the Java parameter order puts it fourth. Retrofit
     * fills segments by name, so the URL comes out as businessId/boardId/uid/tkn/status whatever
     * the argument order. The prefix is board/, while the sibling routes use boards/.
     */
    @GET("board/get/{businessId}/{boardId}/{uid}/{tkn}/{status}")
    i_2<BoardEntity> getBoard(@Path("businessId") String businessId,
                              @Path("uid") String uid,
                              @Path("tkn") String tkn,
                              @Path("boardId") String boardId,
                              @Path("status") String status);

    /**
     * status is the final segment, and it must be non-null for the URL to be built.
     */
    @GET("boards/all/{businessId}/{uid}/{tkn}/{status}")
    i_2<List<BoardEntity>> getAllBoards(@Path("businessId") String businessId,
                                        @Path("uid") String uid,
                                        @Path("tkn") String tkn,
                                        @Path("status") String status);


    // Form Builder

    @GET("centre/forms/form/{centreid}/{uid}/{tkn}/{formid} ")
    e_2<List<FormBuilderEntity>> getForm(@Path("centreid") String centreId,
                                         @Path("uid") String userId,
                                         @Path("tkn") String token,
                                         @Path("formid") String formId);

    /**
     * The list route has no formid segment. It returns every form for the centre.
     */
    @GET("centre/forms/{centreid}/{uid}/{tkn}")
    i_2<List<FormBuilderEntity>> getForms(@Path("centreid") String centreId,
                                          @Path("uid") String userId,
                                          @Path("tkn") String token);

    /**
     * The only form write: it posts a body and returns e_2, while getForms returns i_2.
     */
    @POST("centre/forms/add")
    e_2<BaseEntity> addForm(@Body JsonObject user);
}
