package gd;

import android.content.Context;

/** Stand-in for ExoPlayer's DefaultDataSource.Factory under its renamed name. */
public final class q_2 {
    public final Context context;

    public q_2(Context context) {
        this.context = context;
    }
}
