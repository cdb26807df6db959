package listener;

import android.view.View;

import com.obvenor.gostory.bean.StoreColumn;
import com.obvenor.gostory.view.store.StoreHUpdateBookComponent;

import app.core.PageNavigator;

/**
 * Header of an update-book row: opens the column's "more" page when the column has one.
 */
public class UpdateBookClickListener implements View.OnClickListener {

    public final StoreHUpdateBookComponent component;

    public UpdateBookClickListener(StoreHUpdateBookComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        StoreColumn column = component.column;
        if (column != null && column.isMore()) {
            // StoreAdapter keeps the column position in spacing.
            PageNavigator.openColumnDetail(component.getContext(), column.getColumnId(), column.getName(), component.spacing);
        }
    }
}
