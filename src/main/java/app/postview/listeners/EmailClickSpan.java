/*
 * Turns a tapped email span into a compose-mail request. onClick builds a SENDTO intent whose data
 * is mailto: followed by the stored address, then starts it from the stored activity only when an
 * installed app can handle it.
 */
package app.postview.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import au.com.dortelio.mvvm.base.BaseActivity;
import ui.KotlinIntrinsics;

public final class EmailClickSpan extends ClickableSpan {
    public final BaseActivity activity;
    public final String email;

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        KotlinIntrinsics.checkNotNullParameter(widget, "widget");
        String str = this.email;
        KotlinIntrinsics.checkNotNullExpressionValue(str, "email");
        Context context = this.activity;
        KotlinIntrinsics.checkNotNullParameter(context, "act");
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:".concat(str)));
        // With no app to resolve the intent, startActivity would throw ActivityNotFoundException,
        // so the tap is ignored instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public EmailClickSpan(BaseActivity baseActivity, String str) {
        this.activity = baseActivity;
        this.email = str;
    }
}
