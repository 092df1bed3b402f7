/*
 * A final Handler whose only behaviour is binding to the given Looper.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Handler {
  public LooperHandler(Looper looper) {
    super(looper);
  }
}
