/*
 * Resolves a six-slot view array for the exchange-records layout through mapBindings and hands the
 * cast slots to ActivityExchangeRecordsBinding. With no variables and no observed fields, its
 * binding cycle only switches mDirtyFlags between 0x1 and 0, and executeBindings changes no view.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;
import com.obvenor.gostory.view.detail.PullLoadMoreRecyclerView;

public class ActivityExchangeRecordsBindingImpl extends ActivityExchangeRecordsBinding  {

	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// Five ids map to slots 1 to 5, and slot 0 is left for the root. For example, the id
		// paired with 4 becomes the PullLoadMoreRecyclerView stored as recyclerView.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131363109, 1);
		sViewsWithIds.put(2131361896, 2);
		sViewsWithIds.put(R.id.title, 3);
		sViewsWithIds.put(2131362549, 4);
		sViewsWithIds.put(2131362067, 5);
	}
	public long mDirtyFlags = -1L;

	public ActivityExchangeRecordsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 6 slots are the root plus five ids.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}
	private ActivityExchangeRecordsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[2]
			, (TextView) bindings[5]
			, (ConstraintLayout) bindings[0]
			, (PullLoadMoreRecyclerView) bindings[4]
			, (TextView) bindings[3]
			, (FrameLayout) bindings[1]
			);
		// Clears the root's inflation tag, and setRootTag then ties this binding to the root view.
		rootLayout.setTag(null);
		setRootTag(root);
		// Schedules the first pass and leaves the flags at 0x1 until it runs.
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
		// Any id is reported as set, and nothing is stored.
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
			// Clearing the flags ends the pending state reported by hasPendingBindings.
			mDirtyFlags = 0;
		}
	}

}
