/*
 * Pager adapter that supplies one PreviewFragment per entry of urls: c() reports the array length,
 * and m(i) builds a new fragment whose argument bundle carries urls[i] under "bundle_url", the key
 * that PreviewFragment.initViews reads back.
 */
package preview;

import android.os.Bundle;

import androidx.fragment.app.d0_2;
import androidx.fragment.app.o_2;
import androidx.fragment.app.FragmentManager;

import xm.i_2;

public final class PreviewPagerAdapter extends d0_2 {
    public final String[] urls;

    @Override
    public final int c() {
        return urls.length;
    }

    @Override
    public final o_2 m(int i) {
        int flag = PreviewFragment.DEFAULT_FLAG;
        // An index outside 0 to urls.length - 1 throws ArrayIndexOutOfBoundsException.
        String url = urls[i];
        i_2.f(url, "url");
        o_2 fragment = new PreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_url", url);
        fragment.a4(bundle);
        return fragment;
    }

    @Override
    public final CharSequence e(int i) {
        return null;
    }

    public PreviewPagerAdapter(FragmentManager fragmentManager, String[] urls) {
        super(fragmentManager);
        this.urls = urls;
    }
}
