/*
 * Receives the exchange info for GCoinExchangeDialog and stores the diamond amount and rate on the
 * dialog for the later exchange and its logs. It writes the gcoin, rate, diamond unit, total
 * diamonds and an expiry line into the dialog's views. The diamond count picks one of two looks:
 * above zero, the button is enabled with the big backgrounds and white text; otherwise it is
 * disabled with the plain backgrounds and the other text color. It then logs the dialog show to
 * both trackers. A null response or a failure leaves the dialog's values unchanged.
 */
package app.dialog;

import android.text.Html;

import androidx.core.content.ContextCompat;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.GCoinExchangeInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import analytics.CustomEventTask;
import analytics.EventTracker;
import analytics.SensorsTracker;
import app.api.BaseObserver;
import app.prefs.AppPrefs;

public class GCoinExchangeInfoCallback extends BaseObserver {

    public final GCoinExchangeDialog dialog;

    public GCoinExchangeInfoCallback(GCoinExchangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleData(Object data) {

        GCoinExchangeInfo exchangeInfo = (GCoinExchangeInfo) data;

        // A null response leaves the dialog at its defaults and skips the show events.
        if (exchangeInfo != null) {

            dialog.diamondAmount = exchangeInfo.getDiamond();
            dialog.gcoinRate = exchangeInfo.getUnit();

            dialog.gcoinText.setText(new StringBuilder().append("").append(exchangeInfo.getGcoin()).toString());
            dialog.rateText.setText(new StringBuilder().append("").append(exchangeInfo.getUnit()).toString());
            dialog.diamondUnitText.setText(new StringBuilder().append("").append(exchangeInfo.getDiamondUnit()).toString());

            // convert string to html format
            String dateText = "Diamonds are valid for <font color='#FF5BAC'>" + exchangeInfo.getExpireDay() + "</font> days";
            dialog.expireText.setText(Html.fromHtml(dateText));

            dialog.diamondTotalText.setText(new StringBuilder().append("").append(exchangeInfo.getDiamond()).toString());

            // Zero or negative diamonds disable the button, so no exchange can start without
            // diamonds.
            if (exchangeInfo.getDiamond() > 0) {
                dialog.exchangeButton.setEnabled(true);
                dialog.topLayout.setBackgroundResource(R.mipmap.bg_dialog_calmevik_exchange_top_big);
                dialog.exchangeButton.setBackgroundResource(R.drawable.bg_exchange_button_enable);
                dialog.exchangeBgLayout.setBackgroundResource(R.mipmap.bg_calmevik_exchange_bottom_big);
                dialog.gcoinLabel.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.color_FFFFFFFF));
                dialog.diamondTotalText.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.color_FFFFFFFF));
            } else {
                dialog.exchangeButton.setEnabled(false);
                dialog.topLayout.setBackgroundResource(R.mipmap.bg_dialog_calmevik_exchange_top);
                dialog.exchangeButton.setBackgroundResource(R.drawable.bg_exchange_button_disable);
                dialog.exchangeBgLayout.setBackgroundResource(R.mipmap.bg_calmevik_exchange_bottom);
                dialog.gcoinLabel.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.color_FF6BEE));
                dialog.diamondTotalText.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.color_FF6BEE));
            }

            // The same show event goes to both trackers. Here calmevik is the balance stored in
            // AppPrefs, not the gcoin value from the response shown above.
            Map<String, Object> params = new HashMap<>();
            params.put("calmevik", AppPrefs.getGoogleCoins());
            params.put("position", dialog.position);

            EventTracker eventTracker = EventTracker.getInstance();
            eventTracker.mainHandler.post(new CustomEventTask(eventTracker, "CalmeVikExchangeDialog", new HashMap<>(params)));

            String gcoin = AppPrefs.getGoogleCoins();
            String position = dialog.position;

            Map<String, Object> showParams = new HashMap<>();
            showParams.put("calmevik", gcoin);
            showParams.put("position", position);

            SensorsTracker sensorsTracker = SensorsTracker.getInstance();
            try {
                JSONObject properties = new JSONObject();
                properties.put("position", position);
                properties.put("calmevik", gcoin);
                sensorsTracker.track2("calmevikExchangeShow", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed info request does nothing, so the dialog keeps a zero amount and rate.
     */
    @Override
    public void handleFailure(int status, String message) {

    }
}
