/*
 * Full-screen dialog that shows a gift. Tapping confirm reports the diamonds and coins to
 * analytics and then closes the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvenor.gostory.R;

import java.util.HashMap;

import org.json.JSONObject;

import analytics.EventTracker;
import analytics.SensorsTracker;
import app.text.AppStringUtils;
import app.base.BaseDialog;

public class GiftDialog extends BaseDialog {
    public GiftDialog(Context context) {
        super(context, R.style.DialogFullScreenStyle);
        // The layout is set in the constructor, before the views are bound in initView.
        setContentView(R.layout.dialog_get_gift);
    }

    public TextView contentView;
    public TextView confirmView;
    public TextView diamondsView;
    public TextView coinsView;

    public ConstraintLayout diamondsPanel;
    public ConstraintLayout coinsPanel;
    public ConstraintLayout giftPanel;

    /**
     * Not set anywhere here, so they stay 0 unless a caller assigns them before confirm is tapped.
     * They only feed analytics; nothing shown writes them into diamondsView or coinsView.
     */
    public int diamonds;
    public int coins;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        contentView = findViewById(R.id.content);
        confirmView = findViewById(R.id.btn_sure);
        diamondsView = findViewById(R.id.tv_diamond_count);
        coinsView = findViewById(R.id.tv_coin_count);

        diamondsPanel = findViewById(R.id.ll_diamond);
        coinsPanel = findViewById(R.id.ll_coins);
        giftPanel = findViewById(R.id.ll_gift);
    }

    @Override
    public void initListener() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same counts are sent twice under "gift_tcdj": as a map through the
                // EventTracker request helper, and as a JSON object through the returned
                // SensorsTracker.
                HashMap<String, Object> params = new HashMap<>();
                params.put("diamonds", diamonds);
                params.put("coins", coins);
                EventTracker tracker = EventTracker.getInstance();
                SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(tracker, "gift_tcdj", params, tracker.mainHandler);
                // Any exception here, including from building the JSON or from track2, is printed
                // and swallowed, so dismiss below still runs.
                try {
                    JSONObject object = new JSONObject();
                    object.put("coins", coins);
                    object.put("diamonds", diamonds);
                    sensorsTracker.track2("gift_tcdj",object);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dismiss();
            }
        });
    }
}
