/*
 * Drives the coin countdown on the shelf screen. On each tick it writes the remaining time as
 * hours:minutes:seconds into the fragment's edit text and stores the remaining whole seconds in
 * the shared CoinRemain. When time runs out, it clears the fragment's timer field, sets the title
 * bar's title, reloads user info into the title bar and hides the bottom bar that
 * CoinRemainCallback showed.
 */
package shelf;

import android.os.CountDownTimer;
import android.view.View;

import app.api.BookRepository;
import app.core.UnityBridgeUtils;

import com.obvenor.gostory.bean.CoinRemain;
import com.obvenor.gostory.ui.shelf.ShelfFragment;
import com.obvenor.gostory.view.TitleBarView;
import com.obvenor.gostory.view.UserInfoCallback;

import app.text.AppStringUtils;

public class CoinCountDownTimer extends CountDownTimer {

    public final CoinRemain remain;
    public final ShelfFragment fragment;

    public CoinCountDownTimer(ShelfFragment fragment, long millisInFuture, long countDownInterval, CoinRemain remain) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.remain = remain;
    }

    @Override
    public void onFinish() {
        // Clearing the field means that the next reward update from CoinRemainCallback finds no
        // running timer to cancel.
        if (fragment.countDownTimer != null) {
            fragment.countDownTimer.cancel();
            fragment.countDownTimer = null;
        }
        TitleBarView titleBar = fragment.binding.titleBar;
        titleBar.title = "sc";
        BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new UserInfoCallback(titleBar));
        fragment.binding.bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // e.g. 3,725,000 ms gives hours 1, restMillis 125,000 and minutes 2; seconds is then
        // derived from restMillis by computeScaledRatio.
        long hours = millisUntilFinished / 3600000L;
        long restMillis = millisUntilFinished - 3600000L * hours;
        long minutes = restMillis / 60000L;
        long seconds = AppStringUtils.computeScaledRatio(minutes, 60000L, restMillis, 1000L);
        String text = hours + ":" + fragment.padTimeUnit(minutes) + ":" + fragment.padTimeUnit(seconds);
        UnityBridgeUtils.setTextSafely(fragment.binding.editText, text);
        // Integer division drops the fraction, e.g. 3,725,999 ms stores 3725.
        remain.setRemain(millisUntilFinished / 1000L);
    }
}
