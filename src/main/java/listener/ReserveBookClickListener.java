package listener;

import android.view.View;

import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.view.store.StoreHReserveItemBookView;

import app.core.PageNavigator;

/**
 * A book in a reserve row: logs the click and opens the item as a reserve-type detail (detailType 1).
 */
public class ReserveBookClickListener implements View.OnClickListener {

    public final StoreHReserveItemBookView view;

    public ReserveBookClickListener(StoreHReserveItemBookView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        StoreItemInfo info = view.bookInfo;
        if (info == null) {
            return;
        }
        view.reportExposure("2");
        PageNavigator.handleStoreItemClick(view.getContext(), info.getActionType(), info.getAction(), view.books, 1);
    }
}
