/*
 * Holds small handlers that are used separately. apply turns any Throwable into a new empty
 * ArrayList, and accept ignores its Throwable. b calls c, R and z in that order on a tb.i_2, and f
 * restores a p0_2 from a Bundle.
 */
package app.children;

import android.os.Bundle;

import java.util.ArrayList;

import sb.n0_2;
import sb.p0_2;

// Shared callback object: each implemented method serves a different caller.
public final class SavedStateFactory implements vl.f_2, vl.e_2, sb.h_2.a_2, hd.o_2.a_2 {

    public SavedStateFactory() {
    }

    @Override
    public Object apply(final Object o) {
        final Throwable t = (Throwable) o;
        return new ArrayList();
    }

    @Override
    public void b(final Object o) {
        final tb.i_2 listener = (tb.i_2) o;
        listener.c();
        listener.R();
        listener.z();
    }

    public SavedStateFactory(final tb.i_2.a_2 value, final n0_2 empty, final vb.h_2 bind) {
    }

    @Override
    public void accept(final Object o) {
        final Throwable t = (Throwable) o;
    }

    @Override
    public sb.h_2 f(final Bundle bundle) {
        // Passes whether the int under p0_2.a(0) equals 0 to hd.a_2.b, with a missing key reading
        // as -1.
        hd.a_2.b(bundle.getInt(p0_2.a(0), -1) == 0);
        p0_2 restored;
        if (bundle.getBoolean(p0_2.a(1), false)) {
            restored = new p0_2(bundle.getBoolean(p0_2.a(2), false));
        }
        else {
            restored = new p0_2();
        }
        return restored;
    }
}
