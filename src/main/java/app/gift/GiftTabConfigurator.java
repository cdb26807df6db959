/*
 * Labels the gift pager's tabs for TabLayoutMediator: position 0 gets the sign-in rewards text,
 * position 1 gets the daily tasks text, and any other position is left without a label.
 */
package app.gift;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obvenor.gostory.R;
import com.obvenor.gostory.ui.gift.GiftFragment;

public final class GiftTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public static final GiftTabConfigurator INSTANCE = new GiftTabConfigurator();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        int defaultIndex = GiftFragment.defaultIndex;
        if (i == 0) {
            tab.setText(R.string.sign_in_rewards);
        } else if (i == 1) {
            tab.setText(R.string.daily_tasks);
        }
    }
}
