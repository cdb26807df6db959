/*
 * Drives the profile editing screen under Robolectric against the test server, with a signed-in
 * test user. A nickname is typed into the dialog that the nickname row opens. An avatar is taken
 * through the camera permission and capture flow, and the save row uploads both. The second test
 * checks that the dialog rejects blank and two-letter names, and that leaving with nothing changed
 * finishes at once. tearDown clears the signed-in user so each test starts from its own sign-in.
 */
package com.obvenor.gostory.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.obvenor.gostory.databinding.ActivityEditProfileBinding;
import com.obvenor.gostory.ui.login.TestUser;
import com.obvenor.gostory.view.dialog.EditProfileDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import host.TestServer;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    /**
     * Runs after every test, passed or failed, because both tests sign a user in through TestUser.
     */
    @After
    public void tearDown() {
        TestUser.forget();
    }

    /** Opens the nickname dialog from the nickname row. */
    private static EditProfileDialog editName(ActivityEditProfileBinding binding) {
        // The nickname row is headerLayout. Tapping it shows the EditProfileDialog, which is then
        // taken as the latest dialog Robolectric recorded.
        binding.headerLayout.performClick();
        return (EditProfileDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void cameraAvatarAndNewNicknameAreUploaded() throws Exception {
        TestServer.use();
        TestUser.signedIn("Ann Lee");
        // setup() takes the activity through create, start and resume, so the title already shows
        // the signed-in name.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        ActivityEditProfileBinding binding = (ActivityEditProfileBinding) edit.binding;
        assertEquals("Ann Lee", binding.titleText.getText().toString());

        EditProfileDialog dialog = editName(binding);
        // The name is given with spaces around it, so the title check below shows that the saved
        // name is trimmed: "  Annie " becomes "Annie".
        dialog.editText.setText("  Annie ");
        dialog.saveButton.performClick();
        assertEquals("Annie", binding.titleText.getText().toString());

        // The image row opens a chooser list. Performing item 0 picks the camera, which first asks
        // for the CAMERA permission.
        binding.imageAction.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Robolectric does not answer permission requests by itself, so the grant is recorded and
        // the result callback is called by hand with GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera app writes its photo where it was asked to
        try (FileOutputStream out = new FileOutputStream(edit.imagePath)) {
            // A 64 by 64 JPEG gives the activity a real image to read from imagePath once the
            // capture result arrives.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivering RESULT_OK for the capture intent makes the activity take the photo at
        // imagePath as the new avatar.
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());

        // subtitleText is the save control. The upload goes to the test server, so the loop waits
        // up to ten seconds for the activity to finish.
        binding.subtitleText.performClick();
        assertTrue(TestServer.runUntil(edit::isFinishing, 10000));
        assertTrue(ShadowToast.showedToast("Save successful"));
        // The stored user info holds what the server accepted: the trimmed nickname, and an avatar
        // URL under the cdn avatar path.
        assertEquals("Annie", TestUser.info().get("nickname").getAsString());
        assertTrue(TestUser.info().get("avatar").getAsString().contains("/cdn/avatar/"));
    }

    @Test
    public void nicknameMustNotBeEmptyOrShort() throws Exception {
        TestServer.use();
        TestUser.signedIn("Ann Lee");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        ActivityEditProfileBinding binding = (ActivityEditProfileBinding) edit.binding;
        EditProfileDialog dialog = editName(binding);

        // Three spaces trim to an empty name, which gets the empty-name toast rather than the
        // length toast.
        dialog.editText.setText("   ");
        dialog.saveButton.performClick();
        // The toast may be posted after the click returns, so the loop lets queued work run until
        // one appears.
        TestServer.runUntil(() -> ShadowToast.getLatestToast() != null, 1000);
        assertEquals("Name cannot be empty", ShadowToast.getTextOfLatestToast());
        // Two characters fall below the 3 to 18 range. The dialog must stay open and the title
        // must keep the old name.
        dialog.editText.setText("Al");
        dialog.saveButton.performClick();
        TestServer.runUntil(() -> ShadowToast.showedToast("The name has a limit of 3 – 18 characters"), 1000);
        assertTrue(ShadowToast.showedToast("The name has a limit of 3 – 18 characters"));
        assertTrue(dialog.isShowing());
        assertEquals("Ann Lee", binding.titleText.getText().toString());

        // After both rejections the profile is unchanged, so the save row finishes the activity at
        // once, with no wait on the server.
        binding.subtitleText.performClick(); // nothing to save
        assertTrue(edit.isFinishing());
    }
}
