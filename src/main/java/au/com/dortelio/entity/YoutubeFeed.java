/*
 * Gson maps the converted feed onto this one recursive type, so the same class serves as the outer
 * object, the feed and each entry. A caller reads getFeed().getEntry() and then getVideoId() on
 * each entry.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A channel's video feed read from its XML converted to JSON: the outer object holds feed, the feed
 * holds entry, one per video with its videoId. The names follow the feed's own tags.
 */
public final class YoutubeFeed extends BaseEntity {
    private YoutubeFeed feed;
    private List<YoutubeFeed> entry;
    /**
     * The key keeps the XML namespace prefix, so it must be given explicitly.
     */
    @SerializedName("yt:videoId")
    private String videoId;

    public final YoutubeFeed getFeed() {
        return this.feed;
    }

    public final List<YoutubeFeed> getEntry() {
        return this.entry;
    }

    public final String getVideoId() {
        return this.videoId;
    }
}
