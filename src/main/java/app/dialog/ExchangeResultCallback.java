/*
 * Handles the reply to the exchange request sent by GCoinExchangeDialog's button. On success it
 * logs the exchange to both trackers along with the diamond income, shows a success toast, reports
 * true to the dialog's callback and dismisses the dialog. On failure it shows a failure toast and
 * reports false, leaving the dialog open.
 */
package app.dialog;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.GCoinExchangeInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import analytics.CustomEventTask;
import analytics.EventTracker;
import analytics.SensorsTracker;
import app.api.BaseObserver;
import app.download.AppUtils;

public class ExchangeResultCallback extends BaseObserver {

    public final GCoinExchangeDialog dialog;

    public ExchangeResultCallback(GCoinExchangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleData(Object data) {

        GCoinExchangeInfo exchangeInfo = (GCoinExchangeInfo) data;

        // exchange calmevik count
        int exchangeCalmeVik = dialog.gcoinRate * dialog.diamondAmount;

        // The counts come from the dialog's earlier info response, not from this reply. For
        // example, a rate of 10 and 40 diamonds logs 400 calmevik.
        Map<String, Object> params = new HashMap<>();
        params.put("calmevik", exchangeCalmeVik);
        params.put("diamonds", dialog.diamondAmount);

        EventTracker eventTracker = EventTracker.getInstance();
        eventTracker.mainHandler.post(new CustomEventTask(eventTracker, "exchange_calmevik_count", new HashMap<>(params)));

        SensorsTracker sensorsTracker = SensorsTracker.getInstance();
        try {
            JSONObject properties = new JSONObject();
            properties.put("calmevik", exchangeCalmeVik);
            properties.put("diamonds", dialog.diamondAmount);
            sensorsTracker.track2("exchangeCalmevikCount", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Diamond income is tracked under the source "gbdh" with the dialog's diamond amount.
        AppUtils.trackDiamondIncome("gbdh", 0, dialog.diamondAmount);

        AppUtils.showToast(dialog.getContext().getResources().getString(R.string.calmevik_exchange_successful));

        // The callback is optional; when it is null, only the report is skipped.
        if (dialog.callback != null) {
            dialog.callback.onExchanged(true);
        }

        // The dialog is dismissed only after the callback has been told the result.
        dialog.dismiss();
    }

    @Override
    public void handleFailure(int status, String message) {
        AppUtils.showToast(dialog.getContext().getResources().getString(R.string.calmevik_exchange_failded));
        if (dialog.callback != null) {
            dialog.callback.onExchanged(false);
        }
    }
}
