/*
 * Handles taps on a link inside post text. A tapped URL matching the YouTube pattern is looked up
 * among the post's comma-separated media URLs. The first media entry that also matches the pattern
 * and occurs inside the tapped URL opens the preview screen, which gets the whole media list and
 * that entry's index. Any other URL goes to the navigator's PDF-or-web opener.
 */
package app.postview.listeners;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Iterator;
import java.util.regex.Pattern;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.preview.PreviewActivity;
import app.config.NavigatorHolder;
import text.StringUtils;
import ui.KotlinIntrinsics;

public final class LinkClickSpan extends ClickableSpan {
    public final BaseActivity activity;
    public final String url;
    public final String urls;

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        KotlinIntrinsics.checkNotNullParameter(widget, "widget");
        String str = this.url;
        KotlinIntrinsics.checkNotNullExpressionValue(str, "url");
        // YouTube links open in the in-app preview at their position among the post's media
        boolean find = Pattern.compile("(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+")
                .matcher(str).find();
        BaseActivity baseActivity = this.activity;
        if (find) {
            String str2 = this.urls;
            Iterator<String> it = StringUtils.split(str2, new String[]{","}).iterator();
            int i = 0;
            while (it.hasNext()) {
                int i2 = i + 1;
                String next = it.next();
                KotlinIntrinsics.checkNotNullParameter(next, "url");
                if (Pattern.compile("(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+")
                        .matcher(next).find() && StringUtils.contains(str, next, false)) {
                    KotlinIntrinsics.checkNotNullParameter(baseActivity, "ctx");
                    Intent intent = new Intent(baseActivity, PreviewActivity.class);
                    intent.putExtra("intent_preview_media", str2);
                    intent.putExtra("intent_preview_is_local", false);
                    intent.putExtra("intent_preview_media_post", i);
                    baseActivity.startActivity(intent);
                    return;
                }
                i = i2;
            }
            // When no media entry matches, the tap does nothing; YouTube links never fall back to
            // the web opener.
            return;
        }
        NavigatorHolder.Navigator.openPdfOrWebUrl(baseActivity, str, str);
    }

    public LinkClickSpan(BaseActivity baseActivity, String str, String str2) {
        this.url = str;
        this.urls = str2;
        this.activity = baseActivity;
    }
}
