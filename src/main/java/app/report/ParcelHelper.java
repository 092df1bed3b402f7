/*
 * Groups small static helpers with one object that serves several callback interfaces at once. The
 * helpers throw on a zero argument flag, remap a float linearly and turn a state code into a name;
 * they share no state. As a listener-list event it calls notifyEvent on each listener, and as a
 * Bundle factory it rebuilds timeline period info from keyed values.
 */
package app.report;

import android.os.Bundle;

import app.ads.AdPlaybackInfo;
import app.listeners.FailureListener;
import app.mediasource.LoadInfo;
import app.mediasource.MediaData;
import app.player.BundleStorable;
import app.player.MediaTimeline;
import app.playerevents.PlayerEventListener;
import app.playerutil.ListenerList;
import rx.ValueConsumer;
import app.request.RequestContext;
import app.request.ResultMapper;
import app.sync.Sentinels;

import au.com.dortelio.entity.BaseEntity;

import java.io.IOException;

import ui.KotlinIntrinsics;

public final class ParcelHelper implements ValueConsumer, FailureListener, BundleStorable.Factory, ResultMapper, ListenerList.Event {
    public ParcelHelper() {
    }

    public ParcelHelper(PlayerEventListener.EventContext eventContext, LoadInfo loadInfo, MediaData mediaData, IOException exception, boolean flag) {
    }

    // Throws an IllegalArgumentException for the named parameter when the flag is zero.
    public static void checkArgument(int i, String str) {
        if (i == 0) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(KotlinIntrinsics.parameterMessage(str));
            KotlinIntrinsics.trimStackTrace(KotlinIntrinsics.class.getName(), illegalArgumentException);
            throw illegalArgumentException;
        }
    }

    // Shifts value by origin, scales it and adds offset.
    public static float lerp(float value, float origin, float scale, float offset) {
        // Example: value 5, origin 2, scale 3, offset 1 gives (5 - 2) * 3 + 1 = 10.
        return (value - origin) * scale + offset;
    }

    public static String stateName(int i) {
        // Codes 1 to 3 map to names; any other code, 0 included, returns the literal text "null",
        // not a null reference.
        return i == 1 ? "INITIALIZE" : i == 2 ? "SWITCH_TO_SOURCE_SERVICE" : i == 3 ? "DECODE_DATA" : "null";
    }

    @Override
    public final void onFailure(Exception exc) {
    }

    @Override
    public final void accept(Object obj) {
        BaseEntity baseEntity = (BaseEntity) obj;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerEventListener) obj).notifyEvent();
    }

    @Override
    public final Object map(RequestContext requestContext) {
        Object obj = Sentinels.NONE;
        return 403;
    }

    @Override
    public final BundleStorable fromBundle(Bundle bundle) {
        // Keys are base-36 strings of 0 to 4, i.e. "0" to "4". Each read falls back to its default
        // when the key is absent: index 0, a large negative start, position 0, placeholder false.
        int i = bundle.getInt(Integer.toString(0, 36), 0);
        long start = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
        long position = bundle.getLong(Integer.toString(2, 36), 0L);
        boolean placeholder = bundle.getBoolean(Integer.toString(3, 36));
        Bundle adBundle = bundle.getBundle(Integer.toString(4, 36));
        // A missing ad bundle yields the shared AdPlaybackInfo.EMPTY rather than null, so the
        // period always gets some ad info.
        AdPlaybackInfo adPlaybackInfo = adBundle != null ? (AdPlaybackInfo) AdPlaybackInfo.FACTORY.fromBundle(adBundle) : AdPlaybackInfo.EMPTY;
        MediaTimeline.PeriodInfo periodInfo = new MediaTimeline.PeriodInfo();
        // The first two arguments are passed as null; the remaining ones carry the values read
        // above.
        periodInfo.set(null, null, i, start, position, adPlaybackInfo, placeholder);
        return periodInfo;
    }
}
