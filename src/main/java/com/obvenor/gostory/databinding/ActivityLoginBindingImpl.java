/*
 * Binds the login layout. mapBindings fills eight slots, the root at 0 and seven id-mapped views
 * at 1 to 7. The constructor casts slots 1 to 7 into ActivityLoginBinding and keeps the root
 * ConstraintLayout in its own rootLayout field. There are no variables or observed fields, so the
 * dirty-flag cycle marks and clears work without updating views.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// R.id.icon maps to slot 2, which the constructor passes as the RelativeLayout rl01, so
		// the view carrying that id must be a RelativeLayout or the cast fails.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131361896, 1);
		sViewsWithIds.put(R.id.icon, 2);
		sViewsWithIds.put(2131361973, 3);
		sViewsWithIds.put(2131362088, 4);
		sViewsWithIds.put(2131362375, 5);
		sViewsWithIds.put(2131362110, 6);
		sViewsWithIds.put(2131362376, 7);
	}
	public long mDirtyFlags = -1L;
	@NonNull
	public final ConstraintLayout rootLayout;

	public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 8 slots are the root plus seven ids.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
	}
	private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[1]
			, (TextView) bindings[3]
			, (LinearLayout) bindings[4]
			, (LinearLayout) bindings[6]
			, (RelativeLayout) bindings[2]
			, (TextView) bindings[5]
			, (TextView) bindings[7]
			);
		// The root is taken from slot 0 before its tag is cleared through this field.
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and schedules the first pass.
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
		// Accepts every id and stores nothing.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		// The pass only resets mDirtyFlags to 0.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}

}
