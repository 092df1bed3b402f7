/*
 * Keeps the one Handler given at construction; it cannot be replaced later.
 */
package api.gac;

import android.os.Handler;

/**
 * Holds the handler that state changes are posted to.
 */
public class GacOwner {
    public final Handler handler;

    public GacOwner(Handler handler) {
        this.handler = handler;
    }
}
