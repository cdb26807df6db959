/*
 * Passes a permission result to the edit-profile screen: a grant calls openAlbum on the activity,
 * and a denial only shows a toast and leaves the screen as it was.
 */
package editprofile;

import app.core.PermissionHelper;
import app.download.AppUtils;

import com.obvenor.gostory.ui.profile.EditProfileActivity;

/**
 * Opens the album once the storage permission is granted.
 */
public class AlbumPermissionListener implements PermissionHelper.PermissionCallback {
    public final EditProfileActivity activity;

    public AlbumPermissionListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.openAlbum();
    }

    @Override
    public void onDenied() {
        AppUtils.showToast("Storage permission is required to choose a picture");
    }
}
