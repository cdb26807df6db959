/*
 * Drives CountdownDialog's time display. Each tick splits the remaining milliseconds into hours,
 * minutes and seconds and writes them through the dialog's formatTime. Finishing clears the
 * dialog's timer and dismisses the dialog.
 */
package app.dialog;

import android.os.CountDownTimer;

import java.util.Objects;

import app.core.UnityBridgeUtils;
import app.text.AppStringUtils;

public class CountdownTicker extends CountDownTimer {
    public final CountdownDialog dialog;

    public CountdownTicker(CountdownDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Objects.requireNonNull(dialog);
        // Example: with 3,725,000 ms left, hour is 1 and minute is (3,725,000 − 3,600,000) /
        // 60,000 = 2. The seconds come from the helper, given the minute count and the 125,000 ms
        // left within the hour.
        long hour = millisUntilFinished / (60 * 60 * 1000);
        long minute = (millisUntilFinished - hour * 60 * 60 * 1000) / (60 * 1000);
        long s = AppStringUtils.computeScaledRatio(minute, 60000L, (millisUntilFinished - hour * 60 * 60 * 1000), 1000L);

        UnityBridgeUtils.setTextSafely(dialog.hourView, dialog.formatTime(hour));
        UnityBridgeUtils.setTextSafely(dialog.minuteView, dialog.formatTime(minute));
        UnityBridgeUtils.setTextSafely(dialog.secondView, dialog.formatTime(s));
    }

    @Override
    public void onFinish() {
        if (dialog.timer != null) {
            dialog.timer.cancel();
            dialog.timer = null;
        }
        dialog.dismiss();
    }
}
