/*
 * Serializes a user as an object with two keys, "name" and "usertype". The name is taken from
 * whichever field matches the user type.
 */
package app.report.json;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ui.KotlinIntrinsics;

public final class UserNameSerializer implements JsonSerializer<UserEntity> {

    @Override
    public JsonElement serialize(UserEntity info, Type typeOfSrc, JsonSerializationContext context) {
        KotlinIntrinsics.checkNotNullParameter(info, "info");
        KotlinIntrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
        KotlinIntrinsics.checkNotNullParameter(context, "context");


        // An unknown or null type keeps the empty name. A "staff" user gets the staff name even if
        // the general name is set.
        String name = "";
        // The check is needed because a switch on a null String throws NullPointerException.
        if (info.getUserType() != null) {
            switch (info.getUserType()) {
                case  "visitor":
                    name = info.getName();
                    break;
                case "staff":
                    name = info.getStaffName();
                    break;
                case  "children":
                    name = info.getChild();
                    break;
            }
        }

        JsonObject json = new JsonObject();
        json.addProperty("name", name);
        // addProperty stores a JSON null when the type is null.
        json.addProperty("usertype", info.getUserType());

        return json;
    }
}
