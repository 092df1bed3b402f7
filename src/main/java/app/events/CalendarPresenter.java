/*
 * Fetches one month of centre events using the stored centre, user and token, parses the JSON
 * answer into CalendarEntity objects, and hands them to the attached screen. It also passes a copy
 * of a month's events to CalendarEventObserver through a stream. The getpdf answer, which
 * CalendarRequestCallback delivers, becomes a PDF address for the screen. Loading shows when a
 * fetch starts and is hidden on failure, or on an answer while a screen is attached.
 */
package app.events;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.config.ApiCalls;
import app.config.CalendarEventObserver;
import app.mvp.BasePresenter;
import app.network.DataApiClient;

import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.s_2;
import en.b0_2;
import io.Call;
import io.Response;
import prefs.AppPrefs;

/**
 * Presenter of the events calendar: loads the centre's events (events/get/{year}/{month}/...) and
 * copies the events of one month into the device calendar.
 */
public final class CalendarPresenter extends BasePresenter<CalendarScreen> {

    /**
     * Loads the events for the given zero-based month and year; the view gets the parsed list, or
     * null when the answer cannot be read.
     */
    public final void loadEvents(BaseActivity activity, int month, int year) {
        CalendarScreen screen = this.view;
        if (screen != null) {
            screen.showLoading();
        }
        SharedPreferences preferences = AppPrefs.preferences;
        // Missing preferences or keys become empty strings, so the request is still sent.
        String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : "";
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : "";
        String token = preferences != null ? preferences.getString("pref_user_tkn", "") : "";
        // The month goes out one-based: month 0 is sent as "1" and month 11 as "12". The year is
        // sent as is.
        new DataApiClient().dataApi.getEventsByMonth(
                String.valueOf(year),
                String.valueOf(month + 1),
                centreId == null ? "" : centreId,
                userId == null ? "" : userId,
                token == null ? "" : token).enqueue(new s_2<b0_2>() {
            // A failed call only hides loading; the screen gets no event list.
            @Override
            public void onFailure(Call<b0_2> call, Throwable t) {
                CalendarScreen screen = view;
                if (screen != null) {
                    screen.hideLoading();
                }
            }

            @Override
            public void onResponse(Call<b0_2> call, Response<b0_2> response) {
                // handleResponse calls back with the JSON and a success flag. An unsuccessful
                // answer ends loading without showing any events.
                ApiCalls.handleResponse(activity, response.body, (json, success) -> {
                    CalendarScreen screen = view;
                    // A screen that detaches before the answer arrives gets nothing, not even
                    // hideLoading.
                    if (screen == null) {
                        return;
                    }
                    screen.hideLoading();
                    if (!success) {
                        return;
                    }
                    List<CalendarEntity> events;
                    // Any parse exception becomes a null list, so showEvents must accept null.
                    try {
                        events = new Gson().fromJson(json, new CalendarListTypeToken().getType());
                    } catch (Exception e) {
                        events = null;
                    }
                    screen.showEvents(events);
                });
            }
        });
    }

    /**
     * Adds the given events that start in the zero-based month to the device calendar; the
     * observer tells the user when they are in.
     */
    @SuppressLint("CheckResult")
    public final void exportToPdf(BaseActivity activity, List<CalendarEntity> events, int month) {
        // A null or empty list starts nothing, so loading is never shown in that case.
        if (events == null || events.isEmpty()) {
            return;
        }
        activity.showLoading();
        // The list is copied so that later changes to the caller's list do not reach this work.
        // The observer receives the month and the activity.
        sl.e_2.f(new ArrayList<>(events))
                .j(jm.a_2.b)
                .h(rl.b_2.a())
                .a(new CalendarEventObserver(month, activity));
    }

    /** Shows the calendar PDF's address, which the getpdf answer carries in its first entry. */
    public final void onPdfLoaded(List<CalendarEntity> answer) {
        CalendarScreen screen = this.view;
        if (screen == null || answer == null || answer.isEmpty() || answer.get(0) == null) {
            return;
        }
        CalendarEntity first = answer.get(0);
        String url = first.getResult();
        // A null or empty result falls back to the message, so either field can carry the address.
        // When both are empty, nothing is shown.
        if (url == null || url.isEmpty()) {
            url = first.getMessage();
        }
        if (url != null && !url.isEmpty()) {
            screen.showPdfUrl(url);
        }
    }
}
