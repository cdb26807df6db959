/*
 * Binds an inflated edit-profile layout to ActivityEditProfileBinding. mapBindings sorts views
 * into 13 slots, the root at 0 and twelve id-mapped views at 1 to 12, and the constructor casts
 * each slot into the base constructor. The layout declares no variables or observed fields, so
 * invalidateAll, hasPendingBindings and executeBindings only move mDirtyFlags between 0x1 and 0.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding  {

	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// Two keys come from library R classes instead of numeric literals, and a view lands in a
		// slot only when its id equals one of these keys.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131363116, 1);
		sViewsWithIds.put(R.id.title, 2);
		sViewsWithIds.put(2131361896, 3);
		sViewsWithIds.put(com.sobot.chat.R.id.line, 4);
		sViewsWithIds.put(2131362502, 5);
		sViewsWithIds.put(2131362322, 6);
		sViewsWithIds.put(2131362468, 7);
		sViewsWithIds.put(2131362467, 8);
		sViewsWithIds.put(2131362323, 9);
		sViewsWithIds.put(2131363208, 10);
		sViewsWithIds.put(2131363163, 11);
		sViewsWithIds.put(2131362551, 12);
	}
	/**
	 * All bits set until the constructor's invalidateAll writes 0x1.
	 */
	public long mDirtyFlags = -1L;

	public ActivityEditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 13 slots are the root plus twelve ids, and the include argument is null because nothing
		// is included.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
	}
	private ActivityEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Local field count 0 means nothing is observed, which is why onFieldChange returns false
		// for every call.
		super(bindingComponent, root, 0
			, (ImageView) bindings[3]
			, (ImageView) bindings[6]
			, (ImageView) bindings[9]
			, (View) bindings[4]
			, (TextView) bindings[8]
			, (RelativeLayout) bindings[7]
			, (ImageView) bindings[5]
			, (ConstraintLayout) bindings[0]
			, (TextView) bindings[12]
			, (RelativeLayout) bindings[2]
			, (View) bindings[1]
			, (TextView) bindings[11]
			, (RelativeLayout) bindings[10]
			);
		// Here the root is contentLayout (slot 0), so its inflation tag is cleared before
		// setRootTag stores this binding on the root.
		contentLayout.setTag(null);
		setRootTag(root);
		// Queues the first binding pass, which only clears the flags.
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
		// Reports true for any id and keeps no value.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		// Resetting to 0 is the whole pass, so no view changes.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}

}
