/*
 * Counts down on the mine screen. Each tick it shows the time left as hours:minutes:seconds in the
 * countdown text and stores the whole seconds left in CoinRemain. When time runs out, it clears
 * the fragment's timer, resets the title bar title and reloads user info into the title bar, then
 * hides the countdown layout.
 */
package mine;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.api.BookRepository;
import app.core.UnityBridgeUtils;
import app.text.AppStringUtils;

import com.obvenor.gostory.bean.CoinRemain;
import com.obvenor.gostory.databinding.FragmentMineBinding;
import com.obvenor.gostory.ui.mine.MineFragment;
import com.obvenor.gostory.view.TitleBarView;
import com.obvenor.gostory.view.UserInfoCallback;

public class CoinCountDownTimer extends CountDownTimer {
    public final MineFragment fragment;
    public final CoinRemain remain;

    public CoinCountDownTimer(MineFragment fragment, long millisInFuture, long countDownInterval, CoinRemain remain) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.remain = remain;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView countView = fragment.binding.countDownText;
        long remainTime = millisUntilFinished;
        // Example: 3,725,000 ms gives 1 hour; subtracting 3,600,000 leaves 125,000 ms, which gives
        // 2 minutes.
        long hours = (remainTime / (1000 * 60 * 60));
        remainTime -= hours * (1000 * 60 * 60);
        long minutes = remainTime / (1000 * 60);
        long seconds = AppStringUtils.computeScaledRatio(minutes, 60000L, remainTime, 1000L);
        // Hours are not zero-padded, while minutes and seconds go through formatTwoDigits.
        UnityBridgeUtils.setTextSafely(countView, hours + ":" + fragment.formatTwoDigits(minutes) + ":" + fragment.formatTwoDigits(seconds));
        // Integer division drops the millisecond part, so 3,725,999 ms is stored as 3725 seconds.
        remain.setRemain(millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        // The null check covers a fragment that has already dropped its timer reference.
        if (fragment.countDownTimer != null) {
            fragment.countDownTimer.cancel();
            fragment.countDownTimer = null;
        }
        TitleBarView titleBarView = fragment.binding.titleBar;
        titleBarView.title = "wd";
        BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new UserInfoCallback(titleBarView));
        fragment.binding.countDownLayout.setVisibility(View.GONE);
    }
}
