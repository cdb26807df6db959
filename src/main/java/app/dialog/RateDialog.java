/*
 * Full-screen prompt asking the user to rate the app. It cannot be cancelled by back or an outside
 * touch, so it closes only through the close icon. The rate button opens the app-store page for
 * this app's package and leaves the dialog open. The window is centred and 83.2% of the display
 * width.
 */
package app.dialog;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.ui.detail.ChapterDetailFragment;

import app.base.BaseDialog;
import app.device.DeviceInfo;

/**
 * ClassName: RateDialog
 * Description  为应用进行评分的对话框
 */

public class RateDialog extends BaseDialog {
    public RateDialog(Context context,  DialogListener listener) {
        super(context, R.style.DialogFullScreenStyle);
        setContentView(R.layout.dialog_rate);
        // When not null this must be a ChapterDetailFragment.RateListener; the rate click casts
        // it, and any other type throws ClassCastException.
        this.listener = listener;
    }

    public interface DialogListener {

    }

    public TextView rateView;
    public ImageView closeView;
    public DialogListener listener;
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Blocking back and outside touches leaves the close icon as the only way to dismiss the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        rateView = findViewById(R.id.dialog_rate_now);
        closeView = findViewById(R.id.dialog_rate_close);

    }

    @Override
    public void initListener() {

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        rateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fragment's context for both the store call and the package name. A null
                // listener makes the tap do nothing.
                if (listener != null){
                    ChapterDetailFragment.RateListener rateListener = (ChapterDetailFragment.RateListener) listener;
                    DeviceInfo.openAppStore(rateListener.fragment.getContext(),rateListener.fragment.getContext().getPackageName());
                }

            }
        });

    }

    @Override
    public void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();

        // For example, a 1080 px wide display gives 1080 × 0.832 = 898.56, truncated to 898 px.
        lp.width = (int) (display.getWidth() * 0.832);
        window.setAttributes(lp);
        // Applied after the size, to hide the status and navigation bars in sticky immersive mode.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
