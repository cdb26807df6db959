/*
 * Collects ten views of one layout, all found by binding tag, and passes them to
 * RechargeGrid2ItemBinding, with one cast to the custom RotateTextView. No variables or observed
 * fields exist, so executeBindings only clears mDirtyFlags. invalidateAll sets that flag to 0x1
 * and asks for a rebind, and hasPendingBindings reports it, each step holding a lock on this.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.RotateTextView;

public class RechargeGrid2ItemBindingImpl extends RechargeGrid2ItemBinding  {

	public long mDirtyFlags = -1;

	public RechargeGrid2ItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
		// Ten slots and a null id array, so every view is looked up by its binding tag.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
	}

	/**
	 * Each cast must match the view in its slot; a mismatch throws ClassCastException during
	 * construction.
	 */
	private RechargeGrid2ItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root, Object[] mapBindings) {
	    // tvBadge is cast to RotateTextView, so slot 3 must hold that type.
	    super(bindingComponent, root[0], 0
							,(ImageView) mapBindings[0]
							,(View) mapBindings[7]
							,(ImageView) mapBindings[4]
							,(TextView) mapBindings[9]
							,(RotateTextView) mapBindings[3]
							,(ImageView) mapBindings[2]
							,(ImageView) mapBindings[1]
							,(TextView) mapBindings[5]
							,(TextView) mapBindings[6]
							,(TextView) mapBindings[8]
		);
		// Every slot was located by tag, so all ten tags are cleared, including view7 and
		// tvPrice.
		this.imageView0.setTag(null);
		this.view7.setTag(null);
		this.badgeBg.setTag(null);
		this.tvPrice.setTag(null);
		this.tvBadge.setTag(null);
		this.imgType.setTag(null);
		this.imgCover.setTag(null);
		this.tvAmount.setTag(null);
		this.tvBonus.setTag(null);
		this.tvOriginalPrice.setTag(null);

	setRootTag(root);
        // Called last, once setRootTag has linked the root views, so the first rebind is queued
        // for a complete binding.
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

    /**
     * Always false: with zero observed fields, no change notification can mark this binding dirty.
     */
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
