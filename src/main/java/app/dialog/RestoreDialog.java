package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.obvenor.gostory.R;

/**
 * Tells the user an earlier purchase is unfinished; its one button starts the restore through the
 * listener.
 */
public class RestoreDialog extends AlertDialog {

    public Listener listener;

    public RestoreDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.restore_purchase_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.restore_purchase_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public interface Listener {
        void onConfirm();
    }
}
