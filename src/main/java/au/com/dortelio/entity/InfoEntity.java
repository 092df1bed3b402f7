/*
 * Holds centre details or a document as parsed from JSON; it has no setters, so every value comes
 * from Gson, which maps the lowercase keys onto the camel-case fields through @SerializedName. A
 * document row uses only title and mediaUrl, and the other fields stay null unless the JSON
 * carries them.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Centre information (contact details, opening hours, UV alert, re-enrolment text and session
 * times). The same shape also carries a child's document (title, mediaUrl).
 */
public final class InfoEntity extends BaseEntity {
    private String name;
    private String title;
    private String email;
    private String phone;
    @SerializedName("afterhourcontact")
    private String afterHourContact;
    @SerializedName("operatinginfo")
    private String operatingInfo;
    /**
     * Opening and closing times are kept as the server's text; nothing here parses or checks them.
     */
    @SerializedName("openingtime")
    private String openingTime;
    @SerializedName("closingtime")
    private String closingTime;
    @SerializedName("centreaddress")
    private String centreAddress;
    private String logo;
    @SerializedName("websiteurl")
    private String websiteUrl;
    @SerializedName("facebookurl")
    private String facebookUrl;
    private String acecqa;
    private String uv;
    @SerializedName("welterexdetails")
    private String welteRexDetails;
    @SerializedName("sessiontimes")
    private List<String> sessionTimes;
    @SerializedName("mediaurl")
    private String mediaUrl;

    public final String getName() {
        return this.name;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getAfterHourContact() {
        return this.afterHourContact;
    }

    public final String getOperatingInfo() {
        return this.operatingInfo;
    }

    public final String getOpeningTime() {
        return this.openingTime;
    }

    public final String getClosingTime() {
        return this.closingTime;
    }

    public final String getCentreAddress() {
        return this.centreAddress;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getWebsiteUrl() {
        return this.websiteUrl;
    }

    public final String getFacebookUrl() {
        return this.facebookUrl;
    }

    public final String getAcecqa() {
        return this.acecqa;
    }

    public final String getUv() {
        return this.uv;
    }

    public final String getWelteRexDetails() {
        return this.welteRexDetails;
    }

    public final List<String> getSessionTimes() {
        return this.sessionTimes;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }
}
