/*
 * Serializes a report as one meal or daily-care entry, chosen by the mealType given to the
 * constructor. That mealType is compared with localized resource strings looked up through the
 * stored Context. The matching branch copies only that category's value and note into a new
 * entity; the identifying fields are nulled, and the source id is set as the post id. The Gson
 * tree is then stripped of unrelated keys, the "Bottle" key takes its value from "igooo", and
 * "CentreId" is added from the app preferences.
 */
package app.report.json;

import android.content.Context;
import android.content.SharedPreferences;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import prefs.AppPrefs;

import ui.KotlinIntrinsics;

public final class MealReportSerializer implements JsonSerializer<ReportEntity> {

    /**
     * Used only to look up the category labels; the serialize parameter with the same name is a
     * different object.
     */
    public final Context context;

    public final String mealType;

    public MealReportSerializer(Context context, String mealType) {
        this.context = context;
        this.mealType = mealType;
    }

    @Override
    public JsonElement serialize(ReportEntity info, Type typeOfSrc, JsonSerializationContext context) {
        KotlinIntrinsics.checkNotNullParameter(info, "info");
        KotlinIntrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        ReportEntity e = new ReportEntity();
        // mealType must equal one of these strings as resolved for the current locale; a value
        // that matches no branch leaves every category field unset.
        if (KotlinIntrinsics.areEqual(mealType, this.context.getString(R.string.morning_tea))) {
            e.setMorningTea(info.getMorningTeaText());
            e.setMorningTeaNote(info.getMorningTeaNote());
        } else if (KotlinIntrinsics.areEqual(mealType, this.context.getString(R.string.lunch_1)) ||
                KotlinIntrinsics.areEqual(mealType, this.context.getString(R.string.lunch))) {
            e.setLunch1(info.getLunch1Text());
            e.setLunch1Note(info.getLunch1Note());
        } else if (KotlinIntrinsics.areEqual(mealType, this.context.getString(R.string.lunch_2))) {
            e.setLunch2(info.getLunch2Text());
            e.setLunch2Note(info.getLunch2Note());
        } else if (KotlinIntrinsics.areEqual(mealType, this.context.getString(R.string.afternoon_tea))) {
            e.setAfternoonTea(info.getAfternoonTeaText());
            e.setAfternoonTeaNote(info.getAfternoonTeaNote());
        } else if (KotlinIntrinsics.areEqual(mealType, this.context.getString(R.string.dinner))) {
            e.setDinner(info.getDinnerText());
            e.setDinnerNote(info.getDinnerNote());
        } else if (KotlinIntrinsics.areEqual(mealType, this.context.getString(R.string.water))) {
            e.setWater(info.getWater());
        } else if (KotlinIntrinsics.areEqual(mealType, this.context.getString(R.string.milk))) {
            e.setMilk(info.getMilk());
        } else if (KotlinIntrinsics.areEqual(mealType, this.context.getString(R.string.daily_bottle))) {
            e.setBottle(info.getBottleText());
        } else if (KotlinIntrinsics.areEqual(mealType, this.context.getString(R.string.breakfast))) {
            e.setBreakfast(info.getBreakfastText());
            e.setBreakfastNote(info.getBreakfastNote());
        } else if (KotlinIntrinsics.areEqual(mealType, this.context.getString(R.string.daily_sunscreen_am))) {
            e.setSunScreenAm(info.getSunScreenAm());
        } else if (KotlinIntrinsics.areEqual(mealType, this.context.getString(R.string.daily_sunscreen_pm))) {
            e.setSunScreenPm(info.getSunScreenPm());
        } else if (KotlinIntrinsics.areEqual(mealType, this.context.getString(R.string.report_insect_repellent))) {
            e.setInsectRepellent(info.getInsectRepellent());
        } else if (KotlinIntrinsics.areEqual(mealType, this.context.getString(R.string.late_snack))) {
            e.setLateSnake(info.getLateSnakeText());
            e.setLateSnackNote(info.getLateSnackNote());
        }
        // Nulled fields are omitted by the default Gson output, so the entry carries no id, child,
        // centre or attendance date of its own.
        e.setId(null);
        e.setChild(null);
        e.setCentre(null);
        e.setChildId(null);
        e.setCentreId(null);
        e.setAttendanceDate(null);

        e.setPostId(info.getId());
        e.getPostId();
        JsonElement element = new Gson().toJsonTree(e);
        element.getAsJsonObject().remove("wake");
        element.getAsJsonObject().remove("isChecked");
        element.getAsJsonObject().remove("attending");
        // Keys that nulling cannot suppress are removed by their JSON names after conversion.
        element.getAsJsonObject().remove("Amount");
        element.getAsJsonObject().remove("incentre");
        element.getAsJsonObject().remove("childList");
        element.getAsJsonObject().remove("nappyrashcream");
        element.getAsJsonObject().remove("sunscreen");

        // "Water", "Milk" and "Bottle" are kept only for their own category.
        if (!KotlinIntrinsics.areEqual(mealType, this.context.getString(R.string.water))) {
            element.getAsJsonObject().remove("Water");
        }

        if (!KotlinIntrinsics.areEqual(mealType, this.context.getString(R.string.milk))) {
            element.getAsJsonObject().remove("Milk");
        }

        if (!KotlinIntrinsics.areEqual(mealType, this.context.getString(R.string.daily_bottle))) {
            element.getAsJsonObject().remove("Bottle");
        } else {
            // For the bottle category, the value under "igooo" is copied to "Bottle" before
            // "igooo" is removed below. If "igooo" is absent, get returns null and add stores a
            // JSON null.
            element.getAsJsonObject().add("Bottle", element.getAsJsonObject().get("igooo"));
        }

        // "igooo" is removed for every category, which is why the copy above must happen first.
        element.getAsJsonObject().remove("igooo");
        JsonObject jsonObject = element.getAsJsonObject();
        SharedPreferences preferences = AppPrefs.preferences;
        String centreId = null;
        // AppPrefs.preferences may be null; in that case, or when the key is unset, "CentreId" is
        // sent as an empty string.
        if (preferences != null) {
            centreId = preferences.getString("pref_centre_id", "");
        }
        jsonObject.addProperty("CentreId", centreId != null ? centreId : "");

        return element;
    }
}
