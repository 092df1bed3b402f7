/*
 * One fixed instance holding a ServiceUtil.
 */
package adsruntime;

import adsservice.ServiceUtil;

/** Stand-in for the mobile-ads SDK's runtime holder under its renamed name: instance holds its helpers. */
public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();

    public final ServiceUtil serviceUtil = new ServiceUtil();

    private AdsRuntime() {
    }
}
