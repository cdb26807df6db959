/*
 * Gathers seven views with ViewDataBinding.mapBindings, four of them placed by viewIndexById, and
 * passes them to ShelfViewAddBinding's constructor. The root view, slot 0, is addLayout, and slots
 * 1 and 2 become contentLayout and overlayView. Apart from clearing mapping tags and tagging the
 * roots, the only behaviour is setting and clearing mDirtyFlags.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ShelfViewAddBindingImpl extends ShelfViewAddBinding  {

    @Nullable
    public static final SparseIntArray viewIndexById;
    static {
        viewIndexById = new SparseIntArray();
        // Entries fill slots 3 to 6, leaving slots 0 to 2 for views that mapBindings finds without
        // an id key.
        viewIndexById.put(2131362314, 3);
        viewIndexById.put(2131363134, 4);
        viewIndexById.put(2131362315, 5);
        viewIndexById.put(2131363135, 6);
    }

    public ShelfViewAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 7, null, viewIndexById));
    }

    // Takes the mapped views so they can be passed on to the base constructor.
    private ShelfViewAddBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // shadowLeft is slot 3 and shadowRight slot 5, while slots 4 and 6 are the two TextViews,
        // so image slots and text slots alternate.
        super(bindingComponent, roots[0], 0, (View) bindings[2], (ImageView) bindings[3], (ImageView) bindings[5],
                (RelativeLayout) bindings[0], (RelativeLayout) bindings[1], (TextView) bindings[4],
                (TextView) bindings[6]);
        // These three views are exactly slots 0 to 2, the ones outside viewIndexById.
        this.overlayView.setTag(null);
        this.addLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(roots);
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
