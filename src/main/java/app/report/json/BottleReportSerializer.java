/*
 * Serializes a report as a bottle-feed entry. It builds a new report that carries only the
 * source's id (as the post id), its amount and its note, plus the feeder id and bottle time given
 * to the constructor. It then drops several keys from the resulting JSON tree. Every report this
 * instance serializes gets the same feeder id and bottle time.
 */
package app.report.json;

import au.com.dortelio.entity.ReportEntity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ui.KotlinIntrinsics;

public final class BottleReportSerializer implements JsonSerializer<ReportEntity> {

    public final String fedById;

    public final String bottleTime;

    public BottleReportSerializer(String fedById, String bottleTime) {
        this.fedById = fedById;
        this.bottleTime = bottleTime;
    }

    @Override
    public JsonElement serialize(ReportEntity info, Type typeOfSrc, JsonSerializationContext context) {
        KotlinIntrinsics.checkNotNullParameter(info, "info");
        KotlinIntrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        // A new entity is built instead of editing the input, so the caller's report keeps its own
        // id and child data.
        ReportEntity e = new ReportEntity();
        e.setFedById(fedById);
        e.setPostId(info.getId());
        e.setBottleTime(bottleTime);
        e.setAmount(info.getAmount());
        e.setNote(info.getNote());

        // Nulling these fields keeps them out of the output, because a plain Gson omits null
        // fields by default.
        e.setId(null);
        e.setChild(null);
        e.setCentre(null);
        e.setChildId(null);
        e.setCentreId(null);
        e.setAttendanceDate(null);


        // Keys that nulling cannot suppress are removed from the tree by their JSON names after
        // conversion.
        JsonElement element = new Gson().toJsonTree(e);
        element.getAsJsonObject().remove("wake");
        element.getAsJsonObject().remove("isChecked");
        element.getAsJsonObject().remove("attending");
        element.getAsJsonObject().remove("Water");
        element.getAsJsonObject().remove("Milk");
        element.getAsJsonObject().remove("Bottle");
        element.getAsJsonObject().remove("incentre");
        element.getAsJsonObject().remove("childList");

        return element;
    }
}
