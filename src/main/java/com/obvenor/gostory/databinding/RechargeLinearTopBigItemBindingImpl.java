/*
 * Gathers eight views of one layout, slots 0 to 3 through binding tags and slots 4 to 7 through
 * view ids, and passes six of them to RechargeLinearTopBigItemBinding. The LinearLayout in slot 1
 * and the RelativeLayout in slot 2 are held as fields of this class. No variables or fields are
 * observed, so mDirtyFlags alone marks a pending rebind: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each under a lock on this.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RechargeLinearTopBigItemBindingImpl extends RechargeLinearTopBigItemBinding  {
	@Nullable
	public static final SparseIntArray viewsWithIds;
	static {
		// Four view ids map to slots 4 to 7, leaving slots 0 to 3 to be matched by tag.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(2131363142,4); 
		viewsWithIds.put(2131362229,5); 
		viewsWithIds.put(2131363156,6); 
		viewsWithIds.put(2131362483,7); 
	}

	/**
	 * Not part of the parent, so it is assigned in the constructor once the parent has been built.
	 */
	@NonNull
	public final LinearLayout linearLayout;
	@NonNull
	public final RelativeLayout relativeLayout;
	public long mDirtyFlags = -1;

	public RechargeLinearTopBigItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewsWithIds));
	}

	private RechargeLinearTopBigItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root, Object[] mapBindings) {
	    // The parent receives slots 5, 0, 7, 3, 4 and 6 in its parameter order.
	    super(bindingComponent, root[0], 0
							,(TextView) mapBindings[5]
							,(ImageView) mapBindings[0]
							,(TextView) mapBindings[7]
							,(TextView) mapBindings[3]
							,(TextView) mapBindings[4]
							,(TextView) mapBindings[6]
		);
		// Only the four tag-found views are cleared, from slots 0 to 3; the views found by id are
		// left alone.
		this.imgType.setTag(null);

        linearLayout =  (LinearLayout) mapBindings[1];
		linearLayout.setTag(null);
        relativeLayout =  (RelativeLayout) mapBindings[2];
		relativeLayout.setTag(null);
		this.tvBadge.setTag(null);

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
     * Nothing is bound, so executing only clears the dirty flag.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
