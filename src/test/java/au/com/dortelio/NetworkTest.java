/*
 * Runs CentreConfig.loadCentreConfig against the service held by StandInTest and checks what ends
 * up in AppPrefs. Both tests set pref_centre_id before the call because the request is made for
 * that centre. The done flag is set only by the callback, so it shows whether the success path
 * ran.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.CentreConfig;
import au.com.dortelio.ui.AuthActivity;
import prefs.AppPrefs;
import standin.ServiceStandIn;

/**
 * The network layer: CentreConfig's request leaves through DataApiClient over HTTP to the
 * stand-in service on this machine, and the answer reaches ConfigLoadCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest extends StandInTest {
    @Test
    public void centreConfigAnswerIsApplied() {
        AuthActivity activity = AppTestSupport.launch(AuthActivity.class, null);
        AppPrefs.putString("pref_centre_id", "c1");
        boolean[] done = {false};
        CentreConfig.loadCentreConfig(activity, false, () -> done[0] = true);
        // The answer arrives asynchronously, so the main looper is run until the callback flips
        // done[0].
        AppTestSupport.idleUntil(() -> done[0]);
        assertTrue(AppPrefs.preferences.getBoolean("PREF_CONFIG_UPLOAD_TAG_NQS", false));
        assertEquals("sunnyhill", AppPrefs.preferences.getString("pref_centre_alias", ""));
    }

    @Test
    public void unreachableServiceReachesTheErrorPath() {
        // Stopping the shared service makes the request fail. The field is given a freshly started
        // ServiceStandIn at the end of the test.
        service.stop();
        AuthActivity activity = AppTestSupport.launch(AuthActivity.class, null);
        AppPrefs.putString("pref_centre_id", "c1");
        boolean[] done = {false};
        CentreConfig.loadCentreConfig(activity, false, () -> done[0] = true);
        // The error path is recognised by a dialog being shown, not by the callback. The asserts
        // below then check that the callback never fired and that no config value was written.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(done[0]);
        assertFalse(AppPrefs.preferences.getBoolean("PREF_CONFIG_UPLOAD_TAG_NQS", false));
        service = ServiceStandIn.start();
    }
}
