package task;

import com.obvenor.gostory.ui.clean.CleanCacheAdapter;
import com.obvenor.gostory.view.clean.CleanItemView;

/**
 * Ties a cache row's check box to its holder; CleanItemView reads the holder's cacheBean.
 */
public class CheckedListener implements CleanItemView.OnItemCheckedListener {

    public final CleanCacheAdapter.CleanViewHolder item;

    public CheckedListener(CleanCacheAdapter.CleanViewHolder item) {
        this.item = item;
    }
}
