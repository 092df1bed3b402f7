/*
 * Server-side dispatcher for the asset pack extraction service. Code 2 reads a request Bundle and
 * a callback binder and passes both to the implementation's extraction handler. Code 3 clears the
 * storage root, but only when the caller passes both checks. Any other code returns false, so the
 * binder framework treats it as unhandled.
 */
package oblanex;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import packservice.ExtractionServiceImpl;
import packservice.FileCleaner;

public abstract class AssetPackExtractionServiceStub extends BinderStub {
   public AssetPackExtractionServiceStub() {
      super("com.google.android.play.core.oblanex.protocol.IAssetPackExtractionService");
   }

   @Override
   public final boolean onTransact(int code, Parcel data) {
      if (code != 2) {
         if (code != 3) {
            return false;
         } else {
            Bundle request = (Bundle)ParcelUtils.readParcelable(data, Bundle.CREATOR);
            IBinder binder = data.readStrongBinder();
            AssetPackCallbackProxy proxy;
            if (binder == null) {
               proxy = null;
            } else {
               // A callback object from the same process is reused directly. Otherwise the remote
               // binder is wrapped in a new proxy.
               IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.play.core.oblanex.protocol.IAssetPackExtractionServiceCallback");
               if (queryLocalInterface instanceof AssetPackCallbackProxy) {
                  proxy = (AssetPackCallbackProxy)queryLocalInterface;
               } else {
                  proxy = (new AssetPackCallbackProxy(binder));
               }
            }

            // The cast requires every concrete subclass to be ExtractionServiceImpl. Any other
            // subclass throws ClassCastException here.
            final ExtractionServiceImpl localStub = (ExtractionServiceImpl)this;
            localStub.logger.log("clearAssetPackStorage AIDL call", new Object[0]);
            // Storage is wiped only if both caller checks succeed. On rejection, an empty Bundle
            // goes back through onResult under code 3.
            if (CallerVerifier.isCallerAllowed(localStub.context) && CallerVerifier.isCallerVerified(localStub.context)) {
               FileCleaner.clear(localStub.storage.getRootDir());
               Bundle result = new Bundle();
               Parcel reply = proxy.obtainParcel();
               reply.writeInt(1);
               result.writeToParcel(reply, 0);
               // Code 4 reports a completed clear with an empty Bundle, which keeps it apart from
               // the code 3 rejection path.
               proxy.sendTransaction(reply, 4);
            } else {
               proxy.onResult(new Bundle());
            }
         }
      } else {
         Bundle request = (Bundle)ParcelUtils.readParcelable(data, Bundle.CREATOR);
         IBinder binder = data.readStrongBinder();
         AssetPackCallbackProxy proxy;
         if (binder == null) {
            proxy = null;
         } else {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.play.core.oblanex.protocol.IAssetPackExtractionServiceCallback");
            if (queryLocalInterface instanceof AssetPackCallbackProxy) {
               proxy = (AssetPackCallbackProxy)queryLocalInterface;
            } else {
               proxy = (new AssetPackCallbackProxy(binder));
            }
         }

         ((ExtractionServiceImpl)this).onExtractRequest(request, proxy);
      }

      return true;
   }
}
