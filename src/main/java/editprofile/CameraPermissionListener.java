/*
 * Passes a permission result to the edit-profile screen: a grant calls openCamera on the activity,
 * and a denial only shows a toast and leaves the screen unchanged.
 */
package editprofile;

import app.core.PermissionHelper;
import app.download.AppUtils;

import com.obvenor.gostory.ui.profile.EditProfileActivity;

/**
 * Opens the camera once the camera permission is granted.
 */
public class CameraPermissionListener implements PermissionHelper.PermissionCallback {
    public final EditProfileActivity activity;

    public CameraPermissionListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.openCamera();
    }

    @Override
    public void onDenied() {
        AppUtils.showToast("Camera permission is required to take a picture");
    }
}
