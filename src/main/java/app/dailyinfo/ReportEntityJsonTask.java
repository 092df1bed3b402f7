/*
 * Converts a list of ReportEntity objects into a Gson JsonArray when called. It registers a
 * MealReportSerializer, bound to the given context and meal type, as the Gson adapter for
 * ReportEntity, then serializes the whole list with the element type from ReportListType so each
 * entity goes through that serializer. ReportFragment.setTitle builds one from the adapter's items
 * and the filter label.
 */
package app.dailyinfo;

import android.content.Context;

import app.report.json.MealReportSerializer;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReportEntityJsonTask implements Callable<JsonArray> {
    public final Context context;
    public final String mealType;
    public final List<ReportEntity> entities;

    @Override
    public final JsonArray call() {
        JsonArray asJsonArray;
        Gson build = new GsonBuilder().registerTypeAdapter(ReportEntity.class, new MealReportSerializer(this.context, this.mealType)).create();
        Type type = new ReportListType().getType();
        JsonElement jsonTree = build.toJsonTree(this.entities, type);
        // If the entities list is null, Gson produces JsonNull rather than an array, so call
        // returns null and consumers must allow for it.
        if (!jsonTree.isJsonArray()) {
            asJsonArray = null;
        } else {
            asJsonArray = jsonTree.getAsJsonArray();
        }
        return asJsonArray;
    }

    public ReportEntityJsonTask(BaseActivity baseActivity, String mealType, ArrayList arrayList) {
        this.context = baseActivity;
        this.mealType = mealType;
        this.entities = arrayList;
    }
}
