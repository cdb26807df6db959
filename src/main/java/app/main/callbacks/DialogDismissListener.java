package app.main.callbacks;

import android.content.DialogInterface;

import com.obvenor.gostory.ui.main.MainActivity;

/**
 * After the first-login gift dialog closes, Main goes on with a pulled book (or the popups).
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.handlePullUpStory();
    }
}
