/*
 * Feeds a RecyclerView shelf from a list of Book entries: an entry flagged isAddButton becomes a
 * ShelfAddView tile, and every other entry becomes a ShelfGridView tile. getItemViewType combines
 * that flag with shelfMode, onCreateViewHolder picks the view class from the resulting type, and
 * onBindViewHolder fills the view, reading displayMode separately. setAllChecked and
 * setAllLightStatus write flags on the shared Book objects and then rebind everything, and
 * getCheckedBooks reads the checked flags back.
 */
package com.obvenor.gostory.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.view.ShelfAddView;
import com.obvenor.gostory.view.shelf.ShelfGridView;

import app.download.AppUtils;

import app.device.DensityUtils;

import callback.BooleanCallback;
import callback.EditModeListener;

import shelf.ShelfAddClickListener;
import shelf.ShelfCheckedListener;
import ui.shelf.ShelfItemClickListener;
import shelf.ShelfLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShelfFavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int VIEW_TYPE_GRID_LIST = 1;
    private final static int VIEW_TYPE_GRID = 2;
    private final static int VIEW_TYPE_ADD_BOOK_LIST = 3;
    private final static int VIEW_TYPE_ADD_BOOK = 4;

    // 列表模式
    public final static int DISPLAY_MODE_LIST = 1;
    // 网格模式
    public final static int DISPLAY_MODE_GRID = 2;
    public ShelfFavoritesCallback adapterCallback;
    /**
     * Independent of shelfMode: it only decides the grid boolean passed to ShelfGridView.bind and
     * whether the add tile is hidden.
     */
    public int displayMode = DISPLAY_MODE_LIST;
    /**
     * Must stay non-null, because getItemCount, getItemViewType and onBindViewHolder use it
     * without a check; flags are written on these Book objects in place.
     */
    public List<Book> books = null;
    /**
     * Copied into an item view's itemWidth and itemHeight only when onCreateViewHolder creates
     * that view, so later changes reach only new views.
     */
    public int coverWidth;
    public int coverHeight;
    /**
     * Returned as the type of every non-add entry. Only VIEW_TYPE_GRID makes add entries use
     * VIEW_TYPE_ADD_BOOK; any other value gives VIEW_TYPE_ADD_BOOK_LIST. Example: with shelfMode
     * 2, a book reports 2 and an add entry reports 4.
     */
    public int shelfMode = VIEW_TYPE_GRID_LIST;
    public EditModeListener itemClickListener;
    public BooleanCallback checkedChangeListener;

    public ShelfFavoritesAdapter(int coverWidth, int coverHeight) {
        books = new ArrayList<>();
        this.coverWidth = coverWidth;
        this.coverHeight = coverHeight;
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public int getItemViewType(int position) {
        Book book = books.get(position);
        if (book.isAddButton) {
            if (VIEW_TYPE_GRID == shelfMode) {
                return VIEW_TYPE_ADD_BOOK;
            } else {
                return VIEW_TYPE_ADD_BOOK_LIST;
            }
        }
        return shelfMode;
    }

    /**
     * Returns null when AppUtils.isListEmpty reports the list empty, but returns an empty list
     * when books exist and none is checked; add entries are left out even if flagged checked.
     */
    public List<Book> getCheckedBooks() {
        if (!AppUtils.isListEmpty(books)) {
            List<Book> checkedBooks = new ArrayList<>();
            for (Book book : books) {
                if (book.shelfIsChecked && !book.isAddButton) {
                    checkedBooks.add(book);
                }
            }
            return checkedBooks;
        }
        return null;
    }

    public interface ShelfFavoritesCallback {
        void onBookClick(Book book);
    }

    public class ShelfGridViewHolder extends RecyclerView.ViewHolder {
        public final ShelfFavoritesAdapter adapter = ShelfFavoritesAdapter.this;
        public ShelfGridView gridView;
        public Book book;
        public int position;

        public ShelfGridViewHolder(View itemView) {
            super(itemView);
            gridView = (ShelfGridView) itemView;
            // Each listener receives the holder itself, whose book and position fields
            // onBindViewHolder rewrites on every bind.
            gridView.setOnCheckedChangeListener(new ShelfCheckedListener(this));
            gridView.setOnLongClickListener(new ShelfLongClickListener(this));
            gridView.setOnClickListener(new ShelfItemClickListener(this));
        }
    }

    public class AddBookViewHolder extends RecyclerView.ViewHolder {
        public final ShelfAddView addView;

        public AddBookViewHolder(View itemView) {
            super(itemView);
            addView = (ShelfAddView) itemView;
            addView.setOnClickListener(new ShelfAddClickListener(this));
        }
    }

    /**
     * Add entries are set too; in list shelf mode, an add entry without the flag is drawn with its
     * overlay.
     */
    public void setAllLightStatus(boolean status) {
        if (!AppUtils.isListEmpty(books)) {
            for (Book book : books) {
                book.isLightStatus = status;
            }

        }
        this.notifyDataSetChanged();
    }

    /**
     * Add entries keep their checked flag. The listener still gets the value when the list is
     * empty, and the whole list is rebound afterwards.
     */
    public void setAllChecked(boolean check) {
        if (!AppUtils.isListEmpty(books)) {
            for (Book book : books) {
                if (!book.isAddButton)
                    book.shelfIsChecked = check;
            }
        }
        if (checkedChangeListener != null) {
            checkedChangeListener.onResult(check);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShelfFavoritesAdapter.ShelfGridViewHolder) {
            ShelfFavoritesAdapter.ShelfGridViewHolder gridViewHolder = (ShelfFavoritesAdapter.ShelfGridViewHolder) holder;
            Book book = books.get(position);
            // position is stored before the null check, so a null slot updates position but leaves
            // the previous book and view in place.
            gridViewHolder.position = position;
            if (book != null) {
                gridViewHolder.book = book;
                int progress = 0;
                // Progress is index as a rounded percentage of totalCatalog, and 0 unless both are
                // positive. For example, 37 of 120 gives 30.83, rounded to 31; 130 of 120 gives
                // 108, clamped to 100.
                if ((book.index > 0) && (book.totalCatalog > 0)) {
                    progress = Math.round((book.index * 100.0f) / book.totalCatalog);
                    if (progress > 100) progress = 100;
                }
                gridViewHolder.gridView.bind(book, progress, DISPLAY_MODE_GRID == displayMode, position);
            }
        } else if (holder instanceof AddBookViewHolder) {
            // isAddButton below is true only for VIEW_TYPE_ADD_BOOK, which getItemViewType returns
            // when shelfMode is VIEW_TYPE_GRID; the else branch draws VIEW_TYPE_ADD_BOOK_LIST.
            int type = getItemViewType(position);
            AddBookViewHolder addBookViewHolder = (AddBookViewHolder) holder;
            Book book = books.get(position);
            boolean isAddButton = type == VIEW_TYPE_ADD_BOOK;
            if (DISPLAY_MODE_GRID == displayMode) {
                addBookViewHolder.addView.setVisibility(View.GONE);
            } else {
                addBookViewHolder.addView.setVisibility(View.VISIBLE);
            }
            ShelfAddView addView = addBookViewHolder.addView;
            if (isAddButton) {
                addView.setPadding(DensityUtils.dpToPx(addView.getContext(), 20), DensityUtils.dpToPx(addView.getContext(), 4),
                        DensityUtils.dpToPx(addView.getContext(), 20), DensityUtils.dpToPx(addView.getContext(), 12));
                addView.binding.addLayout.setVisibility(View.GONE);
                addView.binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                // Items below the first row get a top gap
                if (position > 2) {
                    addView.setPadding(0, DensityUtils.dpToPx(addView.getContext(), 20), 0, 0);
                } else {
                    addView.setPadding(0, 0, 0, 0);
                }
                // addLayout and the overlay take the item view's itemWidth and itemHeight, which
                // onCreateViewHolder set from coverWidth and coverHeight.
                addView.binding.addLayout.setLayoutParams(new FrameLayout.LayoutParams(addView.itemWidth, addView.itemHeight));
                addView.binding.addLayout.setVisibility(View.VISIBLE);
                addView.binding.contentLayout.setVisibility(View.GONE);
                if (book.isLightStatus) {
                    addView.binding.overlayView.setVisibility(View.GONE);
                } else {
                    addView.binding.overlayView.setLayoutParams(new FrameLayout.LayoutParams(addView.itemWidth, addView.itemHeight));
                    addView.binding.overlayView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 build the same ShelfGridView, and types 3 and 4 the same ShelfAddView,
        // with binding telling them apart. Any other type, which shelfMode can produce, falls back
        // to a ShelfGridView tile.
        if (viewType == VIEW_TYPE_GRID_LIST
                || viewType == VIEW_TYPE_GRID) {
            ShelfGridView itemView = new ShelfGridView(parent.getContext(), null);
            itemView.itemWidth = coverWidth;
            itemView.itemHeight = coverHeight;
            return new ShelfFavoritesAdapter.ShelfGridViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_ADD_BOOK_LIST
                || viewType == VIEW_TYPE_ADD_BOOK) {
            ShelfAddView itemView = new ShelfAddView(parent.getContext(), null);
            itemView.itemWidth = coverWidth;
            itemView.itemHeight = coverHeight;
            return new ShelfFavoritesAdapter.AddBookViewHolder(itemView);
        }
        ShelfGridView itemView = new ShelfGridView(parent.getContext(), null);
        itemView.itemWidth = coverWidth;
        itemView.itemHeight = coverHeight;
        return new ShelfFavoritesAdapter.ShelfGridViewHolder(itemView);
    }
}
