package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.R;

/**
 * Binds eleven views of a transaction record row. With no variables or observed fields, a rebind
 * has nothing to set.
 */
public class ItemTransactionRecordBindingImpl extends ItemTransactionRecordBinding  {

	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// The expandable detail views have ids, not tags, and take slots 8 to 10.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.detail_layout, 8);
		sViewsWithIds.put(R.id.extra_view, 9);
		sViewsWithIds.put(R.id.layout_expire, 10);
	}

	public long mDirtyFlags = -1;

	public ItemTransactionRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
		// There are eleven slots: 0 to 7 are reached by their layout tags, 8 to 10 by id.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
	}

	private ItemTransactionRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root, Object[] mapBindings) {
	    // Slot order differs from argument order: ivType is slot 2, tvType is slot 0, and the
	    // extra views detailLayout, extraView and layoutExpire are found by id in slots 8 to 10.
	    super(bindingComponent, root[0], 0
							,(ImageView) mapBindings[2]
							,(ImageView) mapBindings[5]
							,(ImageView) mapBindings[4]
							,(TextView) mapBindings[3]
							,(TextView) mapBindings[7]
							,(TextView) mapBindings[6]
							,(TextView) mapBindings[1]
							,(TextView) mapBindings[0]
							,(View) mapBindings[8]
							,(View) mapBindings[9]
							,(View) mapBindings[10]
		);
		// Slots 0 to 7 were found by tag, so those eight tags are cleared.
		this.ivType.setTag(null);
		this.collapseButton.setTag(null);
		this.expandButton.setTag(null);
		this.tvAmount.setTag(null);
		this.tvExpireTime.setTag(null);
		this.tvExpired.setTag(null);
		this.tvTime.setTag(null);
		this.tvType.setTag(null);

	setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
