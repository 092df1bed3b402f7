/*
 * Gives Gson the runtime type of a list of report entities for parsing arrays.
 */
package app.report.json;

import au.com.dortelio.entity.ReportEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ReportListTypeToken extends TypeToken<List<? extends ReportEntity>> {
}
