package assetdelivery;

import android.content.Context;

/** Stand-in for Play asset delivery's context provider under its renamed name. */
public interface ContextProvider {
    Context getContext();
}
