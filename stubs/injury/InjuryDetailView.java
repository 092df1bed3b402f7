package injury;

import android.content.Context;

import org.joda.time.DateTimeZone;

import java.util.TimeZone;

/**
 * Stand-in for the Android initialiser of Joda-Time (joda-time-android's JodaTimeAndroid.init):
 * the Joda-Time library from Maven Central carries its own zone data, so init only sets Joda's
 * default zone to the device's.
 */
public final class InjuryDetailView {
    private InjuryDetailView() {
    }

    /**
     * The zone is set only once, so a later change of the device's zone never reaches Joda-Time
     * here. JodaTimeAndroid.init also registers a receiver that follows such changes.
     */
    public static void init(Context context) {
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()));
    }
}
