/*
 * Serves several unrelated roles through one class, and the constructor and interface method used
 * decide what primary and secondary hold. It can act as a Base64 text accumulator read out by
 * toString, or as a Glide encoder that hands a BitmapDrawable's bitmap, pooled, to another
 * encoder. It can also be a database callback that buffers a ping row and schedules its sending,
 * or a supplier of ContextBoundService objects. kind changes only toString; every other method
 * casts the two fields to the types it expects, so a mismatched instance fails with a
 * ClassCastException.
 */
package app.glide;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.RemoteException;
import android.util.Base64OutputStream;

import com.google.android.gms.internal.ads.dm1;
import com.google.android.gms.internal.ads.ea0;
import com.google.android.gms.internal.ads.fa0;
import com.google.android.gms.internal.ads.hi_2;
import com.google.android.gms.internal.ads.ii_2;
import com.google.android.gms.internal.ads.ji_2;
import com.google.android.gms.internal.ads.k92;
import com.google.android.gms.internal.ads.n41;
import com.google.android.gms.internal.ads.o41;
import com.google.android.gms.internal.ads.rq0;
import com.google.android.gms.internal.ads.tg2;
import com.google.android.gms.internal.ads.u70;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import adsruntime.AdsRuntime;
import adsservice.AdsLog;
import adsservice.PingService;
import adsservice.ServiceUtil;
import assetdelivery.ContextBoundService;
import assetdelivery.ContextProvider;
import assetdelivery.ServiceDependency;
import oblanex.Supplier;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import wrappers.ObjectHolder;

public final class GenericDelegate implements ResourceEncoder, ii_2, dm1, rq0, Supplier {
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * Sets up the Base64 accumulator: bytes written to secondary are encoded into the buffer in
     * primary, which starts at 4096 bytes and which toString later reads.
     */
    public GenericDelegate() {
        kind = 2;
        primary = new ByteArrayOutputStream(4096);
        secondary = new Base64OutputStream((ByteArrayOutputStream) primary, 10);
    }

    public GenericDelegate(final int kind,
                           final Object primary,
                           final Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Stores a string and a string array; kind 1 leaves toString at its default.
     */
    public GenericDelegate(final String s,
                           final String[] array) {
        this.kind = 1;
        this.primary = s;
        this.secondary = array;
    }

    @Override
    public Object c_5(Object db) {
        n41 pingStore = (n41)primary;
        o41 ping = (o41)secondary;
        SQLiteDatabase database = (SQLiteDatabase)db;
        // getClass() here only forces a NullPointerException when primary is null, before any row
        // is written.
        pingStore.getClass();
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", Long.valueOf(ping.a));
        contentValues.put("gws_query_id", ping.b);
        contentValues.put("url", ping.c);
        // The stored state is one less than the field value, e.g. d = 1 is written as 0.
        contentValues.put("event_state", Integer.valueOf(ping.d - 1));
        database.insert("offline_buffered_pings", null, contentValues);
        ServiceUtil helper = AdsRuntime.instance.serviceUtil;
        Context context = pingStore.C;
        PingService service = ServiceUtil.getPingService(context);
        // Scheduling is skipped when no ping service is available; a RemoteException is logged and
        // not rethrown, so the inserted row stays and the method still returns null.
        if (service != null) {
            try {
                service.scheduleOfflinePingSender(new ObjectHolder<>(context));
            } catch (RemoteException e) {
                AdsLog.log("Failed to schedule offline ping sender.", e);
            }
        }
        return null;
    }

    @Override
    public boolean encode(Object object,
                          File file,
                          Options options) {
        Resource resource = (Resource) object;
        BitmapPool pool = (BitmapPool)primary;
        // Unwraps the drawable's bitmap, pairs it with the pool in primary and lets the encoder in
        // secondary write it to the file; getEncodeStrategy consults that same encoder.
        return ((ResourceEncoder) secondary).encode(new PooledBitmapResource(((BitmapDrawable) resource.get()).getBitmap(), pool), file, options);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 2:
                // The Base64 stream is closed first so its remaining encoded bytes reach the
                // buffer before it is read; a failure is logged and whatever the buffer already
                // holds is still returned.
                try {
                    ((Base64OutputStream)secondary).close();
                }
                catch (IOException ex) {
                    u70.e("HashManager: Unable to convert to Base64.", ex);
                }
                try {
                    ((ByteArrayOutputStream)primary).close();
                    return ((ByteArrayOutputStream)primary).toString();
                }
                catch (IOException ex2) {
                    u70.e("HashManager: Unable to convert to Base64.", ex2);
                    return "";
                }
                finally {
                    // One-shot read: both fields are cleared afterwards, whether the read
                    // succeeded or not.
                    primary = null;
                    secondary = null;
                }
            default:
                return super.toString();
        }
    }

    @Override
    public EncodeStrategy getEncodeStrategy(final Options options) {
        return ((ResourceEncoder) this.secondary).getEncodeStrategy(options);
    }

    @Override
    public ji_2 zza() {
        ii_2 source = (ii_2)primary;
        byte[] secondary = (byte[])this.secondary;
        int y = ea0.Y;
        ji_2 inner = source.zza();
        // Combines the byte array in secondary and its length with the result of the source's own
        // zza.
        return new fa0(new hi_2(secondary), secondary.length, inner);
    }

    @Override
    public final void c(Object secondary) {
        ((tg2) secondary).s((k92) this.secondary);
    }

    @Override
    public final Object get() {
        Context context = ((ContextProvider) (Supplier) this.primary).getContext();
        Object dependency = ((Supplier) this.secondary).get();
        // A new service is built on each call, from the context of primary and the dependency
        // produced by secondary.
        return new ContextBoundService(context, (ServiceDependency) dependency);
    }
}
