/*
 * Fragment holding a single banner ad. onCreateView inflates the banner layout, and onViewCreated
 * either hides the AdView or loads a default ad request into it, depending on an ads-off
 * preference.
 */
package au.com.dortelio.ui.admob;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import java.util.LinkedHashMap;

import com.google.android.gms.ads.AdRequest;

import prefs.AppPrefs;

import app.resources2.ViewIds;

import ui.KotlinIntrinsics;

public final class BannerAdsFragment extends Fragment {
    public final LinkedHashMap viewCache;

    @Override 
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        KotlinIntrinsics.f(view, "view");
        SharedPreferences sharedPreferences=AppPrefs.preferences;
        // Ads are hidden only when preferences exist and the flag is true. Missing preferences
        // fall through to loading an ad.
        if (sharedPreferences!=null ? sharedPreferences.getBoolean("PREF_CONFIG_FEATURE_ADS_OFF", false) : false) {
            ((AdView) view.findViewById(ViewIds.adView)).setVisibility(View.GONE);
            return;
        }
        // A builder with no options set gives a default request.
        AdRequest.Builder adRequestBuilder=new AdRequest.Builder();
        AdRequest adRequest=adRequestBuilder.build();
        ((AdView) view.findViewById(ViewIds.adView)).loadAd(adRequest);
    }

    @Override 
    public final void onDestroyView() {
        super.onDestroyView();
        // Empties the cache so it keeps no views from the destroyed hierarchy.
        this.viewCache.clear();
    }

    public BannerAdsFragment() {
        viewCache=new LinkedHashMap<>();
    }

    @Override 
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        KotlinIntrinsics.f(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(au.com.dortelio.eikoh.R.layout.layout_banner_ad, viewGroup, false);
    }
}
