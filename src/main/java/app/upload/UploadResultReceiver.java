/*
 * Forwards every result delivered to this receiver to the callback held in listener, and drops the
 * result while listener is null. resultData is checked before the listener is read.
 */
package app.upload;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import ui.KotlinIntrinsics;

public final class UploadResultReceiver extends ResultReceiver {
  @Override
  public final void onReceiveResult(int resultCode, Bundle resultData) {
    KotlinIntrinsics.f(resultData, "resultData");
    // The field is read once into a local, so the null check and the call use the same callback.
    ResultCallback listener = this.listener;
    if (listener != null) {
      KotlinIntrinsics.c((Object) listener);
      listener.onResult(resultCode, resultData);
    }

  }

  public ResultCallback listener;

  public UploadResultReceiver(Handler handler) {
    super(handler);
  }

  public interface ResultCallback {
    void onResult(int resultCode, Bundle resultData);
  }
}
