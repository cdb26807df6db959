/*
 * Handles the confirm button of a LoadingDialog. On Android 13 (TIRAMISU) and later it requests
 * the permission through the fragment's PermissionHelper and opens notification settings only if
 * the request is denied. On older versions it opens notification settings directly, and cancel
 * does nothing.
 */
package store;

import android.os.Build;

import app.core.PermissionHelper;
import app.device.DeviceInfo;

import dialog.LoadingDialog;

import com.obvenor.gostory.ui.store.StoreFragment;

/**
 * 确认后申请通知权限，或直接打开通知设置
 */
public class NotificationPermissionHandler implements LoadingDialog.DialogListener {

    public final StoreFragment fragment;

    public NotificationPermissionHandler(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The helper is created lazily and kept on the fragment, so later confirms reuse it.
            if (fragment.storeHelper == null) {
                fragment.storeHelper = new PermissionHelper();
            }
            fragment.storeHelper.requestPermissions(fragment.activity, 3, new PermissionHelper.PermissionCallback() {
                // Granting needs no further action here.
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied() {
                    // 权限被拒绝时跳转通知设置
                    DeviceInfo.openNotificationSettings(fragment.activity);
                }
            });
        } else {
            DeviceInfo.openNotificationSettings(fragment.activity);
        }
    }

    @Override
    public void onCancel() {

    }

}
