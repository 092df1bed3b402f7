/*
 * Receives either the parsed report list or the request's failure.
 */
package app.config;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public interface ReportCallback {
    void onReportsLoaded(List<ReportEntity> list);

    void onFailure(Throwable th);
}
