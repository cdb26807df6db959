package shelf;

import com.obvenor.gostory.adapter.ShelfFavoritesAdapter;
import com.obvenor.gostory.view.shelf.ShelfGridView;

/**
 * Ties a shelf cell's check box to its holder; ShelfGridView reads the holder's book and adapter.
 */
public class ShelfCheckedListener implements ShelfGridView.CheckedChangeListener {

    public final ShelfFavoritesAdapter.ShelfGridViewHolder holder;

    public ShelfCheckedListener(ShelfFavoritesAdapter.ShelfGridViewHolder holder) {
        this.holder = holder;
    }
}
