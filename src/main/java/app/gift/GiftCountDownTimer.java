/*
 * Drives the gift screen's countdown: each tick writes the remaining time as hours:mm:ss into the
 * fragment's title text and stores the remaining whole seconds in the shared CoinRemain. On finish
 * it drops the fragment's timer reference, sets the title bar's title, reloads user info into that
 * title bar and hides the countdown row.
 */
package app.gift;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.api.BookRepository;
import app.core.UnityBridgeUtils;
import app.text.AppStringUtils;

import com.obvenor.gostory.bean.CoinRemain;
import com.obvenor.gostory.databinding.FragmentGiftBinding;
import com.obvenor.gostory.ui.gift.GiftFragment;
import com.obvenor.gostory.view.TitleBarView;
import com.obvenor.gostory.view.UserInfoCallback;

public class GiftCountDownTimer extends CountDownTimer {

    public final GiftFragment fragment;
    public final CoinRemain remain;

    /**
     * j is the total duration and j2 the tick interval, both in milliseconds, as CountDownTimer
     * expects.
     */
    public GiftCountDownTimer(GiftFragment giftFragment, long j, long j2, CoinRemain coinRemain) {
        super(j, j2);
        this.fragment = giftFragment;
        this.remain = coinRemain;
    }

    @Override
    public void onFinish() {
        // Clearing the field lets the fragment see that no countdown is running any more.
        if (this.fragment.countDownTimer != null) {
            this.fragment.countDownTimer.cancel();
            this.fragment.countDownTimer = null;
        }
        TitleBarView titleView = this.fragment.binding.titleBar;
        titleView.title = "gift";
        UserInfoCallback callback = new UserInfoCallback(titleView);
        BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(callback);
        this.fragment.binding.linearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long j) {
        int defaultIndex = GiftFragment.defaultIndex;
        TextView textView = this.fragment.binding.titleText;
        // Example: j = 3,725,000 gives 1 hour, 125,000 ms left over and 2 minutes; remain then
        // becomes 3725 seconds.
        long j2 = j / 3600000;
        long j3 = j - (j2 * 3600000);
        long j4 = j3 / 60000;
        long j5 = AppStringUtils.computeScaledRatio(j4, 60000L, j3, 1000L);
        UnityBridgeUtils.setTextSafely(textView, j2 + ":" + this.fragment.formatTwoDigits(j4) + ":" + this.fragment.formatTwoDigits(j5));
        this.remain.setRemain(j / 1000);
    }
}
