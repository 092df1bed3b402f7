package u;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for androidx.browser's CustomTabsIntent under its renamed name: a is the intent, and
 * a(context, uri) launches it like CustomTabsIntent.launchUrl.
 */
public final class g_2 {
    public final Intent a;

    public g_2(Intent intent) {
        this.a = intent;
    }

    public final void a(Context context, Uri uri) {
        a.setData(uri);
        context.startActivity(a);
    }
}
