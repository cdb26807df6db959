/*
 * Builds its layout in code: a vertical white LinearLayout that holds a centered title, a message
 * and a pink text button, padded by 16dp converted to pixels for the display density. showMessage
 * fills the three texts and shows the dialog, so the same instance can be reused for later
 * messages.
 */
package basedialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One-button message dialog. The button dismisses it and then tells callback.
 */
public class ErrorDialog extends Dialog {

    /**
     * This may stay null, and then the button only dismisses. It is read when the button is
     * clicked, so it can be set after construction.
     */
    public Callback callback;

    public final TextView titleText;
    public final TextView messageText;
    public final TextView confirmButton;

    public ErrorDialog(Context context) {
        super(context);
        // Converts 16dp to pixels, for example 48 px at density 3.0. The value pads the root and
        // the space above and below the message.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setTextColor(Color.BLACK);
        titleText.setGravity(Gravity.CENTER);
        messageText = new TextView(context);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageText.setPadding(0, pad, 0, pad);
        confirmButton = new TextView(context);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        confirmButton.setTextColor(Color.parseColor("#FF5BAC"));
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.onConfirm();
        });
        root.addView(titleText);
        root.addView(messageText);
        root.addView(confirmButton);
        setContentView(root);
    }

    public void showMessage(String title, String message, String buttonText) {
        titleText.setText(title);
        messageText.setText(message);
        confirmButton.setText(buttonText);
        show();
    }

    public interface Callback {
        void onConfirm();
    }
}
