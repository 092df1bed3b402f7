/*
 * Deserializes a child detail with a plain Gson, then repairs the bottle data inside the nested
 * daily information, because that data can arrive in two JSON shapes. When
 * "dailyinformation.bottle" is an array, each element is parsed through ReportDeserializer and the
 * resulting list is set as the bottles. Otherwise the value is read as a string into the single
 * bottle field. Payloads without that nested key are returned exactly as the plain Gson produced
 * them.
 */
package app.report.json;

import au.com.dortelio.entity.ChildDetailV2Entity;
import au.com.dortelio.entity.ReportEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

import ui.KotlinIntrinsics;

public final class ChildDetailDeserializer implements JsonDeserializer<ChildDetailV2Entity> {

    @Override
    public ChildDetailV2Entity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        KotlinIntrinsics.checkNotNullParameter(json, "json");
        KotlinIntrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        // The plain Gson has no adapters registered, so this parse does not call back into this
        // class.
        ChildDetailV2Entity detail = new Gson().fromJson(json, typeOfT);
        // Skipped if "dailyinformation" is absent or not an object, because get returns null for a
        // missing key.
        if (json.getAsJsonObject().has("dailyinformation") && json.getAsJsonObject().get("dailyinformation").isJsonObject()
                && json.getAsJsonObject().get("dailyinformation").getAsJsonObject().has("bottle")) {
            ReportEntity dailyInfo = detail.getDailyInformation();
            // If the plain parse produced no daily information, the bottle data is left as it is.
            if (dailyInfo != null) {
                // "bottle" comes either as a list of bottle reports or as a plain string
                if (json.getAsJsonObject().get("dailyinformation").getAsJsonObject().get("bottle").isJsonArray()) {
                    GsonBuilder builder = new GsonBuilder();
                    // Registering ReportDeserializer gives each array element its own bottle and
                    // bottle-time handling.
                    builder.registerTypeAdapter(ReportEntity.class, new ReportDeserializer());
                    Gson gson = builder.create();
                    Type listBottleType = new ReportListTypeToken().getType();
                    List<ReportEntity> list = (List<ReportEntity>) gson.fromJson(
                            json.getAsJsonObject().get("dailyinformation").getAsJsonObject().get("bottle"), listBottleType);
                    dailyInfo.setBottles(list);
                } else {
                    // A JSON object or a JSON null here makes getAsString throw.
                    dailyInfo.setBottle(json.getAsJsonObject().get("dailyinformation").getAsJsonObject().get("bottle").getAsString());
                }
            }

            detail.setDailyInformation(dailyInfo);
        }

        ChildDetailV2Entity result = detail;
        KotlinIntrinsics.checkNotNullExpressionValue(result, "detail");
        return result;
    }
}
