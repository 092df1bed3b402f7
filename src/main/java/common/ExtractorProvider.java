/*
 * Puts several small callbacks in one class, with a type number kept from construction: an error
 * consumer that ignores its argument, a JsonReader hook that delegates to oh.a_2.b, factories that
 * return one new w_2 in an array, and a builder of n_2 from three Bundle ints.
 */
package common;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import gc.w_2;

import java.io.IOException;
import java.util.Map;

import sb.h_2;
import sb.n_2;

import vl.e_2;

import xb.l_2;

public final class ExtractorProvider implements e_2, h_2.a_2, l_2, oh.a_2.a_3 {
    public final int type;

    @Override
    public final void accept(Object obj) {
        // Both branches only cast to Throwable, so type changes nothing here; an argument that is
        // not a Throwable throws ClassCastException.
        switch (this.type) {
            case 0:
                Throwable it = (Throwable) obj;
                break;
            default:
                Throwable it2 = (Throwable) obj;
                break;
        }
    }

    @Override
    public final Object c(JsonReader jsonReader) throws IOException {
        return oh.a_2.b(jsonReader);
    }

    @Override
    public final xb.h_2[] g(Uri uri, Map map) {
        // The uri and map are ignored; each call makes a fresh array and a new w_2.
        return a();
    }

    public ExtractorProvider(int type) {
        this.type = type;
    }

    public final xb.h_2[] a() {
        return new xb.h_2[]{new w_2()};
    }

    @Override
    public final h_2 f(Bundle bundle) {
        // The keys are the base-36 forms of 0, 1 and 2, that is "0", "1" and "2"; a missing key
        // reads as 0, so an empty Bundle gives n_2(0, 0, 0).
        int value0 = bundle.getInt(Integer.toString(0, 36), 0);
        int value1 = bundle.getInt(Integer.toString(1, 36), 0);
        int value2 = bundle.getInt(Integer.toString(2, 36), 0);
        return new n_2(value0, value1, value2);
    }
}
