/*
 * Wraps one inflated layout: the public constructor has ViewDataBinding.mapBindings gather its
 * views into an eight-slot array, with viewIndexById placing four of them by view id, and the
 * private constructor passes the slots to the superclass and keeps two layouts itself. After that,
 * mDirtyFlags is the only state. invalidateAll sets it and asks for a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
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

public class RechargeLinearTopSmallItemBindingImpl extends RechargeLinearTopSmallItemBinding  {

    /**
     * Keys are view ids and values are slots in the bindings array; only slots 4 to 7 are filled
     * this way, so slots 0 to 3 are left to the other lookups in mapBindings.
     */
    @Nullable
    public static final SparseIntArray viewIndexById;
    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(2131363142, 4);
        viewIndexById.put(2131362229, 5);
        viewIndexById.put(2131363156, 6);
        viewIndexById.put(2131362483, 7);
    }
    // views
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RelativeLayout relativeLayout;

    public RechargeLinearTopSmallItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The length 8 must be one more than the highest slot read below, which is 7.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 8, null, viewIndexById));
    }

    // Takes the mapped views so they can be passed on to the base constructor.
    private RechargeLinearTopSmallItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Each cast must match the view actually found at that slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, roots[0], 0, (TextView) bindings[5], (ImageView) bindings[0], (TextView) bindings[7],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[6]);
        this.imgType.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[2];
        this.relativeLayout.setTag(null);
        this.tvBadge.setTag(null);
        setRootTag(roots);
        // By this point the field initializer has already set mDirtyFlags to all ones; this call
        // replaces it with 1 and requests the first rebind.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
