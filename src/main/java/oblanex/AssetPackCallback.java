/*
 * Callback operations through which a remote asset pack service returns results, descriptor lists,
 * progress and completion.
 */
package oblanex;

import android.os.Bundle;
import android.os.IInterface;

import java.util.ArrayList;

public interface AssetPackCallback extends IInterface {
   void onResult(Bundle result);

   void onListReady(ArrayList fileDescriptors);

   void onProgress(Bundle state, Bundle metadata);

   void onComplete(Bundle state, Bundle metadata);
}
