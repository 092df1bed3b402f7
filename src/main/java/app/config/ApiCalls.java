/*
 * Builds JSON bodies or argument lists for the server's user and data APIs and enqueues each
 * request on a newly created UserApiClient or DataApiClient. Most methods read centre id, user id
 * and token from AppPrefs.preferences, turning a null preferences object or value into "", while
 * others take them from UserSession. Replies go to the caller's s_2 instance, to ReportsCallback
 * or RoomCallback after Gson parsing, or to s_2 subclasses whose b only checks its arguments.
 * fetchRooms routes its body through handleResponse, which logs out on an "invalid_token" result.
 * The list helpers group sorted users under room header entries and append fixed non-room entries
 * to a room list, and MediaChildrenObserver turns a list result into a likes dialog.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;

import app.analytics.UserSession;
import app.api.ApiService;
import app.mvp.BaseView;
import app.network.DataApiClient;
import app.network.UserApiClient;
import app.report.json.ReportDeserializer;
import app.upload.UploadResultReceiver;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.services.SignatureUploadService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import en.b0_2;

import io.Call;
import io.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import collections.ListSorter;

import app.config.NavigatorHolder.Navigator;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleObserveOn;

import io.reactivex.SingleObserver;
import io.reactivex.Scheduler;

import prefs.AppPrefs;

import text.KotlinStringReplacer;

import ui.KotlinIntrinsics;

import schedulers.BackgroundSchedulers;

/**
 * Static helpers for API calls and for building room and user lists.
 */
public final class ApiCalls {
    /**
     * Sends {"user": {"Email", "Password", "CentreId"}} through userApi.acknowledgeStaffDocument
     * and leaves the reply to httpCallback; email and password are null-checked first, while a
     * missing stored centre id is sent as "".
     */
    public static void login(String email, String password, androidx.fragment.app.s_2 httpCallback) {
        KotlinIntrinsics.checkNotNullParameter(email, "email");
        KotlinIntrinsics.checkNotNullParameter(password, "password");
        JsonObject userJson = new JsonObject();
        userJson.addProperty("Email", email);
        userJson.addProperty("Password", password);
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        // A null preferences object gives null here, which the next line maps to "" like a missing
        // key.
        String centreId = sharedPreferences != null ? sharedPreferences.getString("pref_centre_id", "") : null;
        userJson.addProperty("CentreId", centreId == null ? "" : centreId);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("user", userJson);
        new UserApiClient().userApi.acknowledgeStaffDocument(jsonObject).enqueue(httpCallback);
    }

    /**
     * Returns the getMediaLikes Single for the given day and the stored centre id, with results
     * delivered on the Android main thread and the subscription made on BackgroundSchedulers.io.
     */
    public static Single fetchSearchResults(String today) {
        DataApiClient dataApiClient = new DataApiClient();
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        // password holds the stored pref_centre_id value; it becomes the second getMediaLikes
        // argument, or "" when nothing was read.
        String password = sharedPreferences != null ? sharedPreferences.getString("pref_centre_id", "") : null;
        Single stream = dataApiClient.rxDataApi.getMediaLikes(today, password == null ? "" : password);
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // Wrapping in SingleObserveOn applies observeOn(mainThread), and subscribeOn then moves
        // the upstream subscription onto BackgroundSchedulers.io, so the caller's observer runs on
        // the main thread.
        return new SingleObserveOn<>(stream, scheduler).subscribeOn(BackgroundSchedulers.io);
    }

    /**
     * Loads daily information for roomId in the stored centre and hands callback a list of
     * ReportEntity, or null when there is no body or it cannot be parsed.
     */
    public static void fetchReports(String roomId, ReportsCallback callback) {
        DataApiClient api = new DataApiClient();
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        String centreId = sharedPreferences != null ? sharedPreferences.getString("pref_centre_id", "") : null;
        // fallback starts as "" and is the default for centre id and user id; only after both are
        // read is it overwritten with the saved token, so the last argument is that token or "".
        // Example: with no preferences at all the request gets ("", roomId, "", "").
        String fallback = "";
        if (centreId == null) {
            centreId = fallback;
        }
        SharedPreferences sharedPreferences2 = AppPrefs.preferences;
        String userId = sharedPreferences2 != null ? sharedPreferences2.getString(
                "pref_user_id", fallback) : null;
        if (userId == null) {
            userId = fallback;
        }
        SharedPreferences sharedPreferences3 = AppPrefs.preferences;
        String savedToken = sharedPreferences3 != null ? sharedPreferences3.getString("pref_user_tkn", fallback) : null;
        if (savedToken != null) {
            fallback = savedToken;
        }
        // Argument order is centre id, room id, user id, then token.
        api.dataApi.getDailyInformationByRoom(centreId, roomId, userId, fallback).enqueue(new androidx.fragment.app.s_2<b0_2>() {
            @Override
            public final void b(Call<b0_2> call, Response<b0_2> response) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(response, "response");
                b0_2 body = response.body;
                if (body != null) {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // Registering ReportDeserializer makes Gson build every ReportEntity element
                    // through it instead of by reflection.
                    gsonBuilder.registerTypeAdapter(ReportEntity.class, new ReportDeserializer());
                    Gson gson = gsonBuilder.create();
                    try {
                        KotlinIntrinsics.checkNotNull(body);
                        Type type = new TypeToken<List<? extends ReportEntity>>() {
                        }.getType();
                        // The JSON comes from body.text(); a parse exception is swallowed and
                        // control falls through to onReportsLoaded(null).
                        List list = (List) gson.fromJson(body.text(), type);
                        callback.onReportsLoaded(list);
                        return;
                    } catch (Exception ignored) {
                    }
                }
                // Reached when the body is null or parsing threw.
                callback.onReportsLoaded(null);
            }
        });
    }

    /**
     * Requests the injury reports of childId, passing centre id, user id, token and childId in
     * that order; each missing stored value is sent as "" and the reply goes to httpCallback.
     */
    public static void updateUserProfile(String childId, androidx.fragment.app.s_2 httpCallback) {
        DataApiClient dataApiClient = new DataApiClient();
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        String centreId = sharedPreferences != null ? sharedPreferences.getString("pref_centre_id", "") : null;
        if (centreId == null) {
            centreId = "";
        }
        SharedPreferences sharedPreferences2 = AppPrefs.preferences;
        String userId = sharedPreferences2 != null ? sharedPreferences2.getString("pref_user_id", "") : null;
        if (userId == null) {
            userId = "";
        }
        SharedPreferences sharedPreferences3 = AppPrefs.preferences;
        String token = sharedPreferences3 != null ? sharedPreferences3.getString("pref_user_tkn", "") : null;
        if (token == null) {
            token = "";
        }
        dataApiClient.dataApi.getChildInjuryReports(centreId, userId, token, childId).enqueue(httpCallback);
    }

    /**
     * Requests notifications matching filter, passing the fixed value 50 and then page after it;
     * filter is null-checked, and missing stored ids or token are sent as "".
     */
    public static void fetchFilteredPage(int page, androidx.fragment.app.s_2 httpCallback, String filter) {
        KotlinIntrinsics.checkNotNullParameter(filter, "filter");
        ApiService dataApi = new DataApiClient().dataApi;
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        String centreId = sharedPreferences != null ? sharedPreferences.getString("pref_centre_id", "") : null;
        if (centreId == null) {
            centreId = "";
        }
        SharedPreferences sharedPreferences2 = AppPrefs.preferences;
        String userId = sharedPreferences2 != null ? sharedPreferences2.getString("pref_user_id", "") : null;
        if (userId == null) {
            userId = "";
        }
        SharedPreferences sharedPreferences3 = AppPrefs.preferences;
        String token = sharedPreferences3 != null ? sharedPreferences3.getString("pref_user_tkn", "") : null;
        dataApi.getNotifications(centreId, userId, token == null ? "" : token, filter, 50, page).enqueue(httpCallback);
    }

    /**
     * Loads the stored centre's rooms: a forwards its Throwable to callback.onFailure after
     * super.a runs, and b passes the body to handleResponse and, on success, parses it with
     * RoomListType for onRoomsLoaded.
     */
    public static void fetchRooms(Activity act, final RoomCallback callback) {
        KotlinIntrinsics.checkNotNullParameter(act, "act");
        DataApiClient api = new DataApiClient();
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        String empty = "";
        String centreId = sharedPreferences != null ? sharedPreferences.getString("pref_centre_id", empty) : null;
        // Same pattern as fetchReports: fallback serves as "" for centre and user id and only then
        // becomes the saved token when one is read.
        String fallback = "";
        if (centreId == null) {
            centreId = fallback;
        }
        SharedPreferences sharedPreferences2 = AppPrefs.preferences;
        String userId = sharedPreferences2 != null ? sharedPreferences2.getString("pref_user_id", empty) : null;
        if (userId == null) {
            userId = fallback;
        }
        SharedPreferences sharedPreferences3 = AppPrefs.preferences;
        String savedToken = sharedPreferences3 != null ? sharedPreferences3.getString("pref_user_tkn", empty) : null;
        if (savedToken != null) {
            fallback = savedToken;
        }
        api.dataApi.getCentreRooms(centreId, userId, fallback).enqueue(new androidx.fragment.app.s_2<b0_2>() {
            @Override
            public final void a(Call<b0_2> call, Throwable t) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(t, "t");
                // super.a runs before onFailure, so the base class handling is kept ahead of the
                // caller's.
                super.a(call, t);
                callback.onFailure(t);
            }

            @Override
            public final void b(Call<b0_2> call, Response<b0_2> response) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(response, "response");
                // handleResponse decides the path: an "invalid_token" result logs out and never
                // reaches the inner callback, and a null body or read error gives success false,
                // which leaves callback untouched here.
                handleResponse(act, response.body, new JsonResultCallback() {
                    @Override
                    public final void onJsonResult(String json, boolean success) {
                        if (success) {
                            try {
                                // Gson returns null for an empty body, and that null meets
                                // checkNotNullExpressionValue before onRoomsLoaded; any exception
                                // in this block is swallowed, so callback then gets neither
                                // onRoomsLoaded nor onFailure.
                                List list = (List) new Gson().fromJson(json, new RoomListType().getType());
                                KotlinIntrinsics.checkNotNullExpressionValue(list, "rooms");
                                callback.onRoomsLoaded(list);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the staff of the stored centre; the list (null on an unsuccessful response) goes to
     * callback. Missing ids and token are sent as "".
     */
    public static void getUsers(Activity act, androidx.fragment.app.s_2<List<UserEntity>> callback) {
        KotlinIntrinsics.checkNotNullParameter(act, "act");
        // Preferences are read once for all three values here, whereas the other methods reread
        // AppPrefs.preferences for each key.
        SharedPreferences preferences = AppPrefs.preferences;
        String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        String token = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
        new UserApiClient().userApi.getAllStaff(centreId == null ? "" : centreId,
                userId == null ? "" : userId, token == null ? "" : token).enqueue(callback);
    }

    /**
     * Sends {"user": {"Pin", "CentreId"}} to loginStaffWithPin, with the stored centre id or "",
     * and leaves the reply to httpCallback.
     */
    public static void verifyPin(String pin, androidx.fragment.app.s_2 httpCallback) {
        JsonObject put = new JsonObject();
        put.addProperty("Pin", pin);
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        String centreId = sharedPreferences != null ? sharedPreferences.getString("pref_centre_id", "") : null;
        put.addProperty("CentreId", centreId == null ? "" : centreId);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("user", put);
        new UserApiClient().userApi.loginStaffWithPin(jsonObject).enqueue(httpCallback);
    }

    /**
     * Wraps child, room, date, comments and signature under "attendance", filling token,
     * SignInParentId and SignInParent from UserSession's token, user id and username, and sends it
     * through addChildNonAttendance.
     */
    public static void recordNonAttendance(String childId, String roomId, String comments, String attendanceDate, String signature, androidx.fragment.app.s_2 httpCallback) {
        JsonObject put = new JsonObject();
        put.addProperty("Token", UserSession.getToken());
        put.addProperty("ChildId", childId);
        put.addProperty("Comments", comments);
        put.addProperty("RoomId", roomId);
        put.addProperty("SignInParentId", UserSession.getUserId());
        put.addProperty("AttendanceDate", attendanceDate);
        put.addProperty("Signature", signature);
        put.addProperty("SignInParent", UserSession.getUsername());
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("attendance", put);
        new DataApiClient().dataApi.addChildNonAttendance(jsonObject).enqueue(httpCallback);
    }

    /**
     * Sends the signature under "rp" via signInResponsiblePerson. When userId is null or empty,
     * both userId and token are replaced by stored values, so a token passed alongside an empty id
     * is ignored. Example: ("", "t1", sig) sends the stored user id and the stored token, not
     * "t1".
     */
    public static void submitSignature(String userId, String token, String signature, androidx.fragment.app.s_2 httpCallback) {
        String empty = "";
        if (userId == null || userId.length() == 0) {
            SharedPreferences sharedPreferences = AppPrefs.preferences;
            String savedUserId = sharedPreferences != null ? sharedPreferences.getString("pref_user_id", empty) : null;
            if (savedUserId == null) {
                savedUserId = empty;
            }
            userId = savedUserId;
            SharedPreferences sharedPreferences2 = AppPrefs.preferences;
            String savedToken = sharedPreferences2 != null ? sharedPreferences2.getString("pref_user_tkn", empty) : null;
            if (savedToken == null) {
                savedToken = empty;
            }
            token = savedToken;
        }
        JsonObject put = new JsonObject();
        put.addProperty("Id", userId);
        put.addProperty("Token", token);
        SharedPreferences sharedPreferences3 = AppPrefs.preferences;
        String centreId = sharedPreferences3 != null ? sharedPreferences3.getString("pref_centre_id", empty) : null;
        // empty is reused: from here it holds the stored centre id, or still "" when none was
        // read.
        if (centreId != null) {
            empty = centreId;
        }
        put.addProperty("CentreId", empty);
        put.addProperty("Signature", signature);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("rp", put);
        new DataApiClient().dataApi.signInResponsiblePerson(jsonObject).enqueue(httpCallback);
    }

    /**
     * Reports documentId with the session user's id, token, centre, names and type to
     * trackNewsletter; the anonymous b only checks its arguments, so the reply is dropped.
     */
    public static void submitDocument(String documentId) {
        KotlinIntrinsics.checkNotNullParameter(documentId, "documentId");
        JsonObject put = new JsonObject();
        put.addProperty("Id", UserSession.getUserId());
        put.addProperty("Token", UserSession.getToken());
        put.addProperty("CentreId", UserSession.getCentreId());
        put.addProperty("DocumentId", documentId);
        put.addProperty("Firstname", UserSession.getFirstName());
        put.addProperty("Surname", UserSession.getSurname());
        put.addProperty("UserType", UserSession.getUserType());
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("user", put);
        new DataApiClient().dataApi.trackNewsletter(jsonObject).enqueue(new androidx.fragment.app.s_2<BaseEntity>() {
            @Override
            public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(response, "response");
            }
        });
    }

    public static void syncParentProfile() {
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        String userType = sharedPreferences != null ? sharedPreferences.getString("pref_user_type", "") : null;
        if (userType == null) {
            userType = "";
        }
        // Proceeds only when the stored user type is empty or matches "parent" through
        // KotlinStringReplacer.equals with its flag set to true. Example: type "staff" sends
        // nothing, while type "" with a non-empty session user id posts the activity.
        if ((userType.length() == 0) || KotlinStringReplacer.equals(userType, "parent", true)) {
            String userId = UserSession.getUserId();
            // The session user id must also be non-empty; the posted fields all come from
            // UserSession, not from preferences.
            if (!(userId.length() == 0)) {
                JsonObject put = new JsonObject();
                put.addProperty("Id", UserSession.getUserId());
                put.addProperty("Username", UserSession.getUsername());
                put.addProperty("Centre", UserSession.getCentreName());
                put.addProperty("CentreId", UserSession.getCentreId());
                JsonObject jsonObject = new JsonObject();
                jsonObject.add("user", put);
                new UserApiClient().userApi.logUserActivity(jsonObject).enqueue(new androidx.fragment.app.s_2<BaseEntity>() {
                    @Override
                    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
                        KotlinIntrinsics.checkNotNullParameter(call, "call");
                        KotlinIntrinsics.checkNotNullParameter(response, "response");
                    }
                });
            }
        }
    }

    /**
     * Posts a media activity for postId through trackMediaActivity unless the stored user id is
     * empty or already belongs to one of users. Example: stored id "b" with users [a, b] stops at
     * b and sends nothing; users [a], null or an empty list sends.
     */
    public static void sendPostNotification(String postId, ArrayList<UserEntity> users) {
        KotlinIntrinsics.checkNotNullParameter(postId, "postId");
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        String currentUserId = sharedPreferences != null ? sharedPreferences.getString("pref_user_id", "") : null;
        if (currentUserId == null) {
            currentUserId = "";
        }
        if (!(currentUserId.length() == 0)) {
            // isEmpty stays true until a user with the stored id is found, and it decides whether
            // anything is sent.
            boolean isEmpty = true;
            if (!(users == null || users.isEmpty())) {
                Iterator it = users.iterator();
                while (true) {
                    if (it.hasNext()) {
                        UserEntity userEntity = (UserEntity) it.next();
                        String userId = userEntity.getUserId();
                        SharedPreferences sharedPreferences2 = AppPrefs.preferences;
                        String savedUserId = sharedPreferences2 != null ? sharedPreferences2.getString("pref_user_id", "") : null;
                        if (savedUserId == null) {
                            savedUserId = "";
                        }
                        if (KotlinIntrinsics.areEqual(userId, savedUserId)) {
                            isEmpty = false;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // Only notify when the current user is not already in the list.
            if (isEmpty) {
                JsonObject put = new JsonObject();
                put.addProperty("Token", UserSession.getToken());
                put.addProperty("UserId", UserSession.getUserId());
                put.addProperty("PostId", postId);
                put.addProperty("UserType", UserSession.getUserType());
                put.addProperty("CentreId", UserSession.getCentreId());
                put.addProperty("Username", UserSession.getUsername());
                JsonObject jsonObject = new JsonObject();
                jsonObject.add("activity", put);
                // The reply is handed to NoOpBaseEntityCallback.
                new DataApiClient().dataApi.trackMediaActivity(jsonObject).enqueue(new NoOpBaseEntityCallback());
            }
        }
    }

    /**
     * Scales the signature to 40% of its height, keeping the aspect ratio with integer math,
     * compresses it as JPEG and starts SignatureUploadService with the bytes and a receiver wired
     * to callback. Example: 1000×500 gives height 200 and width 1000*200/500 = 400.
     */
    public static void uploadSignatureBitmap(BaseActivity act, Bitmap bmp, UploadResultReceiver.ResultCallback callback) {
        KotlinIntrinsics.checkNotNullParameter(act, "act");
        // bmp needs a height of at least 3: height 0 divides by zero on the next line, and heights
        // 1 or 2 give a target height of 0, which createScaledBitmap rejects.
        int firstHeight = (bmp.getHeight() * 40) / 100;
        Bitmap saveBitmap = Bitmap.createScaledBitmap(bmp, (bmp.getWidth() * firstHeight) / bmp.getHeight(), firstHeight, false);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The scaled copy, not bmp, is compressed, at quality 50 on the 0–100 JPEG scale.
        saveBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
        new DecimalFormat("#.##");
        byte[] signatureData = bos.toByteArray();
        KotlinIntrinsics.checkNotNullExpressionValue(signatureData, "bos.toByteArray()");
        // The shared cancelled flag on FileUploadService is reset before every start of the upload
        // service.
        FileUploadService.cancelled = false;
        // new Handler() binds to the calling thread's Looper, so this method must be called from a
        // thread that has one, such as the main thread.
        UploadResultReceiver uploadResultReceiver = new UploadResultReceiver(new Handler());
        uploadResultReceiver.listener = callback;
        Intent intent = new Intent(act, SignatureUploadService.class);
        intent.putExtra("intent_upload_service_sign", signatureData);
        // The media URL extra is set to null for this upload, alongside the signature bytes and
        // the receiver.
        intent.putExtra("intent_upload_service_media_url", (String) null);
        intent.putExtra("intent_upload_service_receiver", uploadResultReceiver);
        act.startService(intent);
    }

    /**
     * Appends ten fixed entries with names from string resources to the end of rooms in a set
     * order and returns the same list; rooms must be an ArrayList or the cast throws, and the
     * caller's list is changed in place.
     */
    public static ArrayList addDefaultRooms(Activity ctx, List rooms) {
        KotlinIntrinsics.checkNotNullParameter(ctx, "ctx");
        ArrayList allRooms = (ArrayList) rooms;
        RoomEntity programming = new RoomEntity();
        programming.setRoomName(ctx.getString(R.string.programming));
        // All ten entries get the empty id, so only their names tell them apart.
        programming.setId("");
        allRooms.add(programming);
        RoomEntity breakRoom = new RoomEntity();
        breakRoom.setRoomName(ctx.getString(R.string.break_room));
        breakRoom.setId("");
        allRooms.add(breakRoom);
        RoomEntity outOfService = new RoomEntity();
        outOfService.setRoomName(ctx.getString(R.string.break_out_of_service));
        outOfService.setId("");
        allRooms.add(outOfService);
        RoomEntity admin = new RoomEntity();
        admin.setRoomName(ctx.getString(R.string.admin));
        admin.setId("");
        allRooms.add(admin);
        RoomEntity familyGrouping = new RoomEntity();
        familyGrouping.setRoomName(ctx.getString(R.string.family_grouping));
        familyGrouping.setId("");
        allRooms.add(familyGrouping);
        RoomEntity kitchen = new RoomEntity();
        kitchen.setRoomName(ctx.getString(R.string.kitchen_duties));
        kitchen.setId("");
        allRooms.add(kitchen);
        RoomEntity cleaning = new RoomEntity();
        cleaning.setRoomName(ctx.getString(R.string.cleaning_duties));
        cleaning.setId("");
        allRooms.add(cleaning);
        RoomEntity study = new RoomEntity();
        study.setRoomName(ctx.getString(R.string.study));
        study.setId("");
        allRooms.add(study);
        RoomEntity wfh = new RoomEntity();
        wfh.setRoomName(ctx.getString(R.string.work_from_home));
        wfh.setId("");
        allRooms.add(wfh);
        RoomEntity vacant = new RoomEntity();
        vacant.setRoomName(ctx.getString(R.string.away_from_service));
        vacant.setId("");
        allRooms.add(vacant);
        return allRooms;
    }

    /**
     * Sorts users in place with UserRoomComparator, then copies them into a new list, adding a
     * header UserEntity (roomObject true, room name and id) whenever the room id changes. Example:
     * sorted [u1 in r1, u2 in r1, u3 in r2] gives [header r1, u1, u2, header r2, u3]; null or
     * empty input gives an empty list.
     */
    public static ArrayList groupUsersByRoom(ArrayList users) {
        ArrayList result = new ArrayList();
        if (users != null && !users.isEmpty()) {
            ListSorter.sortWith(users, new UserRoomComparator());
            // Starting from "" means the first user with a non-empty room id always gets a header,
            // while users whose room id is "" never do.
            String currentRoomId = "";
            for (Object object : users) {
                UserEntity userEntity = (UserEntity) object;
                // A user with a null room id is added without a header, right after whatever group
                // preceded it.
                if (userEntity.getRoomId() == null || KotlinIntrinsics.areEqual(userEntity.getRoomId(), currentRoomId)) {
                    result.add(userEntity);
                } else {
                    // Insert a room header entry before the first user of each room.
                    UserEntity headerEntity = new UserEntity();
                    headerEntity.setRoomObject(true);
                    headerEntity.setRoomName(userEntity.getRoomName());
                    currentRoomId = userEntity.getRoomId();
                    // currentRoomId is non-null here because null room ids took the first branch.
                    KotlinIntrinsics.checkNotNull(currentRoomId);
                    headerEntity.setRoomId(currentRoomId);
                    result.add(headerEntity);
                    result.add(userEntity);
                }
            }
            return result;
        } else {
            return result;
        }
    }

    /**
     * Passes the body text to callback with true, unless it is a JSON object whose "result" equals
     * "invalid_token"; then Navigator.logOut(act) runs and callback is not called. A null response
     * gives ("", false).
     */
    public static void handleResponse(Activity act, b0_2 response, JsonResultCallback callback) {
        KotlinIntrinsics.checkNotNullParameter(act, "act");
        if (response != null) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                String result = response.text();
                // Only a top-level JSON object is checked for "result"; arrays and primitives go
                // straight to the callback as success.
                JsonElement jsonElement = new Gson().fromJson(result, JsonElement.class);
                if (jsonElement instanceof JsonObject) {
                    JsonObject jsonObject = ((JsonObject) jsonElement).getAsJsonObject();
                    if (jsonObject.get("result") != null && KotlinIntrinsics.areEqual(jsonObject.get("result").getAsString(),
                            "invalid_token")) {
                        Navigator.logOut(act);
                        return;
                    }
                }
                callback.onJsonResult(result, true);
                return;
            } catch (IOException e) {
                // The IOException message, which may be null, is passed with false.
                callback.onJsonResult(e.getMessage(), false);
            }
        }
        callback.onJsonResult("", false);
    }

    /**
     * Collects GarnoToEntity items whose id is in media's children goals and every UserEntity,
     * opens the likes dialog if either list is non-empty, and hides loading on success and on
     * error. Example: goals [g1] and items [g1, g2, user u] give childGoals [g1] and familyGroup
     * [u].
     */
    public static final class MediaChildrenObserver implements SingleObserver {
        /**
         * Context for the dialog, set from the BaseActivity given to the constructor.
         */
        public final Context context;
        /**
         * May be null, in which case hideLoading is skipped.
         */
        public final BaseView callback;
        /**
         * May be null, in which case no GarnoToEntity is kept.
         */
        public final MediaEntity media;

        @Override
        public final void onSuccess(Object obj) {
            List list = (List) obj;
            // A null or empty list skips the dialog but still reaches hideLoading.
            if (!(list == null || list.isEmpty())) {
                ArrayList<GarnoToEntity> childGoals = new ArrayList<>();
                ArrayList<UserEntity> familyGroup = new ArrayList<>();
                // Each item must be a BaseEntity or the cast throws; items of any other BaseEntity
                // type are ignored.
                for (Object item : list) {
                    BaseEntity baseEntity = (BaseEntity) item;
                    if (baseEntity instanceof GarnoToEntity) {
                        List<String> childrenGoals;
                        if (this.media != null && (childrenGoals = this.media.getChildrenGoals()) != null
                                && childrenGoals.contains(baseEntity.getId())) {
                            childGoals.add((GarnoToEntity) baseEntity);
                        }
                    } else if (baseEntity instanceof UserEntity) {
                        familyGroup.add((UserEntity) baseEntity);
                    }
                }
                if (!childGoals.isEmpty() || !familyGroup.isEmpty()) {
                    Navigator.showLikesDialog(this.context, familyGroup, this.media, null, childGoals);
                }
            }
            BaseView baseView = this.callback;
            if (baseView != null) {
                baseView.hideLoading();
            }
        }

        @Override
        public final void onError(Throwable e) {
            KotlinIntrinsics.checkNotNullParameter(e, "e");
            BaseView baseView = this.callback;
            if (baseView != null) {
                baseView.hideLoading();
            }
        }

        @Override
        public final void onSubscribe(Disposable subscription) {
            // The subscription is only null-checked and not stored, so this observer never
            // disposes it.
            KotlinIntrinsics.checkNotNullParameter(subscription, "d");
        }

        public MediaChildrenObserver(BaseActivity activity, BaseView baseView, MediaEntity mediaEntity) {
            this.context = activity;
            this.callback = baseView;
            this.media = mediaEntity;
        }
    }

    /**
     * Receives the parsed reports, or null when fetchReports got no body or parsing failed.
     */
    public interface ReportsCallback {
        void onReportsLoaded(List<ReportEntity> list);
    }

    /**
     * With success true, json is the raw response text; with false it is "" or an exception
     * message.
     */
    public interface JsonResultCallback {
        void onJsonResult(String json, boolean success);
    }
}
