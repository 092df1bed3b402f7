/*
 * Two abstract hooks.
 */
package adcallback;

import adrequest.AdLoadError;

/** Stand-in for the mobile-ads SDK's load callback. */
public abstract class LoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onLoadFailed(AdLoadError error);
}
