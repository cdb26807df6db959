/*
 * Asks the user to confirm restarting either the whole book or the current chapter, with the
 * message chosen in the constructor from restartBook. Confirming dismisses the dialog and then
 * calls onConfirm with an empty string; closing only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;

import app.base.BaseDialog;

public class RestartDialog extends BaseDialog {

    public TextView messageView;
    public ImageView closeButton;
    public TextView confirmView;
    public RestartListener callback;

    public RestartDialog(Context context, boolean restartBook, RestartListener callback) {
        super(context);
        setContentView(R.layout.dialog_recovery_reading_layout);
        this.callback = callback;
        // This relies on messageView already being assigned by the time setContentView returns,
        // because the text is set right after it inside the constructor.
        if (restartBook) {
            messageView.setText("Would you like to restart this Book?");
        } else {
            messageView.setText("Would you like to restart this chapter?");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        closeButton = findViewById(R.id.common_closeBtn);
        confirmView = findViewById(R.id.confirmBtn);
        messageView = findViewById(R.id.title);
    }

    @Override
    public void initListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismissal comes before the callback, so the callback runs with the dialog
                // already closing. A null callback is skipped.
                dismiss();
                if (callback != null) {
                    callback.onConfirm("");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface RestartListener {
        /**
         * This dialog always passes an empty string.
         */
        void onConfirm(String value);
    }
}
