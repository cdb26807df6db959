package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's small modal dialog. Shown plainly with no listener and no texts it is a loading
 * spinner; with texts or a listener it asks for a choice: cancel calls the listener's onCancel,
 * confirm its onConfirm, and either closes it. Its callers hand the texts over in their own orders
 * (setTexts, showConfirm, show), each with the heading, the message and the two answers.
 */
public class LoadingDialog extends Dialog {

    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    public DialogListener listener;
    /** The listener under the name RechargeController sets; used when listener is unset. */
    public DialogListener dialogListener;

    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView cancelText;
    public final TextView confirmText;
    public final LinearLayout buttonLayout;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        progressBar = new ProgressBar(context);
        root.addView(progressBar);

        titleText = new TextView(context);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(17);
        titleText.setGravity(Gravity.CENTER);
        root.addView(titleText);

        messageText = new TextView(context);
        messageText.setTextColor(Color.DKGRAY);
        messageText.setTextSize(14);
        messageText.setGravity(Gravity.CENTER);
        messageText.setPadding(0, padding / 2, 0, 0);
        root.addView(messageText);

        buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setPadding(0, padding, 0, 0);
        cancelText = newButton(context, padding, android.R.string.cancel);
        confirmText = newButton(context, padding, android.R.string.ok);
        buttonLayout.addView(cancelText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttonLayout.addView(confirmText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttonLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (answer() != null) {
                    answer().onCancel();
                }
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (answer() != null) {
                    answer().onConfirm();
                }
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** The listener that takes the answer: listener, else dialogListener. */
    private DialogListener answer() {
        return listener != null ? listener : dialogListener;
    }

    private static TextView newButton(Context context, int padding, int textRes) {
        TextView button = new TextView(context);
        button.setText(textRes);
        button.setTextSize(15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, padding / 2, 0, padding / 2);
        return button;
    }

    /**
     * Shows the dialog as a question: title, message and the two button labels. An empty text
     * keeps its default (or hides the title/message).
     */
    public void setTexts(String title, String content, String cancel, String confirm) {
        titleText.setText(title);
        messageText.setText(content);
        if (!TextUtils.isEmpty(cancel)) {
            cancelText.setText(cancel);
        }
        if (!TextUtils.isEmpty(confirm)) {
            confirmText.setText(confirm);
        }
        setCancelable(false);
        show();
    }

    /** Shows the question with the message first, then its heading (the reader's add-to-library question). */
    public void showConfirm(String content, String title, String cancel, String confirm) {
        setTexts(title, content, cancel, confirm);
    }

    /** Shows the question with the cancel answer before the message (the web page's certificate tip). */
    public void show(String title, String cancel, String content, String confirm) {
        setTexts(title, content, cancel, confirm);
    }

    @Override
    public void show() {
        boolean question = answer() != null || !TextUtils.isEmpty(titleText.getText())
                || !TextUtils.isEmpty(messageText.getText());
        progressBar.setVisibility(question ? View.GONE : View.VISIBLE);
        titleText.setVisibility(TextUtils.isEmpty(titleText.getText()) ? View.GONE : View.VISIBLE);
        messageText.setVisibility(TextUtils.isEmpty(messageText.getText()) ? View.GONE : View.VISIBLE);
        buttonLayout.setVisibility(question ? View.VISIBLE : View.GONE);
        super.show();
    }
}
