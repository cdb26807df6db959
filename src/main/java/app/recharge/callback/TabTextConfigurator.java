/*
 * Tab configuration strategy for TabLayoutMediator that labels each tab with the title at the same
 * index in the supplied list.
 */
package app.recharge.callback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obvenor.gostory.ui.recharge.RechargeListActivity;

import java.util.List;

public final class TabTextConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
   public final List titles;

   public TabTextConfigurator(List titles) {
      this.titles = titles;
   }

   @Override
   public final void onConfigureTab(TabLayout.Tab tab, int position) {
      List titleList = this.titles;
      int defaultPosition = RechargeListActivity.DEFAULT_POSITION;
      // The list needs an entry for every tab position and each entry must be a CharSequence;
      // otherwise get or the cast throws.
      tab.setText((CharSequence) titleList.get(position));
   }
}
