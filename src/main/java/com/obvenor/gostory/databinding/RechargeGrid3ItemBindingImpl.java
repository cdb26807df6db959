/*
 * Collects ten views of one layout, eight by binding tag and two by view id, and passes them to
 * RechargeGrid3ItemBinding, including a RotateTextView and a LinearLayout. It binds no variables
 * and observes no fields, so the only state is a dirty flag. invalidateAll sets mDirtyFlags to 0x1
 * and requests a rebind, hasPendingBindings reports any non-zero value, and executeBindings resets
 * it to 0.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.RotateTextView;

public class RechargeGrid3ItemBindingImpl extends RechargeGrid3ItemBinding  {
	@Nullable
	public static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		// Two view ids take the last two slots, 8 and 9, and slots 0 to 7 are matched by tag.
		viewsWithIds.put(2131363156,8); 
		viewsWithIds.put(2131362483,9); 
	}

	public long mDirtyFlags = -1;

	public RechargeGrid3ItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewsWithIds));
	}

	private RechargeGrid3ItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root, Object[] mapBindings) {
	    // Slot 9 goes in as the fourth argument and slot 8 as the last, so argument order is not
	    // slot order.
	    super(bindingComponent, root[0], 0
							,(ImageView) mapBindings[0]
							,(LinearLayout) mapBindings[7]
							,(ImageView) mapBindings[4]
							,(TextView) mapBindings[9]
							,(RotateTextView) mapBindings[3]
							,(ImageView) mapBindings[2]
							,(ImageView) mapBindings[1]
							,(TextView) mapBindings[5]
							,(TextView) mapBindings[6]
							,(TextView) mapBindings[8]
		);
		// Only the eight tag-located views are cleared; tvOriginalPrice and tvPrice keep whatever tag
		// they had.
		this.imageView0.setTag(null);
		this.linearLayout7.setTag(null);
		this.badgeBg.setTag(null);
		this.tvBadge.setTag(null);
		this.imgType.setTag(null);
		this.imgCover.setTag(null);
		this.tvAmount.setTag(null);
		this.tvBonus.setTag(null);

	setRootTag(root);
        // Leaves mDirtyFlags at 0x1 instead of the initial -1, so the binding stays pending until
        // executeBindings runs.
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

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings hold when writing
     * it.
     */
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
