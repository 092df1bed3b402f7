/*
 * Gson type token for a list of ReportEntity, kept past erasure.
 */
package app.config;

import au.com.dortelio.entity.ReportEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ReportListType extends TypeToken<List<? extends ReportEntity>> {
}
