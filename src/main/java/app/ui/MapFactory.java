/*
 * Groups small callbacks: apply joins cursor blobs into one byte array, f rebuilds a u0_2 from a
 * Bundle by reading each field under a key from u0_2.a, c derives a string from the app's
 * installer package name, and b, a and buildMap forward their argument, ignore it or return a new
 * empty map. No state is kept between calls, since the class has no fields.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.FirebaseCommonRegistrar;

import hd.j_2;
import hd.o_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import ob.u_2;

import sb.h_2;
import sb.k1_2;
import sb.l1_2;
import sb.u0_2;

public final class MapFactory
        implements u_2.a_2,
        h_2.a_2,
        o_2.b_2,
        li.f_2.a_2,
        o_2.a_2 {

    public MapFactory() {
    }

    /**
     * Both arguments are ignored, so this matches the no-argument constructor.
     */
    public MapFactory(tb.i_2.a_2 eventTime, Exception error) {
    }

    public static LinkedHashMap buildMap(
            Context context,
            String format) {
        // Throws only when context is null, using format as the name in the message; format is not
        // otherwise read.
        Intrinsics.checkNotNullParameter(context, format);
        return new LinkedHashMap();
    }

    // Joins the blob column of every row into a single byte array.
    @Override
    public final Object apply(Object obj) {
        // Rows are read from the cursor's current position onward, and the cursor is left after
        // the last row.
        Cursor cursor = (Cursor) obj;

        ArrayList blobList = new ArrayList();

        // Lengths are summed in the first pass so the result can be allocated once at its exact
        // size; rows of 3, 0 and 5 bytes give 8.
        int totalLength = 0;
        while (cursor.moveToNext()) {
            byte[] bytes = cursor.getBlob(0);
            blobList.add(bytes);
            totalLength += bytes.length;
        }

        byte[] result = new byte[totalLength];

        int offset = 0;
        // Blobs are copied in row order, so lengths 3, 0 and 5 start at offsets 0, 3 and 3; with
        // no rows the result is an empty array.
        for (int i = 0; i < blobList.size(); i++) {
            byte[] element = (byte[]) blobList.get(i);
            System.arraycopy(element, 0, result, offset, element.length);
            offset += element.length;
        }

        return result;
    }

    /**
     * Casts the argument to tb.i_2 and calls Z on it; any other type throws ClassCastException.
     */
    @Override
    public final void b(Object obj) {
        ((tb.i_2) obj).Z();
    }

    @Override
    public final h_2 f(Bundle bundle) {
        // Each field is read under the key u0_2.a gives for its index; absent object entries come
        // back as null.
        u0_2.a_2 builder = new u0_2.a_2();

        CharSequence value1 =
                bundle.getCharSequence(u0_2.a(0));
        builder.a = value1;

        CharSequence value2 =
                bundle.getCharSequence(u0_2.a(1));
        builder.b = value2;

        CharSequence value3 =
                bundle.getCharSequence(u0_2.a(2));
        builder.c = value3;

        CharSequence value4 =
                bundle.getCharSequence(u0_2.a(3));
        builder.d = value4;

        CharSequence value5 =
                bundle.getCharSequence(u0_2.a(4));
        builder.e = value5;

        CharSequence value6 =
                bundle.getCharSequence(u0_2.a(5));
        builder.f = value6;

        CharSequence value7 =
                bundle.getCharSequence(u0_2.a(6));
        builder.g = value7;

        Uri uri =
                (Uri) bundle.getParcelable(u0_2.a(7));
        builder.h = uri;

        byte[] byteArray = bundle.getByteArray(u0_2.a(10));

        // The code is boxed only when its key exists, so an absent key gives null rather than
        // getInt's default 0.
        Integer code =
                bundle.containsKey(u0_2.a(29))
                        ? Integer.valueOf(bundle.getInt(u0_2.a(29)))
                        : null;

        // Cloning keeps the built object from sharing the array held by the bundle.
        byte[] dataVal = byteArray != null ? byteArray.clone() : null;
        builder.k = dataVal;

        builder.l = code;

        Uri uri2 =
                (Uri) bundle.getParcelable(u0_2.a(11));
        builder.m = uri2;

        builder.x = bundle.getCharSequence(u0_2.a(22));

        builder.y = bundle.getCharSequence(u0_2.a(23));

        builder.z = bundle.getCharSequence(u0_2.a(24));

        builder.C = bundle.getCharSequence(u0_2.a(27));

        builder.D = bundle.getCharSequence(u0_2.a(28));

        builder.E = bundle.getCharSequence(u0_2.a(30));

        builder.F = bundle.getBundle(u0_2.a(1000));

        k1_2 deserializer =
                l1_2.C;

        // Nested bundles under u0_2.a(8) and u0_2.a(9) go through the same deserializer; a key
        // that maps to a null bundle leaves the field unset.
        if (bundle.containsKey(u0_2.a(8))) {
            Bundle msgBundle =
                    bundle.getBundle(u0_2.a(8));

            if (msgBundle != null) {
                builder.i =
                        (l1_2) deserializer.f(msgBundle);
            }
        }

        if (bundle.containsKey(u0_2.a(9))) {
            Bundle errorBundle =
                    bundle.getBundle(u0_2.a(9));

            if (errorBundle != null) {
                builder.j =
                        (l1_2) deserializer.f(errorBundle);
            }
        }

        // Primitive fields are set only when their key exists, so absent keys keep the builder's
        // own initial values instead of getInt's 0 or getBoolean's false.
        if (bundle.containsKey(u0_2.a(12))) {
            builder.n =
                    bundle.getInt(u0_2.a(12));
        }

        if (bundle.containsKey(u0_2.a(13))) {
            builder.o =
                    bundle.getInt(u0_2.a(13));
        }

        if (bundle.containsKey(u0_2.a(14))) {
            builder.p =
                    bundle.getInt(u0_2.a(14));
        }

        if (bundle.containsKey(u0_2.a(15))) {
            builder.q =
                    bundle.getBoolean(u0_2.a(15));
        }

        if (bundle.containsKey(u0_2.a(16))) {
            builder.r =
                    bundle.getInt(u0_2.a(16));
        }

        if (bundle.containsKey(u0_2.a(17))) {
            builder.s =
                    bundle.getInt(u0_2.a(17));
        }

        if (bundle.containsKey(u0_2.a(18))) {
            builder.t =
                    bundle.getInt(u0_2.a(18));
        }

        if (bundle.containsKey(u0_2.a(19))) {
            builder.u =
                    bundle.getInt(u0_2.a(19));
        }

        if (bundle.containsKey(u0_2.a(20))) {
            builder.v =
                    bundle.getInt(u0_2.a(20));
        }

        if (bundle.containsKey(u0_2.a(21))) {
            builder.w =
                    bundle.getInt(u0_2.a(21));
        }

        if (bundle.containsKey(u0_2.a(25))) {
            builder.A =
                    bundle.getInt(u0_2.a(25));
        }

        if (bundle.containsKey(u0_2.a(26))) {
            builder.B =
                    bundle.getInt(u0_2.a(26));
        }

        return new u0_2(builder);
    }

    @Override
    public final String c(
            Context context) {

        String pkgName =
                context.getPackageManager()
                        .getInstallerPackageName(
                                context.getPackageName());

        // getInstallerPackageName gives null when no installer is recorded, and that case yields
        // an empty string.
        return pkgName != null
                ? FirebaseCommonRegistrar.a(pkgName)
                : "";
    }

    /**
     * Ignores both arguments.
     */
    @Override
    public final void a(Object obj, j_2 flags) {
    }
}
