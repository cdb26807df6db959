/*
 * Binds the main layout through a four-slot mapBindings pass and recognises a single variable id.
 * setVariable takes id 1 as a MainVM and returns false for any other id. The accepted value is not
 * stored, and executeBindings only clears the dirty flags.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obvenor.gostory.ui.main.MainVM;
import com.obvenor.gostory.view.BottomNavigationView;
import com.obvenor.gostory.view.shelf.ShelfManagerBottomView;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131363218, 1);
		sViewsWithIds.put(2131362136, 2);
		sViewsWithIds.put(2131362610, 3);
	}
	public long mDirtyFlags = -1L;

	public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 4 slots are the root plus three ids.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}
	private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (BottomNavigationView) bindings[2]
			, (ConstraintLayout) bindings[0]
			, (ShelfManagerBottomView) bindings[3]
			, (ViewPager2) bindings[1]
			);
		rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Writes 0x2, and because that is nonzero hasPendingBindings reports true until
				// executeBindings runs.
				mDirtyFlags = 0x2L;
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
	    // The cast throws ClassCastException when id 1 gets a value that is not a MainVM, while
	    // null passes the cast.
	    if (1 == variableId) {
			MainVM vm = (MainVM) variable;
		}
		else {
			// Any other id is rejected, so callers learn the layout has no such variable.
			variableSet = false;
		}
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
