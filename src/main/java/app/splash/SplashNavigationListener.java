/*
 * Adapts a SplashActivity to the NavigationAction interface. navigate hands the reload flag
 * captured at construction to the activity's clearChildDataAndNavigate. SplashNavigationRunnable
 * does the same as a Runnable.
 */
package app.splash;

import au.com.dortelio.ui.splash.SplashActivity;

import go.NavigationAction;

import ui.KotlinIntrinsics;

public final class SplashNavigationListener implements NavigationAction {

    public SplashNavigationListener(SplashActivity splashActivity, boolean reload) {
        this.activity = splashActivity;
        this.reload = reload;
    }

    @Override
    public final void navigate() {
        final SplashActivity activity = this.activity;
        boolean reload = this.reload;
        int i = SplashActivity.defaultIndex;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        activity.clearChildDataAndNavigate(reload);
    }

    public final SplashActivity activity;
    public final boolean reload;
}
