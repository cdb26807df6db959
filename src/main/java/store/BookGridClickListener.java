package store;

import android.view.View;

import com.obvenor.gostory.bean.StoreColumn;
import com.obvenor.gostory.view.store.BookGridComponent;

import app.core.PageNavigator;

/**
 * Header of the store grid: opens the column's "more" page when the column has one.
 */
public class BookGridClickListener implements View.OnClickListener {

    public final BookGridComponent component;

    public BookGridClickListener(BookGridComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        StoreColumn column = component.column;
        if (column != null && column.isMore()) {
            PageNavigator.openColumnDetail(component.getContext(), column.getColumnId(), column.getName(), component.columnPosition);
        }
    }
}
