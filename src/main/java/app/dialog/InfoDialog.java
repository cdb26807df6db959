/*
 * A plain message popup with a title, a message and a close button. Callers fill it through
 * setTexts. Closing only dismisses the dialog and reports the click to the analytics SDK.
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
import app.core.UnityBridgeUtils;

public class InfoDialog extends BaseDialog {

    public ImageView closeButton;
    public TextView titleView, messageView;

    public InfoDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_info_layout);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        closeButton = findViewById(R.id.pop_closeBtn);
        titleView = findViewById(R.id.pop_titleView);
        messageView = findViewById(R.id.pop_messageView);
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
    }

    /**
     * Both texts go through setTextSafely, and they land in the views that initView looked up, so
     * call this only after the views exist.
     */
    public void setTexts(String title, String message) {
        UnityBridgeUtils.setTextSafely(titleView, title);
        UnityBridgeUtils.setTextSafely(messageView, message);
    }
}
