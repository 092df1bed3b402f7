package ue;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Play services' zau handler under its renamed name: a Handler on the given looper. */
public class f_2 extends Handler {
    public f_2(Looper looper) {
        super(looper);
    }
}
