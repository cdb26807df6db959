/*
 * Connects an inflated layout to ActivityCalmeVikBinding. ViewDataBinding.mapBindings walks the
 * view tree once and fills an 11-slot array, with the root at index 0 and each view whose id is in
 * sViewsWithIds at its paired index. The private constructor then casts those slots into the base
 * fields. No variables or observed fields exist, so the dirty-flag cycle only marks the binding
 * pending and then clears it, without touching any view.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;

public class ActivityCalmeVikBindingImpl extends ActivityCalmeVikBinding  {

	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// Keys are view ids and values are slot indexes 1 to 10. For example, the view keyed by
		// R.id.title goes to slot 3, which the constructor passes as the TextView in the
		// noRecordsText position.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131363109, 1);
		sViewsWithIds.put(2131361896, 2);
		sViewsWithIds.put(R.id.title, 3);
		sViewsWithIds.put(2131362145, 4);
		sViewsWithIds.put(2131362244, 5);
		sViewsWithIds.put(2131362243, 6);
		sViewsWithIds.put(2131362076, 7);
		sViewsWithIds.put(2131362335, 8);
		sViewsWithIds.put(2131361978, 9);
		sViewsWithIds.put(2131362334, 10);
	}
	/**
	 * Starts with every bit set, so the binding counts as pending until the constructor's
	 * invalidateAll replaces the value.
	 */
	public long mDirtyFlags = -1L;

	public ActivityCalmeVikBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 11 slots are index 0 for the root plus the ten ids listed in sViewsWithIds, and no
		// included layouts are passed.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
	}
	private ActivityCalmeVikBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[2]
			, (RelativeLayout) bindings[9]
			, (RelativeLayout) bindings[7]
			, (ConstraintLayout) bindings[4]
			, (TextView) bindings[6]
			, (TextView) bindings[5]
			, (ImageView) bindings[10]
			, (ImageView) bindings[8]
			, (ConstraintLayout) bindings[0]
			, (TextView) bindings[3]
			, (FrameLayout) bindings[1]
			);
		// Clears the tag the root view carried from inflation once mapBindings has finished using
		// it.
		rootLayout.setTag(null);
		// Stores this binding on the root view, so DataBindingUtil.getBinding can return it from
		// that view.
		setRootTag(root);
		// Marks the binding dirty and schedules the first executeBindings pass.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// Every read and write of mDirtyFlags holds the instance lock.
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
		// Accepts any id and any value, keeps nothing and reports true.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		// Only resets the flags, so hasPendingBindings turns false again and no view is updated.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}

}
