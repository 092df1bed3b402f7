/*
 * Gson type token for reading a JSON array as a list of ReportEntity.
 */
package app.dailyinfo;

import au.com.dortelio.entity.ReportEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ReportListType extends TypeToken<List<? extends ReportEntity>> {
}
