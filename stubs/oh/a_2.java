package oh;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Stand-in for an animation library's JSON helpers (Lottie's JsonUtils) under its renamed name:
 * a_3 reads one value, b reads the next JSON value as plain Java values (Map, List, String,
 * Double, Boolean or null), d reads a number, or the first number of an array (valueFromObject).
 */
public final class a_2 {
    private a_2() {
    }

    public interface a_3<T> {
        T c(JsonReader reader) throws IOException;
    }

    public static Object b(JsonReader reader) throws IOException {
        return json.JsonTransform.parseObject(reader);
    }

    public static float d(JsonReader reader) throws IOException {
        if (reader.peek() == android.util.JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            float value = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            return value;
        }
        // Other tokens reach nextDouble, which takes numeric strings; Lottie throws for tokens
        // besides number and array.
        return (float) reader.nextDouble();
    }
}
