package app.main.callbacks;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.obvenor.gostory.ui.main.MainVM;

/**
 * Reads the clipboard once Main's window exists and uploads any text (a copied book link).
 */
public class ClipboardReader implements Runnable {
    public final MainVM viewModel;
    public final Activity activity;

    public ClipboardReader(MainVM viewModel, Activity activity) {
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
                viewModel.uploadClipboard(text.toString());
            }
        } catch (Exception e) {
            // Reading the clipboard may be refused while the window has no focus.
            e.printStackTrace();
        }
    }
}
