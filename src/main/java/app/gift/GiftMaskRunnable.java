/*
 * Applies or lifts the gift screen's mask. It records the pager's vertical window position on the
 * fragment and asks the main activity, on its UI thread, to update the overlay at that position.
 * It blocks pager swiping while masked, then removes the sticky RX_GIFT_MASK event for this value.
 */
package app.gift;

import com.obvenor.gostory.base.BaseFragment;
import com.obvenor.gostory.databinding.FragmentGiftBinding;
import com.obvenor.gostory.ui.gift.GiftFragment;
import com.obvenor.gostory.ui.main.MainActivity;

import app.main.callbacks.OverlayUpdater;
import app.rxbus.RxBus;

public class GiftMaskRunnable implements Runnable {

    public final Boolean masked;
    public final GiftFragment.GiftLayoutListener outer;

    public GiftMaskRunnable(GiftFragment.GiftLayoutListener giftLayoutListener, Boolean bool) {
        this.outer = giftLayoutListener;
        this.masked = bool;
    }

    @Override
    public final void run() {
        // getLocationInWindow fills x at index 0 and y at index 1.
        int[] iArr = new int[2];
        BaseFragment baseFragment = this.outer.fragment;
        int defaultIndex = GiftFragment.defaultIndex;
        ((FragmentGiftBinding) baseFragment.binding).viewPager.getLocationInWindow(iArr);
        this.outer.fragment.position = iArr[1];
        ((MainActivity) this.outer.fragment.activity).runOnUiThread(new OverlayUpdater((MainActivity) this.outer.fragment.activity, this.masked.booleanValue(), this.outer.fragment.position));
        this.outer.fragment.binding.viewPager.setUserInputEnabled(!this.masked.booleanValue());
        RxBus.RxBusHolder.INSTANCE.removeStickyEvent(this.masked, "RX_GIFT_MASK");
    }
}
