package uk;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the RSS parser library's parser (com.prof.rssparser.Parser, not on this build's
 * class path), under the short name the app uses: reads an RSS 2.0 feed and reports its items to
 * the listener. The feed address is the parenting-news feed; the system property
 * eikoh.news.feed.url (set by the tests and the start command) replaces it.
 */
public class RssReader {
    public static final String DEFAULT_FEED_URL = "https://www.app-host.example/parentingnews/feed/";

    public RssListener listener;
    public String url;

    public RssReader() {
        String override = System.getProperty("eikoh.news.feed.url");
        this.url = override != null && !override.isEmpty() ? override : DEFAULT_FEED_URL;
    }

    /** Fetches the feed and hands the items, or the failure, to the listener. */
    public void read() {
        List<RssArticle> articles;
        try {
            articles = parse(fetch(url));
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess(articles);
        }
    }

    public String fetch(String address) throws IOException {
        Request request = new Request.Builder().url(address).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("Feed request failed: " + response.code());
            }
            return body.string();
        }
    }

    /** Reads the item elements of an RSS document. */
    public List<RssArticle> parse(String xml) throws Exception {
        List<RssArticle> articles = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(xml));
        RssArticle current = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("item".equalsIgnoreCase(name)) {
                    current = new RssArticle();
                } else if (current != null) {
                    if ("title".equalsIgnoreCase(name)) {
                        current.title = parser.nextText().trim();
                    } else if ("link".equalsIgnoreCase(name)) {
                        current.link = parser.nextText().trim();
                    } else if ("pubDate".equalsIgnoreCase(name)) {
                        current.date = parser.nextText().trim();
                    } else if ("description".equalsIgnoreCase(name)) {
                        current.description = parser.nextText().trim();
                        if (current.content == null) {
                            current.content = current.description;
                        }
                    } else if ("content:encoded".equalsIgnoreCase(name)) {
                        current.content = parser.nextText().trim();
                    } else if (("enclosure".equalsIgnoreCase(name) || "media:content".equalsIgnoreCase(name))
                            && current.image == null) {
                        current.image = parser.getAttributeValue(null, "url");
                    }
                }
            } else if (event == XmlPullParser.END_TAG && "item".equalsIgnoreCase(parser.getName()) && current != null) {
                articles.add(current);
                current = null;
            }
            event = parser.next();
        }
        return articles;
    }
}
