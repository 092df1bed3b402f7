/*
 * Opens the dialer for a tapped phone-number span. onClick puts tel: followed by the stored number
 * on a DIAL intent and starts it from the stored activity only when an app resolves it, so the
 * number is prefilled and not called.
 */
package app.postview.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import au.com.dortelio.mvvm.base.BaseActivity;
import ui.KotlinIntrinsics;

public final class PhoneClickSpan extends ClickableSpan {
    public final BaseActivity activity;
    public final String phone;

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        KotlinIntrinsics.checkNotNullParameter(widget, "widget");
        String str = this.phone;
        KotlinIntrinsics.checkNotNullExpressionValue(str, "email");
        Context context = this.activity;
        KotlinIntrinsics.checkNotNullParameter(context, "act");
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:".concat(str)));
        // Without a dialer the tap does nothing, where startActivity would otherwise throw.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public PhoneClickSpan(BaseActivity baseActivity, String str) {
        this.activity = baseActivity;
        this.phone = str;
    }
}
