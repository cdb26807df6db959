/*
 * Counts down on the column detail screen. Each tick writes the remaining time as hours, minutes
 * and seconds into the activity's firstText view and copies the remaining whole seconds into the
 * shared CoinRemain. On finish it drops the activity's countDownTimer reference, sets the title
 * bar's title, reloads user info into that title bar and hides the header layout.
 */
package store;

import android.os.CountDownTimer;
import android.view.View;

import app.api.BookRepository;
import app.core.UnityBridgeUtils;

import com.obvenor.gostory.bean.CoinRemain;
import com.obvenor.gostory.ui.store.StoreColumnDetailActivity;
import com.obvenor.gostory.view.TitleBarView;
import com.obvenor.gostory.view.UserInfoCallback;

/**
 * 专栏页倒计时
 */
public class ColumnDetailTimer extends CountDownTimer {

    public final CoinRemain remain;

    public final StoreColumnDetailActivity activity;

    public ColumnDetailTimer(StoreColumnDetailActivity activity, long millisInFuture, long countDownInterval,
                             CoinRemain remain) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.remain = remain;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Splits the remaining milliseconds into whole hours, minutes and seconds; e.g. 3725400 ms
        // gives 1 h, 2 min and 5 s. Minutes and seconds go through formatTwoDigits, while hours
        // are appended as they are, and fractional seconds are dropped.
        long hours = (millisUntilFinished / (1000 * 60 * 60));
        long minutes = ((millisUntilFinished - hours * (1000 * 60 * 60)) / (1000 * 60));
        long seconds = ((millisUntilFinished - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000);
        StringBuilder builder = new StringBuilder();
        builder.append(hours).append(":").append(activity.formatTwoDigits(minutes)).append(":").append(activity.formatTwoDigits(seconds));
        UnityBridgeUtils.setTextSafely(activity.binding.firstText, builder.toString());
        // CoinRemain receives truncated whole seconds, not milliseconds.
        remain.setRemain(millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        // Cancels and clears the activity's timer reference only when one is set, so the activity
        // no longer holds the finished timer.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
            activity.countDownTimer = null;
        }
        TitleBarView titleBar = activity.binding.titleBar;
        titleBar.title = "sc";
        BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new UserInfoCallback(titleBar));
        activity.binding.headerLayout.setVisibility(View.GONE);
    }
}
