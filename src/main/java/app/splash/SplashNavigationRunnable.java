/*
 * Runs a SplashActivity's clearChildDataAndNavigate with the reload flag given at construction,
 * for code that takes a Runnable. SplashNavigationListener does the same through NavigationAction.
 */
package app.splash;

import au.com.dortelio.ui.splash.SplashActivity;

import ui.KotlinIntrinsics;

public final class SplashNavigationRunnable implements Runnable {

    public SplashNavigationRunnable(SplashActivity splashActivity, boolean reload) {
        this.activity = splashActivity;
        this.reload = reload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final SplashActivity activity = this.activity;
        boolean reload = this.reload;
        int i = SplashActivity.defaultIndex;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        activity.clearChildDataAndNavigate(reload);
    }

    public final SplashActivity activity;
    public final boolean reload;
}
