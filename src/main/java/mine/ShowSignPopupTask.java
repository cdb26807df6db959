/*
 * Opens the sign-in popup web dialog on the mine screen. It stops if the activity is gone or
 * finishing, or if a popup is already showing or loading. Otherwise it creates a new dialog and
 * stores it on the fragment, then builds the sign_pop.html URL carrying the URL-encoded header
 * JSON and popFromProfile=1. It syncs the auth cookie for that URL and hands the dialog to
 * WebDialogLoader through AppUtils.runTask.
 */
package mine;

import android.text.TextUtils;

import app.core.UnityBridgeUtils;
import app.device2.DeviceHeaders;
import app.download.AppUtils;
import app.log.debug.DebugLog;
import app.text.AppStringUtils;
import app.webdialog.WebDialog;
import app.webdialog.WebDialogLoader;
import app.webdialog.WebDialogVariantA;

import com.obvenor.common.log.ALog;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.ui.mine.MineFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShowSignPopupTask implements Runnable {
    private final MineFragment fragment;

    public ShowSignPopupTask(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // Skip while a popup is already shown or still loading
        if (fragment.signInDialog != null && (fragment.signInDialog.isShowing() || fragment.signInDialog.loading)) {
            return;
        }
        // If the URL check below returns, this new dialog stays on the fragment unloaded; since it
        // is neither showing nor loading, a later run replaces it.
        fragment.signInDialog = new WebDialogVariantA((BaseActivity) fragment.activity);
        WebDialog dialog = fragment.signInDialog;
        String url = DeviceHeaders.getBaseUrl() + "other/sign/sign_pop.html";
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String json = DeviceHeaders.buildHeaderJson(null);
        // If encoding throws, the unencoded header JSON is used as is.
        try {
            json = URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ALog.e(e);
        }
        DebugLog.debug(AppStringUtils.newBuilderFromString("webview: ").append(dialog.source).append("__").append(url).toString());
        // The json parameter is appended first and popFromProfile second, each through
        // appendUrlParam.
        String fullUrl = AppUtils.appendUrlParam(AppUtils.appendUrlParam(url, "json", json), "popFromProfile", "1");
        // The cookie is synced before the dialog gets its URL and is loaded.
        UnityBridgeUtils.syncAuthCookie(fullUrl);
        DebugLog.debug("activityUrl=" + fullUrl);
        dialog.url = fullUrl;
        AppUtils.runTask(new WebDialogLoader(dialog));
    }
}
