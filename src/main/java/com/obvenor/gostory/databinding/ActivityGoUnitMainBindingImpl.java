/*
 * Binds a two-view layout: mapBindings puts the root in slot 0 and the single id-mapped Button in
 * slot 1. The Button goes to the base class, and the root FrameLayout is held here in rootLayout
 * because the base class has no field for it. No variables are bound, so executeBindings only
 * clears the dirty flags.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityGoUnitMainBindingImpl extends ActivityGoUnitMainBinding  {

	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131362342, 1);
	}
	public long mDirtyFlags = -1L;
	/**
	 * Slot 0 cast to FrameLayout, so the cast fails if the layout's root is another view type.
	 */
	@NonNull
	public final FrameLayout rootLayout;

	public ActivityGoUnitMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 2 slots are the root plus one id.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
	}
	private ActivityGoUnitMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (Button) bindings[1]
			);
		this.rootLayout = (FrameLayout) bindings[0];
		// The field is assigned first because this tag clear goes through it.
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Queues the first pass, and hasPendingBindings stays true until it clears the flags.
		invalidateAll();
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
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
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
