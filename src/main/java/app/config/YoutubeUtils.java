/*
 * String helpers for YouTube links. One collects every YouTube URL found in free text into a
 * comma-separated string. The other extracts a video id from a single URL: by path for youtu.be
 * links, and by a lookbehind regex for other links.
 */
package app.config;

import android.annotation.SuppressLint;

import text.KotlinStringReplacer;
import text.StringUtils;
import ui.KotlinIntrinsics;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class YoutubeUtils {
    /**
     * Returns "" for null or empty text. Each entry is the whole matched URL (group 0), so "see
     * youtu.be/abc and youtube.com/embed/xyz" gives "youtu.be/abc,youtube.com/embed/xyz".
     */
    public static String extractVideoIds(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        String pattern = "(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+";
        Matcher m = Pattern.compile(pattern).matcher(text);
        StringBuilder sb = new StringBuilder();
        String separator = "";

        while (m.find()) {
            sb.append(separator);
            sb.append(StringUtils.trim(m.group()).toString());
            // The separator is set only after the first append, so the result has no leading
            // comma.
            separator = ",";
        }
        return sb.toString();
    }

    @SuppressLint("DefaultLocale")
    public static String extractVideoId(String url) {
        KotlinIntrinsics.checkNotNullParameter(url, "url");

        // The share suffix is removed first so it does not end up in the extracted id.
        String processedUrl = KotlinStringReplacer.replace(url, "&feature=youtu.be", "");
        Locale defaultLocale = Locale.getDefault();
        KotlinIntrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault()");
        String lowerCaseUrl = processedUrl.toLowerCase(defaultLocale);
        KotlinIntrinsics.checkNotNullExpressionValue(lowerCaseUrl, "this as java.lang.String).toLowerCase(locale)");

        // The lowercase copy is used only for this host test; the id is cut from the original-case
        // string.
        if (StringUtils.contains(lowerCaseUrl, "youtu.be", false)) {
            // Searching after any "://" skips the slashes of "http:" or "https:", so the id is
            // everything after the first path slash, query included.
            int schemeIndex = processedUrl.indexOf("://");
            int startIndex = processedUrl.indexOf("/", schemeIndex < 0 ? 0 : schemeIndex + 3) + 1;
            String result = processedUrl.substring(startIndex);
            KotlinIntrinsics.checkNotNullExpressionValue(result, "this as java.lang.String).substring(startIndex)");
            return result;
        }

        // The id runs from watch?v=, watch/, /videos/ or embed/ up to the first #, & or ?. For
        // example, ".../watch?v=abc&t=1" gives "abc". The regex runs on the original case, and
        // null is returned when no marker is found.
        String pattern = "(?<=watch\\?v=|watch/|/videos/|embed/)[^#&?]*";
        Matcher matcher = Pattern.compile(pattern).matcher(processedUrl);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return null;
        }
    }
}
