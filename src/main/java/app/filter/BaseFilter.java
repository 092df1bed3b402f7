/*
 * One class stands behind many small interfaces. Each method casts target to the type it needs, so
 * the constructor and the object passed in decide which methods can be called without a
 * ClassCastException. Filter subclasses pass in a wrapped Filter2, and matches delegates to it.
 * The ByteBuffer constructor makes target a private slice that zza and a read, and kind 9 makes it
 * a route set for removeRoute.
 */
package app.filter;

import adclient.AdErrorInfo;

import app.analytics.LanguagePrefs;

import com.google.android.gms.internal.ads.aj0;
import com.google.android.gms.internal.ads.ak_2;
import com.google.android.gms.internal.ads.bk_2;
import com.google.android.gms.internal.ads.ck1;
import com.google.android.gms.internal.ads.dk1;
import com.google.android.gms.internal.ads.dm1;
import com.google.android.gms.internal.ads.e61;
import com.google.android.gms.internal.ads.h80;
import com.google.android.gms.internal.ads.hd0;
import com.google.android.gms.internal.ads.i5_2;
import com.google.android.gms.internal.ads.ml0;
import com.google.android.gms.internal.ads.pg0;
import com.google.android.gms.internal.ads.rg0;
import com.google.android.gms.internal.ads.rk1;
import com.google.android.gms.internal.ads.rx1;
import com.google.android.gms.internal.ads.sg0;
import com.google.android.gms.internal.ads.t71;
import com.google.android.gms.internal.ads.tp0;
import com.google.android.gms.internal.ads.vp0;
import com.google.android.gms.internal.ads.xj0;
import com.google.android.gms.internal.ads.xm_2;
import com.onesignal.r3_2;

import events.FilterEvent;

import okhttp3.Route;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import signing.DataSource;

import ui.KotlinIntrinsics;

public class BaseFilter implements
        Filter2,
        i5_2,
        dm1,
        vp0,
        hd0,
        rx1,
        DataSource {

    // Selects which of the shared behaviours this instance provides.
    public final int kind;
    /**
     * Fixed at construction, and no method checks its type before casting it.
     */
    public final Object target;

    @Override
    public final Object c_5(Object input) {
        // Each entry of response.b.c is routed by its key a. A key in registry.C goes to that
        // handler's d with the raw JSON, otherwise a key in registry.D gets the JSON as a string
        // map. Other keys are skipped, a key in both reaches only C, and the same response object
        // is returned.
        ml0 source = (ml0) this.target;
        dk1 response = (dk1) input;
        pg0 registry = source.d;
        Objects.requireNonNull(registry);
        for (ck1 entry : (List<ck1>) response.b.c) {
            if (((Map) registry.C).containsKey(entry.a)) {
                ((sg0) ((Map) registry.C).get(entry.a)).d(entry.b);
            } else if (((Map) registry.D).containsKey(entry.a)) {
                rg0 handler = (rg0) ((Map) registry.D).get(entry.a);
                JSONObject json = entry.b;
                HashMap values = new HashMap();
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // optString stores every value as a string, so {"n":1} becomes n -> "1".
                    String value = json.optString(key);
                    if (value != null) {
                        values.put(key, value);
                    }
                }
                handler.a(values);
            }
        }
        return response;
    }

    @Override
    public final String d() {
        // The cast only checks target's type; the result comes from r3_2.f alone.
        Object obj = this.target;
        ((LanguagePrefs) obj).getClass();
        return r3_2.f(r3_2.a, "PREFS_OS_LANGUAGE", "en");
    }

    @Override
    public final void h(Throwable th) {
        Object obj = this.target;
        // One AdErrorInfo is built here and used by both later calls, so d.b and rk1.b see the
        // same error.
        AdErrorInfo error = ((e61) obj).a.c().a(th);
        ((e61) obj).d.b(error);
        rk1.b(error.code, "DelayedBannerAd.onFailure", th);
    }

    public BaseFilter(int kind) {
        this.kind = kind;
        // Every kind but 9 gets the same xj0.a reference.
        if (kind != 9) {
            this.target = xj0.a;
            return;
        }
        // Kind 9 keeps a set of routes.
        this.target = new LinkedHashSet();
    }

    public BaseFilter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public BaseFilter(ByteBuffer byteBuffer) {
        kind = 1;
        // The slice starts at the buffer's current position, so position 10 and limit 110 give
        // capacity 100. Later moves of the caller's buffer do not change this slice's position or
        // limit.
        target = byteBuffer.slice();
    }

    @Override
    public final void c(Object listener) {
        // Only kind 3 takes the tp0 path; every other kind uses bk_2.
        switch (kind) {
            case 3:
                ((tp0) listener).T((xm_2) target);
                break;
            default:
                ((bk_2) listener).y((ak_2) target);
        }
    }

    @Override
    public final long zza() {
        return ((ByteBuffer) this.target).capacity();
    }

    @Override
    public final void a(MessageDigest[] digests, long offset, int size) {
        ByteBuffer slice;
        // The limit is set first because the position may not exceed it. Offset 16 and size 32 set
        // limit 48 and then position 16, giving a 32-byte slice. The lock stops concurrent calls
        // from interleaving on the shared buffer.
        synchronized (this.target) {
            ((Buffer) (ByteBuffer) this.target).limit(((int) offset) + size);
            ((Buffer) (ByteBuffer) this.target).position((int) offset);
            slice = ((ByteBuffer) this.target).slice();
        }
        for (MessageDigest digest : digests) {
            ((Buffer) slice).position(0);
            digest.update(slice);
        }
    }

    @Override
    public final void b(Object obj) {
        ((aj0) obj).b();
    }

    /**
     * Only kind 9 holds a set here, and removing an absent route does nothing.
     */
    public final synchronized void removeRoute(Route route) {
        KotlinIntrinsics.checkNotNullParameter(route, "route");
        ((Set) target).remove(route);
    }

    @Override
    public final void f(boolean selected) {
        h80 h80Var = (h80) target;
        if (selected) {
            h80Var.c();
        } else {
            h80Var.b(new t71(1, "Image Web View failed to load."));
        }
    }

    @Override
    public boolean matches(FilterEvent event) {
        // Subclasses reach the wrapped filter through super.matches.
        return ((Filter2) target).matches(event);
    }
}
