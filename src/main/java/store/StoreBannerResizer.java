/*
 * Sets the round image's height to 0.1444 of its current width, truncated; e.g. a width of 1080 px
 * gives 155 px, from 155.952. The width is read when the runnable executes, so a width of 0 gives
 * a height of 0.
 */
package store;

import android.widget.FrameLayout;

import com.obvenor.gostory.ui.store.StoreFragment;

public class StoreBannerResizer implements Runnable {

    public final StoreFragment fragment;

    public StoreBannerResizer(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 高度按宽度等比计算
        int screenWidth = fragment.binding.roundImage.getWidth();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.binding.roundImage.getLayoutParams();
        layoutParams.height = (int) (screenWidth * 0.1444);
        fragment.binding.roundImage.setLayoutParams(layoutParams);
    }
}
