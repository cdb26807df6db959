package task;

import com.obvenor.gostory.bean.CoinRemain;
import com.obvenor.gostory.view.TitleBarView;

/**
 * Posted once the title bar is laid out: hands the coin countdown and the reward icon's place on
 * screen to the title bar's listener, which puts the countdown bubble under the icon.
 */
public class RewardRunnable implements Runnable {

    public final TitleBarView titleBarView;
    public final CoinRemain coinRemain;

    public RewardRunnable(TitleBarView titleBarView, CoinRemain coinRemain) {
        this.titleBarView = titleBarView;
        this.coinRemain = coinRemain;
    }

    @Override
    public void run() {
        if (titleBarView.listener == null) {
            return;
        }
        int[] location = new int[2];
        titleBarView.binding.iconView.getLocationOnScreen(location);
        titleBarView.listener.onRewardUpdated(coinRemain, location);
    }
}
