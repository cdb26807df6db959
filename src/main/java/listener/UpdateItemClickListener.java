/*
 * Handles a tap on one book of a store update row. When the view has item info, it logs a click
 * exposure and opens the item through PageNavigator, passing the row's books and detail type 0.
 */
package listener;

import android.view.View;

import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.view.store.StoreHUpdateItemBookView;

import app.core.PageNavigator;

/**
 * A book in an update row: logs the click and opens the item.
 */
public class UpdateItemClickListener implements View.OnClickListener {

    public final StoreHUpdateItemBookView view;

    public UpdateItemClickListener(StoreHUpdateItemBookView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        StoreItemInfo info = view.bookInfo;
        // With no bound item there is nothing to open, so the tap is ignored and nothing is
        // logged.
        if (info == null) {
            return;
        }
        view.reportExposure("2");
        PageNavigator.handleStoreItemClick(view.getContext(), info.getActionType(), info.getAction(), view.books, 0);
    }
}
