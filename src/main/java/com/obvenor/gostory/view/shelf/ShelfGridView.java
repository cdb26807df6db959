/*
 * Renders one book cell of the shelf grid and reports changes to its checkbox. The constructor
 * inflates the item layout into this view. bind sizes the cell from itemWidth and itemHeight, so
 * the caller must set both first, then fills the title, checked state, edit-mode checkbox,
 * progress, cover, badges and light or dim styling from the Book. setOnCheckedChangeListener
 * writes each checkbox change back into the holder's book and passes it on to the adapter's
 * listener.
 */
package com.obvenor.gostory.view.shelf;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.core.UnityBridgeUtils;
import app.device.DensityUtils;
import app.download.AppUtils;

import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.ShelfFavoritesAdapter;
import com.obvenor.gostory.databinding.ShelfGridItemBookBinding;
import com.obvenor.gostory.db.entity.Book;

import shelf.ShelfCheckedListener;

/**
 * 书架九宫格View
 */
public class ShelfGridView extends LinearLayout {
    /**
     * Inflated item layout, attached to this view by the constructor.
     */
    public ShelfGridItemBookBinding binding;
    /**
     * Not initialised here, so both stay 0 until the caller assigns them, and bind sizes the cell,
     * item layout and cover from them.
     */
    public int itemWidth, itemHeight;

    public ShelfGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.shelf_grid_item_book, this, true);
    }

    public void bind(Book book, int progress, boolean isEditStatus, int position) {
        // FrameLayout params are used, so the parent is expected to be a FrameLayout; only the
        // width is fixed and the height wraps.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Positions 0, 1 and 2 get no top margin; every later position gets 20dp, so position 3 is
        // the first one spaced down.
        if (position > 2) {
            lp.topMargin = DensityUtils.dpToPx(getContext(), 20);
        } else {
            lp.topMargin = 0;
        }
        setLayoutParams(lp);
        binding.itemLayout.setLayoutParams(new LayoutParams(itemWidth, itemHeight));
        binding.bookCover.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
        UnityBridgeUtils.setTextSafely(binding.titleView, book.bookName);
        // Goes through the overridden setSelected, so this sets the checkbox rather than the
        // View's selected state; if a listener is attached and the state changes, setChecked also
        // fires it.
        setSelected(book.shelfIsChecked);
        if (isEditStatus) {
            binding.checkBox.setVisibility(View.VISIBLE);
        } else {
            binding.checkBox.setVisibility(View.GONE);
        }
        binding.progressBar.setProgress(progress);
        // Cover
        AppUtils.loadImage(getContext(), book.getCover(), binding.bookCover);
        // Sales badge
        if (book.salesType == 1 || book.salesType == 2) {
            binding.leftIcon.setVisibility(View.VISIBLE);
        } else {
            binding.leftIcon.setVisibility(View.GONE);
        }
        // A light book hides the overlay and uses the darker title colour; any other book shows
        // the overlay with the paler colour.
        if (book.isLightStatus) {
            binding.overlayView.setVisibility(View.GONE);
            binding.titleView.setTextColor(Color.parseColor("#4D2B3C"));
        } else {
            binding.overlayView.setVisibility(View.VISIBLE);
            binding.titleView.setTextColor(Color.parseColor("#CAB6C0"));
        }
        // VIP badge
        if (book.vipExclusive == 1) {
            binding.rightIcon.setVisibility(View.VISIBLE);
        } else {
            binding.rightIcon.setVisibility(View.GONE);
        }
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        binding.checkBox.setOnCheckedChangeListener((buttonView, checked) -> {
            if (listener != null) {
                // The listener must be a ShelfCheckedListener, or the cast throws on the first
                // check change.
                ShelfCheckedListener shelfGridCallback = (ShelfCheckedListener) listener;
                ShelfFavoritesAdapter.ShelfGridViewHolder shelfGridViewHolder = shelfGridCallback.holder;
                // Add-button entries never store a checked flag, but the adapter's listener is
                // still told about the change below.
                if (shelfGridViewHolder.book != null && !shelfGridViewHolder.book.isAddButton) {
                    shelfGridViewHolder.book.shelfIsChecked = checked;
                }
                if (shelfGridViewHolder.adapter.checkedChangeListener != null) {
                    shelfGridViewHolder.adapter.checkedChangeListener.onResult(checked);
                }
            }
        });
    }

    @Override
    public void setSelected(boolean selected) {
        // Keeps the checked state in one place, the checkbox, so bind and external callers both
        // update what the user sees.
        binding.checkBox.setChecked(selected);
    }

    /**
     * Declares no methods; the check-change lambda only works with the ShelfCheckedListener
     * implementation it casts to.
     */
    public interface CheckedChangeListener {
    }

}
