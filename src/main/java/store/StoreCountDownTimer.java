/*
 * Runs the store page countdown. Each tick writes the remaining hours, minutes and seconds into
 * the title TextView inside contentLayout and stores the remaining whole seconds in the shared
 * CoinRemain. On finish it clears the fragment's countDownTimer, sets the title bar's title,
 * reloads user info into the title bar and hides contentLayout.
 */
package store;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.api.BookRepository;
import app.core.UnityBridgeUtils;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.CoinRemain;
import com.obvenor.gostory.ui.store.StoreFragment;
import com.obvenor.gostory.view.TitleBarView;
import com.obvenor.gostory.view.UserInfoCallback;

/**
 * 书城页倒计时
 */
public class StoreCountDownTimer extends CountDownTimer {

    public final StoreFragment fragment;
    public final CoinRemain remain;

    public StoreCountDownTimer(StoreFragment fragment, long millisInFuture, long countDownInterval,
                               CoinRemain remain) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.remain = remain;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainders; e.g. 59000 ms gives 0 h, 0 min and 59 s, with
        // minutes and seconds passed through formatTwoDigits.
        long hours = (millisUntilFinished / (1000 * 60 * 60));
        long minutes = ((millisUntilFinished - hours * (1000 * 60 * 60)) / (1000 * 60));
        long seconds = ((millisUntilFinished - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000);
        StringBuilder builder = new StringBuilder();
        builder.append(hours).append(":").append(fragment.formatTwoDigits(minutes)).append(":").append(fragment.formatTwoDigits(seconds));
        // The title view is looked up inside contentLayout again on every tick.
        UnityBridgeUtils.setTextSafely((TextView) fragment.binding.contentLayout.findViewById(R.id.title), builder.toString());
        remain.setRemain(millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        // Cancels and drops the fragment's reference only when present; a null reference is left
        // alone.
        if (fragment.countDownTimer != null) {
            fragment.countDownTimer.cancel();
            fragment.countDownTimer = null;
        }
        TitleBarView titleBarView = fragment.binding.titleBar;
        titleBarView.title = "sc";
        // Reloads user info once the countdown ends, with the title bar as the target of the
        // callback.
        BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new UserInfoCallback(titleBarView));
        fragment.binding.contentLayout.setVisibility(View.GONE);
    }
}
