package uk;

/**
 * Stand-in for the RSS parser library's article (com.prof.rssparser.Article, not on this build's
 * class path), under the short name the app uses: one item of a feed.
 */
public class RssArticle {
    public String title;
    public String link;
    public String content;
    public String description;
    /** The item's pubDate text as the feed gives it. */
    public String date;
    public String image;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getPubDate() {
        return date;
    }

    public String getImage() {
        return image;
    }
}
