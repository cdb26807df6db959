/*
 * Shows a coin reward with a countdown: the title reads "+award", the info text fills a string
 * resource with coin, award and minutes, and a CountDownTimer rewrites the hours, minutes and
 * seconds views every second. initView starts the countdown from the remain seconds. The OK button
 * logs the time currently displayed before dismissing. When the timer finishes, it resets the
 * title of the TitleBarView reached through the callback.
 */
package app.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.CoinRemain;
import com.obvenor.gostory.view.TitleBarView;

import app.core.UnityBridgeUtils;
import app.download.AppUtils;
import app.base.BaseDialog;

public class CoinRemainDialog extends BaseDialog {

    public CoinRemain coinRemain;
    public TextView titleText;
    public TextView hoursText;
    public TextView minutesText;
    public TextView secondsText;
    public TextView infoText;
    public TextView okButton;
    public CountDownTimer timer;
    public CoinRemainCallback listener;

    public CoinRemainDialog(Context context, CoinRemain coinRemain, CoinRemainCallback listener) {
        super(context, R.style.Dialog);
        this.coinRemain = coinRemain;
        this.listener = listener;
        setContentView(R.layout.dialog_coins_remain);
    }

    @Override
    public void initView() {
        titleText = findViewById(R.id.tvTitle);
        hoursText = findViewById(R.id.tvHours);
        minutesText = findViewById(R.id.tvMinutes);
        secondsText = findViewById(R.id.tvSeconds);
        infoText = findViewById(R.id.tvContent);
        okButton = findViewById(R.id.tvOk);

        UnityBridgeUtils.setTextSafely(titleText,
                new StringBuilder().append("+").append(coinRemain.getAward()).toString());

        // remain is in seconds, so 5400 becomes 5,400,000 ms, about 01:30:00.
        startCountdown(coinRemain.getRemain() * 1000L);

        // getSecond is divided by 60 with integer division, so 150 seconds reads "2 min".
        infoText.setText(String.format(getContext().getString(R.string.coin_remain_info),
                new StringBuilder().append("").append(coinRemain.getCoin()).toString(),
                new StringBuilder().append("").append(coinRemain.getAward()).toString(),
                String.valueOf((coinRemain.getSecond() / 60L)) + " min"));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        okButton.setOnClickListener(v -> {
            // The logged time is whatever the three views last showed, for example "01:29:59".
            AppUtils.trackCoinsRecover("ok_btn",
                    hoursText.getText() + ":" + minutesText.getText() + ":" + secondsText.getText());
            dismiss();
        });
    }

    public void startCountdown(long millis) {
        // Cancelling an earlier timer keeps two countdowns from writing to the same views.
        if (timer != null) {
            timer.cancel();
        }

        timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For 3,725,000 ms this gives 1 hour with 125,000 left over, then 2 minutes with
                // 5,000 left over, then 5 seconds, shown as 01:02:05.
                long hours = millisUntilFinished / 3600000L;
                long remainder = millisUntilFinished % 3600000L;
                long minutes = remainder / 60000L;
                remainder %= 60000L;
                long seconds = remainder / 1000L;

                UnityBridgeUtils.setTextSafely(hoursText, formatTwoDigits(hours));
                UnityBridgeUtils.setTextSafely(minutesText, formatTwoDigits(minutes));
                UnityBridgeUtils.setTextSafely(secondsText, formatTwoDigits(seconds));
            }

            @Override
            public void onFinish() {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

                // The callback must be a TitleBarView.RemainDialogCallback, or this cast throws.
                // Its bar is given back its own stored title.
                TitleBarView titleBarView = ((TitleBarView.RemainDialogCallback) listener).titleBarView;
                titleBarView.setTitle(titleBarView.title);
            }
        }.start();
    }

    /**
     * Pads single digits with a leading zero: 0 gives "00", 7 gives "07" and 12 stays "12"; hours
     * of 100 or more keep all their digits.
     */
    public final String formatTwoDigits(long value) {
        if (value == 0L) {
            return "00";
        }

        String str = String.valueOf(value);
        if (str.length() == 0) {
            return "00";
        }

        return str.length() == 1
                ? new StringBuilder().append("0").append(str).toString()
                : new StringBuilder().append("").append(value).toString();
    }

    public interface CoinRemainCallback {}
}
