package interstitial;

import android.app.Activity;
import android.content.Context;

import adcallback.LoadCallback;
import adrequest.AdLoadError;
import adrequest.AdLoadRequest;

/**
 * Stand-in for the mobile-ads SDK's interstitial ad. Ads load none: every load reports "no fill".
 */
public final class FullScreenAd {
    public static final int ERROR_NO_FILL = 3;

    private FullScreenAd() {
    }

    public static void load(Context context, String adUnitId, AdLoadRequest request, LoadCallback callback) {
        callback.onLoadFailed(new AdLoadError(ERROR_NO_FILL, "No ad to show."));
    }

    public void show(Activity activity) {
    }
}
