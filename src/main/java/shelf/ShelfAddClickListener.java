package shelf;

import android.content.Context;
import android.view.View;

import com.obvenor.gostory.adapter.ShelfFavoritesAdapter;
import com.obvenor.gostory.ui.main.MainActivity;

/**
 * The "add books" entry of an empty shelf: switches the main screen to the store tab.
 */
public class ShelfAddClickListener implements View.OnClickListener {

    public final ShelfFavoritesAdapter.AddBookViewHolder holder;

    public ShelfAddClickListener(ShelfFavoritesAdapter.AddBookViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        if (context instanceof MainActivity) {
            ((MainActivity) context).selectTab(0);
        }
    }
}
