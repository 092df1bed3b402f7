package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for a mobile-ads SDK internal under its renamed name: makes the components that load an ad of a format: a the loader, b its configuration. */
public interface nl1 {
    Components a(el1 format, Context context, yk1 request, h9_2 listener);

    final class Components {
        public final Object a;
        public final Object b;

        public Components(Object a, Object b) {
            this.a = a;
            this.b = b;
        }
    }
}
