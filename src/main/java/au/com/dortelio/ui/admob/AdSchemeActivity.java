/*
 * Activity that starts MainActivity with a fixed set of intent flags as soon as it is created. It
 * reuses the auth layout and keeps an id-to-view cache like the other activities.
 */
package au.com.dortelio.ui.admob;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.main.MainActivity;

import java.util.LinkedHashMap;

@SuppressLint("Registered")
public final class AdSchemeActivity extends BaseActivity {
    public final LinkedHashMap viewCache;

    public AdSchemeActivity() {
        viewCache=new LinkedHashMap<>();
    }

    @Override 
    public final void onCreate(Bundle bundle) {
        // super.onCreate must run before any other work in onCreate.
        super.onCreate(bundle);
        Intent intent=new Intent(this, MainActivity.class);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(268468224);
        startActivity(intent);
    }

    @Override
    public final View findCachedView(int i) {
        LinkedHashMap map=this.viewCache;
        View findViewById=(View) map.get(i);
        // Misses are not stored, so a missing id is searched again next time.
        if (findViewById==null) {
            findViewById=findViewById(i);
            if (findViewById!=null) {
                map.put(i, findViewById);
            } else {
                findViewById=null;
            }
        }
        return findViewById;
    }

    @Override
    public final int getLayoutResId() {
        return au.com.dortelio.eikoh.R.layout.activity_auth;
    }
}
