/*
 * Client-side proxy for the extraction callback: onResult sends the result Bundle, flagged as
 * present, under transaction code 3.
 */
package oblanex;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AssetPackCallbackProxy extends RemoteProxy {
   public AssetPackCallbackProxy(IBinder binder) {
      super(binder, "com.google.android.play.core.oblanex.protocol.IAssetPackExtractionServiceCallback");
   }

   public final void onResult(Bundle result) {
      Parcel temp = super.obtainParcel();
      int marker = ParcelUtils.initMarker;
      temp.writeInt(1);
      result.writeToParcel(temp, 0);
      super.sendTransaction(temp, 3);
   }
}
