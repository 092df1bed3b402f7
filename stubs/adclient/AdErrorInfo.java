/*
 * Holds only a code and message.
 */
package adclient;

/** Stand-in for the mobile-ads SDK's ad error (AdError) under its renamed name: its code and message. */
public class AdErrorInfo {
    public final int code;
    public final String message;

    public AdErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
