/*
 * Keeps six views of one layout, each located by binding tag, and passes them to the parent class
 * with no variables to bind. After mapping, the constructor clears the tags, links the root views
 * and calls invalidateAll. The dirty flag is shared by invalidateAll, hasPendingBindings and
 * executeBindings, and each of them reads or writes it under a lock on this.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemVipGearSingleBindingImpl extends ItemVipGearSingleBinding  {

	/**
	 * -1 sets all 64 bits, so hasPendingBindings is true from the start; invalidateAll narrows it
	 * to 0x1 and executeBindings to 0.
	 */
	public long mDirtyFlags = -1;

	public ItemVipGearSingleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
	}

	private ItemVipGearSingleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root, Object[] mapBindings) {
	    super(bindingComponent, root[0], 0
							,(ImageView) mapBindings[0]
							,(ImageView) mapBindings[4]
							,(TextView) mapBindings[1]
							,(TextView) mapBindings[3]
							,(TextView) mapBindings[5]
							,(TextView) mapBindings[2]
		);
		// All six slots came from tags, so each of the six views has its tag cleared.
		this.imageView0.setTag(null);
		this.discountTag.setTag(null);
		this.tvDiamond.setTag(null);
		this.tvOriginalPrice.setTag(null);
		this.discountLayout.setTag(null);
		this.tvPrice.setTag(null);

	setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns true for any id while storing nothing.
     */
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
