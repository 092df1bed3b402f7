/*
 * Every wait here goes through idleUntil, which advances the main looper and gives other threads
 * real time to run; tap, shown, nextStartedActivity and runService are all built on it. launch and
 * logIn chain screens together by taking the intent the app started and building that activity
 * from it. shot and texts read a screen back, for pictures and for assertions.
 */
package au.com.dortelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.resources2.ViewIds;
import prefs.AppPrefs;
import au.com.dortelio.ui.camera.CameraActivity;
import au.com.dortelio.ui.view.DrawableEditText;

/**
 * What the tests and the start command share: fresh settings for each test (the app keeps them in
 * a static), running the main looper until something happened, the next screen the app started,
 * and a screen's picture.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Points AppPrefs at this test's application, emptied. */
    public static void freshPrefs() {
        Context context = RuntimeEnvironment.getApplication();
        AppPrefs.preferences = context.getSharedPreferences(context.getPackageName(), 0);
        // commit, not apply, writes the clearing at once, so nothing from the previous test is
        // read back; the editor is made afterwards, so the app's writes go through this
        // preferences object.
        AppPrefs.preferences.edit().clear().commit();
        AppPrefs.editor = AppPrefs.preferences.edit();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, for up to 20 s. */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, while each round moves the looper clock 100 ms; with at
        // least 10 ms of sleep per round, 20 s allows at most about 2000 rounds, or some 200 s of
        // looper time.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                // The sleep gives threads outside the looper, such as network calls, real time to
                // finish between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent nextStartedActivity() {
        // The one-element array lets the lambda hand out the intent it found, because a captured
        // local must be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so each call yields the next start in
        // order, and an earlier start nobody claimed comes before a newer one.
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the next start of that service the app asked for, as the system would (Robolectric runs none). */
    public static void runService(Class<? extends android.app.IntentService> type) {
        Intent[] next = new Intent[1];
        // Starts of other services are also taken off the queue while waiting, so they are skipped
        // for good.
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        // The service runs its whole life (create, handleIntent, destroy) on this thread; the idle
        // afterwards lets the main looper run whatever it posted.
        Robolectric.buildIntentService(type, next[0]).create().handleIntent().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view as a user would, once the screen shows it: it must be shown on screen and enabled. */
    public static void tap(View view) {
        try {
            idleUntil(() -> view.isShown() && view.isEnabled());
        } catch (AssertionError timedOut) {
            // The views it lies in, a hidden one marked, say why it is not shown.
            StringBuilder parents = new StringBuilder();
            for (android.view.ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
                parents.append(" <- ").append(parent);
                if (parent instanceof View && ((View) parent).getVisibility() != View.VISIBLE) {
                    parents.append(" [hidden]");
                }
            }
            throw new AssertionError("Not shown or not enabled: " + view + parents);
        }
        view.performClick();
    }

    /** The view of the screen with that id that is shown, once it is (a screen that hosts a fragment keeps a hidden toolbar of its own). */
    public static View shown(Activity activity, int id) {
        View[] found = new View[1];
        idleUntil(() -> (found[0] = shown(activity.getWindow().getDecorView(), id)) != null);
        return found[0];
    }

    private static View shown(View view, int id) {
        // isShown also requires every ancestor to be visible, so a match inside a hidden parent is
        // skipped even though the search still walks into it; the first shown match in child order
        // wins.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The camera screen that caller started for a result: the picture in its gallery is picked and handed back to caller. */
    public static void pickFromGallery(Activity caller, Intent cameraIntent) {
        CameraActivity camera = launch(CameraActivity.class, cameraIntent);
        tap(camera.findViewById(ViewIds.camera_btn_gallery));
        RecyclerView gallery = camera.galleryFragment.requireView().findViewById(ViewIds.gallery_recycler_view);
        // Exactly one thumbnail must be laid out; a gallery holding more items waits until the
        // timeout.
        idleUntil(() -> gallery.getChildCount() == 1);
        tap(gallery.getChildAt(0).findViewById(ViewIds.item_gallery_imv_thumb));
        tap(camera.galleryFragment.requireView().findViewById(ViewIds.toolbar_btn_right));
        idleUntil(camera::isFinishing);
        // receiveResult finds the caller's pending request by this intent, so cameraIntent must be
        // the very intent that caller started.
        shadowOf(caller).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Creates, starts, resumes and shows the activity for that intent (null: a plain one). */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        Intent start = intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), type);
        // setup runs create through resume and makes the window visible; the idle afterwards lets
        // what onResume posted run before the caller looks at the screen.
        T activity = Robolectric.buildActivity(type, start).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Fills in the login form of the sign-in screen, submits it and opens the screen it leads to. */
    public static Activity logIn(Activity auth, String email, String password) throws ClassNotFoundException {
        submitLogin(auth, email, password);
        Intent next = nextStartedActivity();
        // The next screen's class comes from the intent's component by name, so whatever the login
        // leads to gets launched; asSubclass fails if that class is not an Activity.
        return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Fills in the login form of the sign-in screen and submits it. */
    public static void submitLogin(Activity auth, String email, String password) {
        ((DrawableEditText) auth.findViewById(ViewIds.login_edt_username)).getInputView().setText(email);
        ((DrawableEditText) auth.findViewById(ViewIds.login_edt_password)).getInputView().setText(password);
        tap(auth.findViewById(ViewIds.login_btn_go));
    }

    /** Saves the activity's window as target/screens/<name>.png. */
    public static File shot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // An unlaid window measures 0, so 720 by 1280 is used instead, which is the pixel size of
        // the 360 by 640 dp xhdpi window at a factor of 2.
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The folder is relative to the working directory, and a shot with a name already used
        // overwrites the old file.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The texts of the view and the text views below it, in order. */
    public static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> found = new java.util.ArrayList<>();
        // TextView covers its subclasses, buttons, edit texts and check boxes among them;
        // visibility is not checked, so hidden texts are listed too, depth-first in child order.
        if (view instanceof android.widget.TextView) {
            found.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
