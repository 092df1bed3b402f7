/*
 * Checks that a parent can set a profile photo from the device gallery, from login through upload
 * to the stored user record. The test logs in, opens the settings tab and hands the profile row to
 * pickPhoto(). That helper adds a small PNG to the device media store, grants the camera and
 * storage permissions, chooses gallery in the photo dialog and answers the pick Intent with that
 * image's content URI. The test then runs ProfileUploadService itself, waits for the success
 * toast, and checks the picture address saved on the user. pickPhoto() has package visibility so
 * other tests can reuse it, and the PendingResults shadow is installed for this class.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.services.ProfileUploadService;
import au.com.dortelio.ui.AuthActivity;
import standin.Store;

/** Settings against the stand-in service: the user's profile photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PendingResults.class)
public class SettingsTest extends StandInTest {
    /** The parent's photo row: a gallery picture, cropped, stored and named as the parent's photo. */
    @Test
    public void parentChangesProfilePhotoFromGallery() throws Exception {
        // Logging in through AuthActivity with the parent's credentials returns the home activity
        // used for every later lookup.
        Activity home = AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
        // The bottom settings button loads the settings page inside home; the wait below covers
        // its asynchronous appearance.
        AppTestSupport.tap(home.findViewById(R.id.main_bottom_btn_setting));
        AppTestSupport.idleUntil(() -> home.findViewById(ViewIds.setting_ll_profile) != null);
        pickPhoto(home, home.findViewById(ViewIds.setting_ll_profile));
        // The upload service does not run by itself under Robolectric, so it is started here after
        // the crop.
        AppTestSupport.runService(ProfileUploadService.class);
        AppTestSupport.idleUntil(() -> home.getString(R.string.msg_post_success).equals(ShadowToast.getTextOfLatestToast()));
        // The user record u-parent must now carry the uploaded image's address in its picture
        // field.
        String address = Store.text(service.store.byId("users", "u-parent"), "picture");
        // The expected address ends in the user's id with a .jpg ending, so the stored file is
        // named after the parent.
        assertEquals("https://files.example/uploads/image/sunnyhill/parent/u-parent.jpg", address);
        // Checks that a file was actually stored at that address, not only that the field was set.
        AttendanceTest.assertStored(address);
    }

    /**
     * A picture on the device, picked from the gallery option of the photo dialog that the row
     * opens (camera and storage allowed); the crop follows.
     */
    static void pickPhoto(Activity host, View row) throws Exception {
        // The media store must be installed before an image can be added and before the gallery
        // result is resolved.
        DeviceMediaStore.install();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 30 bitmap compressed as PNG; the quality value has no effect because PNG is
        // lossless.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        DeviceMediaStore.addImage("photo.png", png.toByteArray());
        // With both permissions granted, the row opens the photo options dialog and no permission
        // prompt appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        AppTestSupport.tap(row);
        // Waits for a dialog that has the gallery option, because another dialog may have been the
        // latest one shown.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_image_options_tv_gallery) != null);
        Dialog options = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(options.findViewById(ViewIds.dialog_image_options_tv_gallery));
        // The gallery option must have started an activity for result; its Intent is read so the
        // result can be sent back to it.
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result points at image id 1 of the external images collection, which the app then
        // reads and crops.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));
    }
}
