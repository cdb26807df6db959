/*
 * Locates four views of one layout, two by view id and two by tag, and passes them to
 * PopItemChapterListBinding. There are no variables or observed fields. mDirtyFlags, guarded by a
 * lock on this, is set by invalidateAll, reported by hasPendingBindings and cleared by
 * executeBindings.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PopItemChapterListBindingImpl extends PopItemChapterListBinding  {
	@Nullable
	public static final SparseIntArray viewsWithIds;
	static {
		// Maps two view ids to slots 2 and 3; views found this way carry no binding tag to clear.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(2131361965,2); 
		viewsWithIds.put(2131362504,3); 
	}

	public long mDirtyFlags = -1;

	public PopItemChapterListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
	}

	private PopItemChapterListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root, Object[] mapBindings) {
	    // Slot order differs from parameter order: firstText takes slot 0, imageView slot 2,
	    // frameLayout slot 1 and secondText slot 3.
	    super(bindingComponent, root[0], 0
							,(TextView) mapBindings[0]
							,(ImageView) mapBindings[2]
							,(FrameLayout) mapBindings[1]
							,(TextView) mapBindings[3]
		);
		// Only the two tag-found views, slots 0 and 1, have their tags cleared.
		this.firstText.setTag(null);
		this.frameLayout.setTag(null);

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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
