/*
 * Handles a tap on one book in the column detail list. A view with no item ignores the tap;
 * otherwise trackClick runs first, then navigation follows the item's action type and action.
 */
package listener;

import android.view.View;

import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.view.store.StoreColumnDetailItemView;

import app.core.PageNavigator;

/**
 * A book on the column detail page: logs the click and opens the item.
 */
public class ColumnDetailItemClickListener implements View.OnClickListener {

    public final StoreColumnDetailItemView view;

    public ColumnDetailItemClickListener(StoreColumnDetailItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        StoreItemInfo info = view.itemInfo;
        if (info == null) {
            return;
        }
        view.trackClick("2");
        PageNavigator.handleStoreItemClick(view.getContext(), info.getActionType(), info.getAction(), view.itemList, 0);
    }
}
