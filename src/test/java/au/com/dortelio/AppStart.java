/*
 * Repeats one sign-in round per role inside a single test; each round relies on freshPrefs, not a
 * new process, to forget the round before it. Pictures are named by step, so 01-splash and
 * 02-login are written in both rounds and the staff round's files replace the parent's. Only the
 * 03 pictures carry the role and the screen reached.
 */
package au.com.dortelio;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.splash.SplashActivity;
import standin.ServiceStandIn;

/**
 * The start command (see README): starts the stand-in service, launches the app from
 * MyApplication and the launcher SplashActivity, signs in as the seeded parent and as the seeded
 * staff member, and saves a picture of each screen reached under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private ServiceStandIn service;

    @After
    public void tearDown() {
        // service stays null when ServiceStandIn.start threw, and then there is nothing to stop.
        if (service != null) {
            service.stop();
        }
    }

    @Test
    public void start() throws Exception {
        service = ServiceStandIn.start();
        signInFromStart("parent@example.com", "parent123", "parent");
        signInFromStart("staff@example.com", "staff123", "staff");
    }

    private void signInFromStart(String email, String password, String who) throws Exception {
        AppTestSupport.freshPrefs();
        Activity splash = AppTestSupport.launch(SplashActivity.class, null);
        AppTestSupport.shot(splash, "01-splash");
        // Whatever the splash starts is launched as AuthActivity, so this depends on the emptied
        // settings sending the splash to the login screen.
        Intent next = AppTestSupport.nextStartedActivity();
        AuthActivity auth = AppTestSupport.launch(AuthActivity.class, next);
        AppTestSupport.shot(auth, "02-login");
        Activity home = AppTestSupport.logIn(auth, email, password);
        // Lets the first requests of the screen (a parent's timeline) answer before the picture.
        long answered = System.currentTimeMillis() + 2000;
        AppTestSupport.idleUntil(() -> System.currentTimeMillis() > answered);
        // For a parent who reaches MainActivity, the picture is named 03-parent-MainActivity.
        AppTestSupport.shot(home, "03-" + who + "-" + home.getClass().getSimpleName());
        System.out.println("START reached " + home.getClass().getName() + " as " + who);
    }
}
