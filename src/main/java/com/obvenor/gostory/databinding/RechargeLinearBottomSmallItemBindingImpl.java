/*
 * Gathers eight views of one layout, the first four by binding tag and the last four by view id,
 * and hands six to RechargeLinearBottomSmallItemBinding. Slot 1, a LinearLayout, and slot 2, a
 * RelativeLayout, stay as fields here because the parent takes no parameter for them. With nothing
 * bound, mDirtyFlags is the only state, set by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings, each under a lock on this.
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

public class RechargeLinearBottomSmallItemBindingImpl extends RechargeLinearBottomSmallItemBinding  {
	@Nullable
	public static final SparseIntArray viewsWithIds;
	static {
		// Four view ids claim slots 4 to 7, so those views carry no binding tag to clear.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(2131363142,4); 
		viewsWithIds.put(2131362240,5); 
		viewsWithIds.put(2131363156,6); 
		viewsWithIds.put(2131362483,7); 
	}

	@NonNull
	public final LinearLayout linearLayout;
	@NonNull
	public final RelativeLayout relativeLayout;
	/**
	 * -1 at first, then 0x1 after the constructor's invalidateAll, and 0 once executeBindings
	 * runs.
	 */
	public long mDirtyFlags = -1;

	public RechargeLinearBottomSmallItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewsWithIds));
	}

	private RechargeLinearBottomSmallItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root, Object[] mapBindings) {
	    // Parent arguments are drawn from slots 5, 0, 7, 3, 4 and 6, not in slot order.
	    super(bindingComponent, root[0], 0
							,(TextView) mapBindings[5]
							,(ImageView) mapBindings[0]
							,(TextView) mapBindings[7]
							,(TextView) mapBindings[3]
							,(TextView) mapBindings[4]
							,(TextView) mapBindings[6]
		);
		// Tags are cleared only on slots 0 to 3, the ones found by tag: imgType, the two layouts
		// and tvBadge.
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
     * Returns false for any field, since nothing is observed.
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
