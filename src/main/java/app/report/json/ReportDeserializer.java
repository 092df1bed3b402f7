/*
 * Deserializes a report with a plain Gson, then normalizes two fields whose JSON shape varies.
 * "bottle" arrives as an array or a string, and "bottletime" as a date object or a time string.
 * Array elements are parsed through a Gson that registers this same deserializer, so nested
 * reports get the same treatment.
 */
package app.report.json;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ui.KotlinIntrinsics;

public final class ReportDeserializer implements JsonDeserializer<ReportEntity> {

    @Override
    public ReportEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        KotlinIntrinsics.checkNotNullParameter(json, "json");
        KotlinIntrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        // The plain Gson has no adapters, so this parse does not recurse; it fills every field
        // whose shape is fixed.
        ReportEntity report = new Gson().fromJson(json, typeOfT);

        // "bottle" comes either as a list of bottle reports or as a plain string
        if (json.getAsJsonObject().has("bottle")) {
            if (json.getAsJsonObject().get("bottle").isJsonArray()) {
                GsonBuilder builder = new GsonBuilder();
                // Nested bottle reports pass through this class again; the recursion stops at
                // elements that have no bottle array.
                builder.registerTypeAdapter(ReportEntity.class, new ReportDeserializer());
                Gson gson = builder.create();
                Type listBottleType = new BottleListTypeToken().getType();
                List<ReportEntity> list = (List<ReportEntity>) gson.fromJson(json.getAsJsonObject().get("bottle"), listBottleType);
                report.setBottles(list);
            } else {
                // A JSON object or a JSON null here makes getAsString throw.
                report.setBottle(json.getAsJsonObject().get("bottle").getAsString());
            }
        }
        // "bottletime" comes either as a date object or as a time string
        if (json.getAsJsonObject().has("bottletime")) {
            if (json.getAsJsonObject().get("bottletime").isJsonObject()) {
                // An object is mapped directly onto the date holder.
                BaseEntity.DateEntity dateEntity = new Gson().fromJson(json.getAsJsonObject()
                        .get("bottletime"), BaseEntity.DateEntity.class);
                report.setBottleTimeDate(dateEntity);
            } else {
                // Any parse failure is swallowed, so the bottle time date stays as the plain Gson
                // left it.
                try {
                    String time = json.getAsJsonObject().get("bottletime").getAsString();
                    // The string carries only a time of day, so the parsed Date falls on the epoch
                    // day in the default time zone, and getTime gives milliseconds from the epoch.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss a", Locale.US);
                    Date date = simpleDateFormat.parse(time);
                    KotlinIntrinsics.checkNotNull(date);
                    report.setBottleTimeDate(new BaseEntity().new DateEntity(date.getTime()));
                } catch (Exception e) {
                }
            }
        }

        ReportEntity result = report;
        KotlinIntrinsics.checkNotNullExpressionValue(result, "report");
        return result;
    }
}
