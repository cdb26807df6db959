package ui.shelf;

import android.view.View;

import com.obvenor.gostory.adapter.ShelfFavoritesAdapter;

/**
 * A tap on a shelf book: in edit mode it toggles the book's check box, otherwise it asks the
 * adapter's callback to open the book.
 */
public class ShelfItemClickListener implements View.OnClickListener {

    public final ShelfFavoritesAdapter.ShelfGridViewHolder holder;

    public ShelfItemClickListener(ShelfFavoritesAdapter.ShelfGridViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.book == null || holder.book.isAddButton) {
            return;
        }
        ShelfFavoritesAdapter adapter = holder.adapter;
        if (adapter.displayMode == ShelfFavoritesAdapter.DISPLAY_MODE_GRID) {
            // setSelected drives the check box, whose listener stores the flag and tells the adapter.
            holder.gridView.setSelected(!holder.book.shelfIsChecked);
        } else if (adapter.adapterCallback != null) {
            adapter.adapterCallback.onBookClick(holder.book);
        }
    }
}
