package shelf;

import android.view.View;

import com.obvenor.gostory.adapter.ShelfFavoritesAdapter;

/**
 * A long press on a shelf book puts the shelf grid into edit mode, where each cell shows its check
 * box.
 */
public class ShelfLongClickListener implements View.OnLongClickListener {

    public final ShelfFavoritesAdapter.ShelfGridViewHolder holder;

    public ShelfLongClickListener(ShelfFavoritesAdapter.ShelfGridViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        ShelfFavoritesAdapter adapter = holder.adapter;
        if (adapter.displayMode != ShelfFavoritesAdapter.DISPLAY_MODE_GRID) {
            adapter.displayMode = ShelfFavoritesAdapter.DISPLAY_MODE_GRID;
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onEnter();
            }
            adapter.notifyDataSetChanged();
        }
        return true;
    }
}
