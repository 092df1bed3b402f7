/*
 * Runs when the upload service reports back and turns the screen's inputs into the evacuation
 * report request. It gathers the uploaded media URL from the result and the checked people from
 * the adapter's items. It also takes six free-text fields trimmed at both ends, one checkbox, and
 * a drill type mapped from the spinner's label. These are wrapped in one JSON object and posted,
 * with RecordedCallback handling the reply. A missing result bundle stops the flow with an error
 * instead.
 */
package app.evacuation;

import android.os.Bundle;
import android.widget.Spinner;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.evacuation.EvacuationActivity;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.CustomEditText;

import app.analytics.UserSession;
import app.base.BaseListAdapter;
import app.report.json.UserNameSerializer;
import app.resources2.ViewIds;
import app.upload.UploadResultReceiver;
import strings.StringSlices;
import ui.KotlinIntrinsics;

import com.google.android.gms.internal.ads.f20;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;

public final class EvacuationReportCallback implements UploadResultReceiver.ResultCallback {

    public final EvacuationActivity activity;

    public EvacuationReportCallback(EvacuationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int resultCode, Bundle resultData) {
        // Without a bundle there is no URL to store, so the report is not sent and the loading
        // state is cleared here.
        if (resultData == null) {
            this.activity.showError(R.string.injury_report_media_fails);
            this.activity.hideLoading();
            return;
        }

        String mediaUrl = resultData.getString("intent_upload_service_media_url");

        int position = EvacuationActivity.DEFAULT_POSITION;

        ArrayList<UserEntity> evacuationList = new ArrayList();

        // The adapter must be set up before the upload returns. If it is null, this path ends by
        // throwing, because throw null raises NullPointerException.
        BaseListAdapter baseListAdapter = this.activity.adapter;
        if (baseListAdapter == null) {
            KotlinIntrinsics.l("mAdapter");
            throw null;
        }
        Iterator iterator = baseListAdapter.items.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            UserEntity user = (UserEntity) next;
            // Header rows are skipped even if checked, so only the people the user ticked go into
            // EvacuationList.
            if (!user.isRoomObject() && user.isChecked()) {
                evacuationList.add(user);
            }
        }
        // Each text is read through String.valueOf, so a null editor text becomes the string
        // "null" rather than throwing.
        String locationText = String.valueOf(((CustomEditText) this.activity.findCachedViewById(ViewIds.evacuation_edt_where_was_incident)).getText());

        // Skip characters <= ' ' at both ends of the text
        int locationStart = 0;
        // The loop works in two phases. While locationStartFound is false, it moves locationStart
        // past leading whitespace. After that, it moves locationEnd back past trailing whitespace
        // and stops at the first non-whitespace end character.
        boolean locationStartFound = false;
        // Empty text gives locationEnd -1, so the loop never runs. Text that is all whitespace
        // ends with locationStart one past locationEnd.
        int locationEnd = locationText.length() - 1;
        while (locationStart <= locationEnd) {
            boolean isWhitespace;
            // Example, treating a space as whitespace as the comment above says: for " ab " the
            // start moves from 0 to 1, then the end moves from 3 to 2, leaving start 1 and end 2
            // around ab.
            if (KotlinIntrinsics.h(locationText.charAt(!locationStartFound ? locationStart : locationEnd), 32) <= 0) {
                isWhitespace = true;
            } else {
                isWhitespace = false;
            }
            if (!locationStartFound) {
                if (!isWhitespace) {
                    locationStartFound = true;
                } else {
                    locationStart++;
                }
            } else if (isWhitespace) {
                locationEnd--;
            } else {
                break;
            }
        }
        // The start and end indices found above are passed to StringSlices.slice together with the
        // text to produce the trimmed value.
        String location = StringSlices.slice(locationEnd, 1, locationText, locationStart);
        String obstacleText = String.valueOf(((CustomEditText) this.activity.findCachedViewById(ViewIds.evacuation_edt_any_obstacle)).getText());

        // Same two-phase trim as for the location, applied to the obstacles text.
        int obstacleStart = 0;
        boolean obstacleStartFound = false;
        int obstacleEnd = obstacleText.length() - 1;
        while (obstacleStart <= obstacleEnd) {
            boolean isWhitespace;
            if (KotlinIntrinsics.h(obstacleText.charAt(!obstacleStartFound ? obstacleStart : obstacleEnd), 32) <= 0) {
                isWhitespace = true;
            } else {
                isWhitespace = false;
            }
            if (!obstacleStartFound) {
                if (!isWhitespace) {
                    obstacleStartFound = true;
                } else {
                    obstacleStart++;
                }
            } else if (isWhitespace) {
                obstacleEnd--;
            } else {
                break;
            }
        }
        String obstacle = StringSlices.slice(obstacleEnd, 1, obstacleText, obstacleStart);
        String whatWentWellText = String.valueOf(((CustomEditText) this.activity.findCachedViewById(ViewIds.evacuation_edt_what_went_well)).getText());

        // Same trim for the what-went-well text.
        int whatWentWellStart = 0;
        boolean whatWentWellStartFound = false;
        int whatWentWellEnd = whatWentWellText.length() - 1;
        while (whatWentWellStart <= whatWentWellEnd) {
            boolean isWhitespace;
            if (KotlinIntrinsics.h(whatWentWellText.charAt(!whatWentWellStartFound ? whatWentWellStart : whatWentWellEnd), 32) <= 0) {
                isWhitespace = true;
            } else {
                isWhitespace = false;
            }
            if (!whatWentWellStartFound) {
                if (!isWhitespace) {
                    whatWentWellStartFound = true;
                } else {
                    whatWentWellStart++;
                }
            } else if (isWhitespace) {
                whatWentWellEnd--;
            } else {
                break;
            }
        }
        String whatWentWell = StringSlices.slice(whatWentWellEnd, 1, whatWentWellText, whatWentWellStart);
        String timeTakenText = String.valueOf(((CustomEditText) this.activity.findCachedViewById(ViewIds.evacuation_edt_time_taken)).getText());

        // Same trim for the time-taken text, which is sent as a string and not parsed as a number.
        int timeTakenStart = 0;
        boolean timeTakenStartFound = false;
        int timeTakenEnd = timeTakenText.length() - 1;
        while (timeTakenStart <= timeTakenEnd) {
            boolean isWhitespace;
            if (KotlinIntrinsics.h(timeTakenText.charAt(!timeTakenStartFound ? timeTakenStart : timeTakenEnd), 32) <= 0) {
                isWhitespace = true;
            } else {
                isWhitespace = false;
            }
            if (!timeTakenStartFound) {
                if (!isWhitespace) {
                    timeTakenStartFound = true;
                } else {
                    timeTakenStart++;
                }
            } else if (isWhitespace) {
                timeTakenEnd--;
            } else {
                break;
            }
        }
        String timeTaken = StringSlices.slice(timeTakenEnd, 1, timeTakenText, timeTakenStart);
        String debriefText = String.valueOf(((CustomEditText) this.activity.findCachedViewById(ViewIds.evacuation_edt_debrief)).getText());

        // Same trim for the debrief text.
        int debriefStart = 0;
        boolean debriefStartFound = false;
        int debriefEnd = debriefText.length() - 1;
        while (debriefStart <= debriefEnd) {
            boolean isWhitespace;
            if (KotlinIntrinsics.h(debriefText.charAt(!debriefStartFound ? debriefStart : debriefEnd), 32) <= 0) {
                isWhitespace = true;
            } else {
                isWhitespace = false;
            }
            if (!debriefStartFound) {
                if (!isWhitespace) {
                    debriefStartFound = true;
                } else {
                    debriefStart++;
                }
            } else if (isWhitespace) {
                debriefEnd--;
            } else {
                break;
            }
        }
        String debrief = StringSlices.slice(debriefEnd, 1, debriefText, debriefStart);
        String commentsText = String.valueOf(((CustomEditText) this.activity.findCachedViewById(ViewIds.evacuation_edt_comments)).getText());

        // Same trim for the other comments text.
        int commentsStart = 0;
        boolean commentsStartFound = false;
        int commentsEnd = commentsText.length() - 1;
        while (commentsStart <= commentsEnd) {
            boolean isWhitespace;
            if (KotlinIntrinsics.h(commentsText.charAt(!commentsStartFound ? commentsStart : commentsEnd), 32) <= 0) {
                isWhitespace = true;
            } else {
                isWhitespace = false;
            }
            if (!commentsStartFound) {
                if (!isWhitespace) {
                    commentsStartFound = true;
                } else {
                    commentsStart++;
                }
            } else if (isWhitespace) {
                commentsEnd--;
            } else {
                break;
            }
        }
        String comments = StringSlices.slice(commentsEnd, 1, commentsText, commentsStart);
        String drillType = "";
        // The spinner's label is compared with the text of each string resource and replaced by a
        // fixed English drill name for the server. A label matching none of them leaves drillType
        // empty.
        String selectedItem = ((Spinner) this.activity.findCachedViewById(ViewIds.evacuation_spn_report_for)).getSelectedItem().toString();
        if (KotlinIntrinsics.a(selectedItem, this.activity.getString(R.string.head_count))) {
            drillType = "Head Count";
        } else {
            if (KotlinIntrinsics.a(selectedItem, this.activity.getString(R.string.evacuation))) {
                drillType = "Evacuation";
            } else {
                if (KotlinIntrinsics.a(selectedItem, this.activity.getString(R.string.practice_fire_drill))) {
                    drillType = "Practice Fire Drill";
                } else {
                    if (KotlinIntrinsics.a(selectedItem, this.activity.getString(R.string.lock_down))) {
                        drillType = "Lock Down";
                    } else {
                        if (KotlinIntrinsics.a(selectedItem, this.activity.getString(R.string.bus_run))) {
                            drillType = "Bus Run";
                        }
                    }
                }
            }
        }
        EvacuationPresenter evacuationPresenter = this.activity.getPresenter();
        boolean isAppropriate = ((CustomCheckbox) this.activity.findCachedViewById(ViewIds.evacuation_cb_were_appropriate)).isChecked();
        KotlinIntrinsics.c(mediaUrl);

        // The UserNameSerializer adapter is registered for UserEntity, and the type token gives
        // Gson the list's element type, so each chosen person is written through that serializer.
        // The list becomes a JSON array, which getAsJsonArray below expects.
        JsonElement evacuationJson = new GsonBuilder().registerTypeAdapter(UserEntity.class, new UserNameSerializer()).create()
            .toJsonTree(evacuationList, new UserListTypeToken().getType());

        // Session values identify the sender and centre. The uploaded media URL goes in as
        // Signature, and the checkbox state goes in as AppropriateRecords.
        JsonObject evacuation = new JsonObject();
        evacuation.addProperty("Token", UserSession.getToken());
        evacuation.addProperty("UserId", UserSession.getUserId());
        evacuation.addProperty("Centre", UserSession.getCentreName());
        evacuation.addProperty("CentreId", UserSession.getCentreId());
        evacuation.addProperty("Location", location);
        evacuation.addProperty("AppropriateRecords", Boolean.valueOf(isAppropriate));
        evacuation.addProperty("Obstacles", obstacle);
        evacuation.addProperty("WhatWentWell", whatWentWell);
        evacuation.addProperty("TimeTaken", timeTaken);
        evacuation.addProperty("Debrief", debrief);
        evacuation.addProperty("OtherComments", comments);
        evacuation.addProperty("Signature", mediaUrl);
        evacuation.addProperty("DrillType", drillType);
        evacuation.add("EvacuationList", evacuationJson.getAsJsonArray());

        // The reply is handled by a RecordedCallback bound to the activity's presenter. Its
        // onResponse reports the outcome and clears the loading state, which this method leaves
        // on.
        JsonObject param = new JsonObject();
        f20.d(param, "evacuation", evacuation).dataApi.updateEvacuationPlan(param)
            .x(new RecordedCallback(evacuationPresenter));
    }
}
