/*
 * Makes a link inside a message clickable. A YouTube-style address opens the in-app preview at the
 * matching entry of the view's comma-separated mediaUrl list. Any other address goes to
 * NavigatorHolder.Navigator.openPdfOrWebUrl, with the address passed as both of its arguments.
 */
package app.messageview;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.ui.view.messageview.MessageView;

import text.StringUtils;

import java.util.Iterator;
import java.util.regex.Pattern;

import app.config.NavigatorHolder;

import ui.KotlinIntrinsics;

public final class MessageLinkSpan extends ClickableSpan {

    public MessageLinkSpan(String str, MessageView messageView, BaseActivity baseActivity) {
        this.url = str;
        this.messageView = messageView;
        this.activity = baseActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        KotlinIntrinsics.checkNotNullParameter(view, "widget");
        String str = url;
        KotlinIntrinsics.checkNotNullExpressionValue(str, "url");
        if (Pattern.compile("(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+").matcher(str).find()) {
            MessageView messageView = this.messageView;
            String str2 = messageView.mediaUrl;
            if (str2 != null) {
                // i counts every entry of mediaUrl, YouTube or not, so the index sent is the
                // entry's position in the full list.
                Iterator it = StringUtils.split(str2, new String[]{","}).iterator();
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        return;
                    }
                    int i2 = i + 1;
                    String str3 = (String) it.next();
                    KotlinIntrinsics.checkNotNullParameter(str3, "url");
                    if (Pattern.compile("(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+").matcher(str3).find() && StringUtils.contains(str, str3, false)) {
                        Context context = messageView.getContext();
                        KotlinIntrinsics.checkNotNullExpressionValue(context, "context");
                        String str4 = messageView.mediaUrl;
                        if (str4 != null) {
                            Intent intent = new Intent(context, PreviewActivity.class);
                            // The whole media list goes to the preview, marked as not local,
                            // together with the position of the chosen entry.
                            intent.putExtra("intent_preview_media", str4);
                            intent.putExtra("intent_preview_is_local", false);
                            intent.putExtra("intent_preview_media_post", i);
                            context.startActivity(intent);
                            return;
                        }
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mMediaUrl");
                        throw null;
                    }
                    i = i2;
                }
            } else {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mMediaUrl");
                throw null;
            }
        } else {
            NavigatorHolder.Navigator.openPdfOrWebUrl(this.activity, str, str);
        }
    }

    public final BaseActivity activity;
    public final MessageView messageView;
    public final String url;
}
