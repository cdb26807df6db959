// Stand-in for pager2banner's (com.to.aboomy:pager2banner) Indicator interface, which is not served here.
package com.to.aboomy.pager2banner;

import android.view.View;

/**
 * A page indicator shown on a banner: told the page count and each scroll of the pager.
 */
public interface Indicator {
    void initIndicatorCount(int pagerCount);

    View getView();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
