/*
 * Handles a tap on a book in the store grid. If the view has an item, it logs a click exposure and
 * opens the item via PageNavigator, passing the view's item list and detail type 0.
 */
package store;

import android.view.View;

import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.view.store.BookTVerticalItemView;

import app.core.PageNavigator;

/**
 * A book in the store grid: logs the click and opens the item.
 */
public class BookItemClickListener implements View.OnClickListener {

    public final BookTVerticalItemView view;

    public BookItemClickListener(BookTVerticalItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        StoreItemInfo info = view.item;
        // An unbound view ignores the tap and logs nothing.
        if (info == null) {
            return;
        }
        view.trackExposure("2");
        PageNavigator.handleStoreItemClick(view.getContext(), info.getActionType(), info.getAction(), view.items, 0);
    }
}
