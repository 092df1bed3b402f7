/*
 * The request body is built from stored preferences in the constructor and sent by call with a
 * blocking Retrofit execute. call must therefore run off the main thread. The body is a JSON
 * object whose device member holds user id, token, type android, an empty player id and centre id.
 */
package app.config;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import app.network.UserApiClient;
import au.com.dortelio.entity.BaseEntity;
import prefs.AppPrefs;
import retrofit2.Response;

/**
 * Tells the service that this device's user logs out, through the device log that login
 * registers the device with: the same fields, with no OneSignal player id, so the device no
 * longer gets the user's pushes. NavigatorHolder.Navigator.logOut runs it in the background and
 * clears the session straight away, so the session values are read here, when the task is made.
 * The result (whether the service accepted it) is ignored, and a failed request never throws.
 */
public final class LogoutTask implements Callable<Boolean> {
    private final JsonObject body;

    public LogoutTask(Activity activity) {
        SharedPreferences preferences = AppPrefs.preferences;
        JsonObject device = new JsonObject();
        device.addProperty("UserId", read(preferences, "pref_user_id"));
        device.addProperty("Token", read(preferences, "pref_user_tkn"));
        device.addProperty("DeviceType", "android");
        device.addProperty("OneSignalPlayerId", "");
        device.addProperty("CentreId", read(preferences, "pref_centre_id"));
        body = new JsonObject();
        body.add("device", device);
    }

    private static String read(SharedPreferences preferences, String key) {
        // Missing preferences and a missing key both give an empty string, so every property is a
        // string and never JSON null.
        String value = preferences != null ? preferences.getString(key, "") : null;
        return value != null ? value : "";
    }

    @Override
    public Boolean call() {
        // Nobody signed in: there is nothing to tell the service.
        if (body.getAsJsonObject("device").get("UserId").getAsString().isEmpty()) {
            return false;
        }
        try {
            // execute blocks until the answer arrives; a non-2xx status gives false and the body
            // is not read.
            Response<BaseEntity> response = new UserApiClient().userApi.logDevice(body).execute();
            return response.isSuccessful();
        } catch (Exception e) {
            return false;
        }
    }
}
