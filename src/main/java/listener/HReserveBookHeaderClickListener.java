/*
 * Handles a tap on a reserve-book row header by opening the column detail page with the column's
 * id, name and the component's columnPosition; a null column, or one whose isMore is false, makes
 * the tap do nothing.
 */
package listener;

import android.view.View;

import com.obvenor.gostory.bean.StoreColumn;
import com.obvenor.gostory.view.store.StoreHReserveBookComponent;

import app.core.PageNavigator;

/**
 * Header of a reserve-book row: opens the column's "more" page when the column has one.
 */
public class HReserveBookHeaderClickListener implements View.OnClickListener {

    public final StoreHReserveBookComponent component;

    public HReserveBookHeaderClickListener(StoreHReserveBookComponent component) {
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
