/*
 * Fetches the feed through DataApiClient.rxDataApi, pulls the video ids out with a regular
 * expression instead of an XML parser, and delivers the list to the attached view. Loading is
 * shown before the request and hidden on either outcome.
 */
package j7;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.mvp.BasePresenter;
import app.network.DataApiClient;
import au.com.dortelio.entity.YoutubeFeed;
import en.b0_2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the schooling online channel's video feed (an Atom XML document) and hands its videos to
 * the view, newest first as the feed lists them.
 */
public final class SchoolingOnlineViewModel extends BasePresenter<SchoolingOnlineView> {
    /**
     * Captures the id between the tags without surrounding spaces: "<yt:videoId> abc
     * </yt:videoId>" yields "abc".
     */
    private static final Pattern VIDEO_ID = Pattern.compile("<yt:videoId>\\s*([^<\\s]+)\\s*</yt:videoId>");

    public final void loadFeeds() {
        SchoolingOnlineView current = view;
        if (current != null) {
            current.showLoading();
        }
        // map comes before observeOn, so parsing runs on the io thread and only delivery runs on
        // the main thread.
        new DataApiClient().rxDataApi.getYoutubeFeed()
                .subscribeOn(Schedulers.io())
                .map(body -> parseFeed(((b0_2) body).text()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(feeds -> {
                    SchoolingOnlineView v = view;
                    if (v != null) {
                        v.hideLoading();
                        v.showYoutubeFeeds((List<YoutubeFeed>) feeds);
                    }
                }, error -> {
                    // A failure only hides loading; any list already shown is left as it is.
                    SchoolingOnlineView v = view;
                    if (v != null) {
                        v.hideLoading();
                    }
                });
    }

    /** One entry per {@code <yt:videoId>} of the feed, read under the feed's own tag name. */
    static List<YoutubeFeed> parseFeed(String xml) {
        List<YoutubeFeed> feeds = new ArrayList<>();
        Gson gson = new Gson();
        // A null body is scanned as an empty string, which gives an empty list.
        Matcher matcher = VIDEO_ID.matcher(xml == null ? "" : xml);
        while (matcher.find()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("yt:videoId", matcher.group(1));
            // Entries keep the order in which they match in the document.
            feeds.add(gson.fromJson(entry, YoutubeFeed.class));
        }
        return feeds;
    }
}
