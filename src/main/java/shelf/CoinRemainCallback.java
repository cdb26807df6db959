/*
 * Reacts to a reward update from the title bar. It moves the fragment's bottom bar to the given
 * location, then restarts the coin countdown from the seconds left in CoinRemain and shows the
 * bar.
 */
package shelf;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device.DensityUtils;
import app.download.AppUtils;

import com.obvenor.gostory.bean.CoinRemain;
import com.obvenor.gostory.ui.shelf.ShelfFragment;
import com.obvenor.gostory.view.TitleBarView;

public class CoinRemainCallback implements TitleBarView.RewardListener {

    public final ShelfFragment fragment;

    public CoinRemainCallback(ShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRewardUpdated(CoinRemain remain, int[] location) {
        // The margins set below shift x left by half of 56 dp, e.g. if dpToPx returns 168, the
        // bar's left edge sits 84 pixels left of location[0].
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) fragment.binding.bottomBar.getLayoutParams();
        //第一个参数为左边距
        //第二个参数为顶边距
        int x = location[0] - DensityUtils.dpToPx(fragment.getActivity(), 56) / 2;
        int y = location[1];
        params.setMargins(x, y, 0, 0);
        fragment.binding.bottomBar.setLayoutParams(params);

        // Converts seconds to milliseconds, e.g. 90 seconds remaining gives 90,000 ms, ticking
        // once per second.
        long millisInFuture = 1000L * remain.getRemain();
        // Cancelling first leaves one timer running; otherwise the old timer would keep writing
        // the text and would later run its own onFinish.
        if (fragment.countDownTimer != null) {
            fragment.countDownTimer.cancel();
        }
        fragment.countDownTimer = new CoinCountDownTimer(fragment, millisInFuture, 1000L, remain);
        fragment.countDownTimer.start();
        fragment.binding.bottomBar.setVisibility(View.VISIBLE);

        // 倒计时埋点
        AppUtils.trackCoinsCountdownBg();
    }
}
