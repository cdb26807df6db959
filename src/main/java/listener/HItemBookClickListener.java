/*
 * Handles a tap on one book in a horizontal row: nothing happens while the view has no item;
 * otherwise trackClick runs before navigation, which gets the row's full itemList and index 0.
 */
package listener;

import android.view.View;

import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.view.store.StoreHItemBookView;

import app.core.PageNavigator;

/**
 * A book in a horizontal row: logs the click and opens the item.
 */
public class HItemBookClickListener implements View.OnClickListener {

    public final StoreHItemBookView view;

    public HItemBookClickListener(StoreHItemBookView view) {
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
