package callbacks;

import android.content.SharedPreferences;

import app.mvp.BasePresenter;
import app.network.DataApiClient;
import app.staff.select.ResultDispatcher;

import au.com.dortelio.entity.BaseEntity;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;


import observers.ConsumerObserver;
import prefs.AppPrefs;

/**
 * Presenter for the staff screens; its view may be null when detached.
 */
public final class StaffPresenter extends BasePresenter<StaffView> {

    /**
     * Loads the signed-in staff member's own details; the first user returned reaches
     * onUserLoaded (ResultDispatcher kind 1) and a failure only ends loading (CallbackAdapter 0).
     */
    public final void getUserDetails() {
        StaffView view = this.view;
        if (view != null) {
            view.showLoading();
        }
        SharedPreferences preferences = AppPrefs.preferences;
        String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        String token = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
        userId = userId == null ? "" : userId;
        new DataApiClient().rxDataApi.getStaff(centreId == null ? "" : centreId, userId, userId,
                        token == null ? "" : token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<>(new ResultDispatcher(this, 1), new CallbackAdapter(0, this)));
    }

    /**
     * Saves the signed-in staff member's details ("staff/update"); the result "updated" is
     * confirmed to the user. values: first name, surname, date of birth, address, suburb, state,
     * postcode, email, emergency contact, emergency number, next of kin, tax file number, BSB,
     * bank account, phone, USI.
     */
    public final void editStaff(String... values) {
        StaffView view = this.view;
        if (view != null) {
            view.showLoading();
        }
        SharedPreferences preferences = AppPrefs.preferences;
        String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        String token = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
        JsonObject staff = new JsonObject();
        staff.addProperty("Id", userId == null ? "" : userId);
        staff.addProperty("Token", token == null ? "" : token);
        staff.addProperty("CentreId", centreId == null ? "" : centreId);
        String[] keys = {"Firstname", "Surname", "Dob", "Address", "Suburb", "State", "Postcode", "EmailAddress",
                "EmergencyContact", "EmergencyContactNo", "NextOfKin", "TaxId", "BankBsb", "BankAccount", "Phone", "Usi"};
        for (int i = 0; i < keys.length && i < values.length; i++) {
            staff.addProperty(keys[i], values[i]);
        }
        JsonObject body = new JsonObject();
        body.add("staff", staff);
        new DataApiClient().rxDataApi.updateStaff(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<BaseEntity>(new EntityUpdateCallback(this), new CallbackAdapter(0, this)));
    }
}
