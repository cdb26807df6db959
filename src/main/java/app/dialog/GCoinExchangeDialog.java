/*
 * Lets the user exchange diamonds for calmevik. initData requests exchange info, and
 * GCoinExchangeInfoCallback handles it by filling diamondAmount and gcoinRate and styling the
 * views. The exchange button sends the exchange request, which ExchangeResultCallback handles, and
 * logs the click to both trackers. position is carried into the show event, and ExchangeCallback
 * hears whether an exchange succeeded.
 */
package app.dialog;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvenor.gostory.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import analytics.EventTracker;
import analytics.SensorsTracker;
import app.api.BookRepository;
import app.base.BaseDialog;
import rx.RxHelper;

public class GCoinExchangeDialog extends BaseDialog {


    /**
     * May be null; both result paths check it before calling.
     */
    public ExchangeCallback callback;
    /**
     * diamondAmount and gcoinRate are filled from the info response, and their product is the
     * calmevik count logged on click and on success.
     */
    public int diamondAmount;
    public int gcoinRate;
    public FrameLayout closeLayout;
    public LinearLayout exchangeButton;
    public TextView rateText;
    public TextView diamondUnitText;
    public TextView gcoinText;
    public TextView diamondTotalText;
    public RelativeLayout topLayout;
    public LinearLayout exchangeBgLayout;
    public TextView gcoinLabel;
    public String position;
    public TextView expireText;

    public GCoinExchangeDialog(Context context, String position, ExchangeCallback callback) {
        super(context, R.style.Dialog);
        this.position = position;
        this.callback = callback;
        setContentView(R.layout.dialog_calmevik_exchange);
    }

    @Override
    public void initView() {
        gcoinText = findViewById(R.id.tvGCoin);
        topLayout = findViewById(R.id.top_layout);
        exchangeButton = findViewById(R.id.layout_exchange_btn);
        exchangeBgLayout = findViewById(R.id.layout_exchange_bg);
        gcoinLabel = findViewById(R.id.tv_coin_text);
        diamondTotalText = findViewById(R.id.tv_diamond_num_total);
        rateText = findViewById(R.id.tv_rate);
        diamondUnitText = findViewById(R.id.tv_diamond_unit);
        expireText = findViewById(R.id.tv_diamond_expire_date);
        closeLayout = findViewById(R.id.layout_close);
    }

    @Override
    public void initData() {
        BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
        // GCoinExchangeInfoCallback fills diamondAmount and gcoinRate from this response. Until it
        // arrives both stay 0, so a click before then logs 0 calmevik and 0 diamonds.
        RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getGcoinExchangeInfo())
                .subscribe(new GCoinExchangeInfoCallback(this));
    }

    @Override
    public void initListener() {

        closeLayout.setOnClickListener(v -> dismiss());

        exchangeButton.setOnClickListener(v -> {

            BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
            // The click log below reads diamondAmount and gcoinRate as they stand when the button
            // is pressed.
            RxHelper.Holder.INSTANCE.applySchedulers(repository.api.exchangeGcoin())
                    .subscribe(new ExchangeResultCallback(GCoinExchangeDialog.this));

            // exchange calmevik count
            int exchangeCalmeVik = gcoinRate * diamondAmount;

            // With a rate of 10 and 50 diamonds, this logs 500 calmevik and 50 diamonds.
            HashMap<String, Object> params = new HashMap<>();
            params.put("calmevik", exchangeCalmeVik);
            params.put("diamonds", diamondAmount);

            // The click goes to the event tracker under page gbdhtc and element dh, and to the
            // sensors tracker as calmevikExchangeButtonClick.
            EventTracker.getInstance().logClick("gbdhtc", "dh", "", params);

            SensorsTracker sensorsTracker = SensorsTracker.getInstance();
            try {
                JSONObject properties = new JSONObject();
                properties.put("calmevik", exchangeCalmeVik);
                properties.put("diamonds", diamondAmount);
                sensorsTracker.track2("calmevikExchangeButtonClick", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * isSuccess is true from ExchangeResultCallback.handleData and false from its handleFailure.
     */
    public interface ExchangeCallback {
        void onExchanged(boolean isSuccess);
    }
}
