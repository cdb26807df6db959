/*
 * Wraps six tag-located views of one layout for the data binding library and binds no variables.
 * The constructor fills six slots, passes them to the parent in its parameter order, clears their
 * tags and calls invalidateAll. A lock on this guards mDirtyFlags, which invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemVipGearBindingImpl extends ItemVipGearBinding  {

	public long mDirtyFlags = -1;

	public ItemVipGearBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
		// Six slots and a null id array, so every view must carry a binding tag to be found.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
	}

	private ItemVipGearBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root, Object[] mapBindings) {
	    super(bindingComponent, root[0], 0
							,(ImageView) mapBindings[0]
							,(ImageView) mapBindings[4]
							,(TextView) mapBindings[1]
							,(TextView) mapBindings[3]
							,(TextView) mapBindings[5]
							,(TextView) mapBindings[2]
		);
		// Every slot was found by tag; for example, discountLayout comes from mapBindings[5].
		this.imageView0.setTag(null);
		this.discountTag.setTag(null);
		this.tvDiamond.setTag(null);
		this.tvOriginalPrice.setTag(null);
		this.discountLayout.setTag(null);
		this.tvPrice.setTag(null);

	setRootTag(root);
        // Runs last, after setRootTag, so the rebind is requested only once every view is in
        // place.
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
        // Called outside the synchronized block, so the lock is held only while the flag changes.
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
