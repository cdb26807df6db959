/*
 * Holds five views of one layout for the data binding library and binds no variables or observed
 * fields. Construction maps tagged views into slots, passes them to the parent, clears their tags
 * and requests a rebind; mDirtyFlags then carries the pending state through invalidateAll,
 * hasPendingBindings and executeBindings, each under a lock on this.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemStoreColumnDetailBindingImpl extends ItemStoreColumnDetailBinding  {

	/**
	 * Starts at -1, with all 64 bits set, so the binding reads as pending until executeBindings
	 * runs.
	 */
	public long mDirtyFlags = -1;

	public ItemStoreColumnDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
		// With a null id array, each of the five slots is found through a layout tag.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
	}

	private ItemStoreColumnDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root, Object[] mapBindings) {
	    // Arguments follow the parent's parameter order rather than slot order: slot 2 goes first,
	    // then slot 0.
	    super(bindingComponent, root[0], 0
							,(View) mapBindings[2]
							,(ImageView) mapBindings[0]
							,(ImageView) mapBindings[1]
							,(TextView) mapBindings[4]
							,(TextView) mapBindings[3]
		);
		this.divider.setTag(null);
		this.iconImage.setTag(null);
		this.arrowImage.setTag(null);
		this.nameText.setTag(null);
		this.valueText.setTag(null);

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

    /**
     * With nothing to set, a rebind only clears the pending state.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
