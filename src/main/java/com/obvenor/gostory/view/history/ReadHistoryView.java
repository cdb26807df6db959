/*
 * Vertical grid cell for one reading-history book, with its layout inflated through data binding.
 * setOnCheckedChangeListener routes each checkbox change into the bound history item and then the
 * adapter's callback. setSelected drives the checkbox from outside.
 */
package com.obvenor.gostory.view.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.ReadHistoryAdapter;
import com.obvenor.gostory.bean.ReadHistoryItem;
import com.obvenor.gostory.databinding.HistoryGridItemBookBinding;

import callback.BooleanCallback;

import ui.shelf.ReadHistoryCheckHolder;

public class ReadHistoryView extends LinearLayout {

    public HistoryGridItemBookBinding binding;

    public interface OnItemCheckedListener {
    }

    public int itemWidth;
    public int itemHeight;

    public ReadHistoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadHistoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(LinearLayout.VERTICAL);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.history_grid_item_book,
                this, true);
    }

    /**
     * The listener must be a ReadHistoryCheckHolder, because it is cast to one to reach the list
     * holder; the marker interface has no methods. With a null listener the wrapper is still
     * installed and only reports the click.
     */
    public void setOnCheckedChangeListener(OnItemCheckedListener listener) {
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    ReadHistoryAdapter.ListViewHolder holder = ((ReadHistoryCheckHolder) listener).holder;
                    ReadHistoryItem item = holder.item;

                    // The item flag is written before the adapter callback runs, so the callback
                    // already sees the new state in the item.
                    if (null != item) {
                        item.isChecked = isChecked;
                    }
                    BooleanCallback callback = holder.adapter.actionListener;

                    if (null != callback) {
                        callback.onResult(isChecked);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    /**
     * Overrides selection without calling super, so the view's own selected state never changes.
     * setChecked fires the checked-change listener only when the value actually differs.
     */
    @Override
    public void setSelected(boolean isChecked) {
        binding.checkBox.setChecked(isChecked);
    }
}
