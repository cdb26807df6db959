/*
 * Keeps a big banner's dot indicator in step with its pager. On each page selection every dot in
 * the binding's container is repainted: the dot whose tag equals the page index gets the selected
 * drawable, and every other dot gets the unselected one. Scroll and scroll-state callbacks do
 * nothing.
 */
package store;

import android.view.View;
import android.widget.LinearLayout;

import com.obvenor.gostory.R;
import com.obvenor.gostory.view.store.BigBannerComponent2;
import com.youth.banner.listener.OnPageChangeListener;

/**
 * Moves the selected dot of a big banner to the page shown. Each dot's tag is its page index.
 */
public class BannerPageChangeListener implements OnPageChangeListener {

    public final BigBannerComponent2 component;

    public BannerPageChangeListener(BigBannerComponent2 component) {
        this.component = component;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        LinearLayout indicator = component.binding.container;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            View dot = indicator.getChildAt(i);
            // Boxing position and calling equals means a dot with no tag, or a tag that is not an
            // Integer, simply counts as unselected. For example, on page 2 only the dot tagged 2
            // is selected.
            if (Integer.valueOf(position).equals(dot.getTag())) {
                dot.setBackgroundResource(R.drawable.store_dot_selected);
            } else {
                dot.setBackgroundResource(R.drawable.store_dot_unselected);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
