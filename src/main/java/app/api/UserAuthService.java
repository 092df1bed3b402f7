package app.api;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.StatEntity;
import au.com.dortelio.entity.UserEntity;

import com.google.gson.JsonObject;

import io.b_2;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * These calls share users/update and staff/getall with ApiService. They return the b_2 wrapper, so
 * responses are handled differently from those routes.
 */
public interface UserAuthService {
    @POST("users/logdevice")
    b_2<BaseEntity> logDevice(@Body JsonObject body);

    /**
     * The email and password login (ApiCalls.login calls it under this name): they are posted in
     * the JSON body under "user". The result is a full UserEntity, as with the PIN and freemium
     * logins.
     */
    @POST("users/login")
    b_2<UserEntity> acknowledgeStaffDocument(@Body JsonObject body);

    /**
     * The PIN login posts the PIN in the JSON body, not the URL. The result is a full UserEntity.
     */
    @POST("staff/login/pin")
    b_2<UserEntity> loginStaffWithPin(@Body JsonObject body);

    @POST("parents/child/signout")
    b_2<BaseEntity> signOutChild(@Body JsonObject body);

    @POST("users/update")
    b_2<BaseEntity> updateUser(@Body JsonObject body);

    /**
     * This is the same path template as ApiService.getAllStaff. The placeholder names must stay in
     * step with it.
     */
    @GET("staff/getall/{centreId}/{uid}/{tkn}")
    b_2<List<UserEntity>> getAllStaff(@Path("centreId") String centreId,
                                      @Path("uid") String uid,
                                      @Path("tkn") String tkn);

    @POST("users/log")
    b_2<BaseEntity> logUserActivity(@Body JsonObject body);

    @POST("users/freemium/login")
    b_2<UserEntity> loginFreemium(@Body JsonObject body);

    @POST("parents/child/signin")
    b_2<BaseEntity> signInChild(@Body JsonObject body);

    /**
     * The child lookup by PIN is a POST with a body, so the PIN is not placed in the path.
     */
    @POST("parents/getchildbypin")
    b_2<UserEntity> getChildByPin(@Body JsonObject body);

    @GET("staff/stats/{centreId}/{uid}/{tkn}")
    b_2<StatEntity> getStaffStats(@Path("centreId") String centreId,
                                  @Path("uid") String uid,
                                  @Path("tkn") String tkn);

    @POST("users/requestaccessv2")
    b_2<BaseEntity> requestAccess(@Body JsonObject body);

    /**
     * The email is posted in the body under "parent"; the reply only reports whether a reset was
     * sent.
     */
    @POST("users/forgotpassword")
    b_2<BaseEntity> forgotPassword(@Body JsonObject body);
}
