/*
 * The context argument is ignored.
 */
package adsservice;

import android.content.Context;

/**
 * Stand-in for the mobile-ads SDK's service helper under its renamed name. The ads SDK is not in
 * the build, so there is no ping service to bind: getPingService gives null.
 */
public final class ServiceUtil {
    public static PingService getPingService(Context context) {
        return null;
    }
}
