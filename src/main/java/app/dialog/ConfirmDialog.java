/*
 * An AlertDialog whose show(message, cancel, confirm) sets the text and both buttons and then
 * shows it; only confirm calls the listener, and cancel just closes.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with a cancel and a confirm button; only confirm reaches the listener.
 */
public class ConfirmDialog extends AlertDialog {

    public Listener listener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void show(String message, String cancelText, String confirmText) {
        setMessage(message);
        // With a null click listener the negative button only closes the dialog.
        setButton(BUTTON_NEGATIVE, cancelText, (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is read at click time, so it may be set after show; when it is
                // null, confirm only closes the dialog.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        show();
    }

    public interface Listener {
        void onConfirm();
    }
}
