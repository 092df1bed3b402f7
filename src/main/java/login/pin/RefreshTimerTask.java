/*
 * Timer task that, on each tick, posts a kind-0 TaskRunnable to the given handler, so the panel
 * reload runs on the handler's thread.
 */
package login.pin;

import android.os.Handler;

import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {
    public final Handler handler;
    public final PinFragment fragment;

    public RefreshTimerTask(Handler handler2, PinFragment pinFragment) {
        this.handler = handler2;
        this.fragment = pinFragment;
    }

    @Override
    public final void run() {
        this.handler.post(new TaskRunnable(0, this.fragment));
    }
}
