package listener;

import android.view.View;

import com.obvenor.gostory.bean.StoreColumn;
import com.obvenor.gostory.view.store.StoreImageHComponent;

import app.core.PageNavigator;

/**
 * Header of a horizontal image row: opens the column's "more" page when the column has one.
 */
public class ImageComponentClickListener implements View.OnClickListener {

    public final StoreImageHComponent component;

    public ImageComponentClickListener(StoreImageHComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        StoreColumn column = component.column;
        if (column != null && column.isMore()) {
            // spanCount holds the column position (StoreViewHolder.bindImageColumn).
            PageNavigator.openColumnDetail(component.getContext(), column.getColumnId(), column.getName(), component.spanCount);
        }
    }
}
