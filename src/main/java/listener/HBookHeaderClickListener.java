package listener;

import android.view.View;

import com.obvenor.gostory.bean.StoreColumn;
import com.obvenor.gostory.view.store.StoreHBookComponent;

import app.core.PageNavigator;

/**
 * Header of a horizontal book row: opens the column's "more" page when the column has one.
 */
public class HBookHeaderClickListener implements View.OnClickListener {

    public final StoreHBookComponent component;

    public HBookHeaderClickListener(StoreHBookComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        StoreColumn column = component.column;
        if (column != null && column.isMore()) {
            // rowHeight holds the column position (StoreViewHolder.bindBookColumn).
            PageNavigator.openColumnDetail(component.getContext(), column.getColumnId(), column.getName(), component.rowHeight);
        }
    }
}
