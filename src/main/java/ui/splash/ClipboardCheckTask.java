package ui.splash;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.obvenor.gostory.ui.splash.SplashVM;

import app.log.debug.DebugLog;
import app.rxbus.RxBus;

/**
 * Reads the clipboard once the splash window exists and hands any text to MainActivity, which
 * uploads it (sticky "UPLOAD_CLIPBOARD"), since the splash itself closes soon.
 */
public class ClipboardCheckTask implements Runnable {
    public final SplashVM viewModel;
    public final Activity activity;

    public ClipboardCheckTask(SplashVM viewModel, Activity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        try {
            ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager == null || !manager.hasPrimaryClip()) {
                return;
            }
            ClipData clip = manager.getPrimaryClip();
            if (clip == null || clip.getItemCount() <= 0) {
                return;
            }
            CharSequence text = clip.getItemAt(0).coerceToText(activity);
            if (!TextUtils.isEmpty(text)) {
                DebugLog.debug("clipboard: " + text);
                RxBus.RxBusHolder.INSTANCE.post(text.toString(), "UPLOAD_CLIPBOARD");
            }
        } catch (Exception e) {
            // Reading the clipboard may be refused while the window has no focus.
            e.printStackTrace();
        }
    }
}
