/*
 * Bottom sheet offering a monthly or yearly VIP purchase, plus an unable-to-pay link. Each plan
 * option dismisses the sheet. When listener is set, it casts the listener to
 * VipActivity.PayDialogListener, takes its activity and view model, and starts PurchaseHelper with
 * plan code 1 for monthly or 2 for yearly. The link instead calls the activity's onUnablePay. The
 * window spans the full width at the bottom and stays immersive, and show keeps it non-focusable
 * while it appears.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.ui.vip.VipActivity;
import com.obvenor.gostory.ui.vip.VipVm;

import app.base.BaseDialog;
import app.download.AppUtils;
import app.pay.PurchaseHelper;
import app.vip.VipPurchaseAction;

import java.util.Objects;

public class VipPayDialog extends BaseDialog {

    /**
     * Public and not set by the constructor; while it is null, every option only dismisses the
     * sheet.
     */
    public PayListener listener;
    public LinearLayout monthOption;
    public LinearLayout yearOption;
    public ImageView closeButton;
    public TextView privacyView;

    /**
     * Unlike the other dialogs, this one sets its content view in onCreate, so the lookups in
     * initView only find views after that point.
     */
    public VipPayDialog(Context context) {
        super(context);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        monthOption = findViewById(R.id.one_month_layout);
        yearOption = findViewById(R.id.one_year_layout);
        closeButton = findViewById(R.id.common_closeBtn);
        TextView month_price = findViewById(R.id.month_price);
        TextView year_price = findViewById(R.id.year_price);
        privacyView = findViewById(R.id.unable_pay);
        // Underlines the "unable to pay" text so it reads as a link. The underline flag is added
        // to the paint's existing flags.
        privacyView.getPaint().setFlags(privacyView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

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
        monthOption.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // Plan code 1 goes both to VipPurchaseAction and to startPurchase; the year
                    // option uses 2 in both places.
                    BaseActivity activity = ((VipActivity.PayDialogListener) listener).activity;
                    VipVm viewModel = (VipVm) activity.viewModel;
                    Objects.requireNonNull(viewModel);
                    PurchaseHelper.startPurchase(activity, new VipPurchaseAction(viewModel, activity, 1), 1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        yearOption.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    BaseActivity activity = ((VipActivity.PayDialogListener) listener).activity;
                    VipVm viewModel = (VipVm) activity.viewModel;
                    Objects.requireNonNull(viewModel);
                    PurchaseHelper.startPurchase(activity, new VipPurchaseAction(viewModel, activity, 2), 2);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // Here the listener's activity is used directly as a VipActivity rather than
                    // as a BaseActivity with a view model.
                    VipActivity activity = ((VipActivity.PayDialogListener) listener).activity;
                    activity.onUnablePay();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initWindow() {
        Window window = getWindow();
        if (window != null) {
            // Clearing the decor padding lets the full display width set below reach the screen
            // edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            // sticky immersive full screen, status and navigation bars hidden
            window.getDecorView().setSystemUiVisibility(5894);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width equals the display width; the height keeps whatever the window already
            // had.
            layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_pay_layout);
    }

    public void show() {
        // The window is shown while non-focusable, and AppUtils.keepImmersive is applied after
        // show. The flag is then cleared so the window can take focus again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE); // 设置窗口不可获取焦点
        super.show();
        AppUtils.keepImmersive(getWindow());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE); // 清除该窗口设置，保持正常状态
    }

    /**
     * Marker type; each click handler casts it to VipActivity.PayDialogListener.
     */
    public interface PayListener {

    }
}
