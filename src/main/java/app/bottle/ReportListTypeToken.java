/*
 * Carries the generic type List of ReportEntity so Gson serializes each element with the
 * registered adapter.
 */
package app.bottle;

import au.com.dortelio.entity.ReportEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ReportListTypeToken extends TypeToken<List<? extends ReportEntity>> {
}
