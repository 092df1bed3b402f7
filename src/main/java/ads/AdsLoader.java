/*
 * Starts loading a full-screen ad as soon as the loader is built, using an empty request and the
 * ad unit id from string resources; the callback keeps the loaded ad or clears it on failure.
 */
package ads;

import android.content.Context;

import adcallback.LoadCallback;

import adrequest.AdLoadError;
import adrequest.AdLoadRequest;

import au.com.dortelio.eikoh.R;

import interstitial.FullScreenAd;

public final class AdsLoader {

	/**
	 * Stays null until the load callback succeeds and after a failed load, so callers must check
	 * it before use.
	 */
	public FullScreenAd interstitialAd;

	public AdsLoader(Context context) {
		AdLoadRequest.Builder builder = new AdLoadRequest.Builder();
		AdLoadRequest adRequest = new AdLoadRequest(builder);
		FullScreenAd.load(context, context.getString(R.string.ads_full_screen_ads_id), adRequest, new LoadCallback() {
			@Override
			public final void onLoaded(Object obj) {
				FullScreenAd interstitialAd = (FullScreenAd)obj;
				AdsLoader.this.interstitialAd = interstitialAd;
			}

			@Override
			public final void onLoadFailed(AdLoadError error) {
				AdsLoader.this.interstitialAd = null;
			}
		});
	}
}
