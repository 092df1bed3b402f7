/*
 * Holds the rendered text and featured image of one nested news object as Gson reads them;
 * imageUrl is the only field with a setter, so it is the one value written after parsing.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A nested object of a news article: rendered holds the text of a title or excerpt, featuredImage
 * holds the image as a JSON string, and imageUrl the address read out of it on the device.
 */
public final class NewsChild extends BaseEntity {
    private String rendered;
    @SerializedName("featuredimage")
    private String featuredImage;
    @SerializedName("imageurl")
    private String imageUrl;

    public final String getRendered() {
        return this.rendered;
    }

    public final String getFeaturedImage() {
        return this.featuredImage;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
