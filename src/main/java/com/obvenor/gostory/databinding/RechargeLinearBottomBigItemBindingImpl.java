/*
 * Gathers eight views of one layout, slots 0 to 3 by binding tag and slots 4 to 7 by view id. Six
 * go to RechargeLinearBottomBigItemBinding; slots 1 and 2, a LinearLayout and a RelativeLayout,
 * are kept as fields of this class. No variables or observed fields are bound, so mDirtyFlags
 * alone tracks the pending state, which invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears under a lock on this.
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

public class RechargeLinearBottomBigItemBindingImpl extends RechargeLinearBottomBigItemBinding  {
	@Nullable
	public static final SparseIntArray viewsWithIds;
	static {
		// Four view ids fill slots 4 to 7; views found by id are not tag-cleared below.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(2131363142,4); 
		viewsWithIds.put(2131362240,5); 
		viewsWithIds.put(2131363156,6); 
		viewsWithIds.put(2131362483,7); 
	}

	/**
	 * Assigned after the parent is built, because the parent has no parameter for slots 1 or 2.
	 */
	@NonNull
	public final LinearLayout linearLayout;
	@NonNull
	public final RelativeLayout relativeLayout;
	public long mDirtyFlags = -1;

	public RechargeLinearBottomBigItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewsWithIds));
	}

	private RechargeLinearBottomBigItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root, Object[] mapBindings) {
	    // The six parent arguments come from slots 5, 0, 7, 3, 4 and 6, in that order.
	    super(bindingComponent, root[0], 0
							,(TextView) mapBindings[5]
							,(ImageView) mapBindings[0]
							,(TextView) mapBindings[7]
							,(TextView) mapBindings[3]
							,(TextView) mapBindings[4]
							,(TextView) mapBindings[6]
		);
		// Clears the four tag-found slots: imgType and tvBadge from the parent's slots 0 and 3,
		// plus the two layouts held here.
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

    /**
     * Always false, since no observable field is registered.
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
