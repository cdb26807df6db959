/*
 * Collects five views with ViewDataBinding.mapBindings, with viewIndexById placing slots 2 to 4,
 * and passes them to StoreComponentImageHBinding's constructor. The root, slot 0, is headerLayout
 * and slot 1 is the horizontal list; only these two have their mapping tags cleared. Rebinds
 * change nothing but mDirtyFlags.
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

import com.obvenor.gostory.view.HorizontalRecyclerView;

public class StoreComponentImageHBindingImpl extends StoreComponentImageHBinding  {

    @Nullable
    public static final SparseIntArray viewIndexById;
    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(2131362328, 2);
        viewIndexById.put(2131363043, 3);
        // This is the same key as the last entry in StoreComponentHBookBindingImpl's map; there
        // slot 4 becomes iconRight, while here it becomes iconLeft.
        viewIndexById.put(2131362337, 4);
    }

    public StoreComponentImageHBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, null, viewIndexById));
    }

    // Takes the mapped views so they can be passed on to the base constructor.
    private StoreComponentImageHBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // iconLeft takes slot 4 and iconRight slot 2, the reverse of
        // StoreComponentHBookBindingImpl.
        super(bindingComponent, roots[0], 0, (ImageView) bindings[4], (ImageView) bindings[2],
                (RelativeLayout) bindings[0], (HorizontalRecyclerView) bindings[1], (TextView) bindings[3]);
        this.headerLayout.setTag(null);
        this.bookList.setTag(null);
        setRootTag(roots);
        // Replaces the all-ones initial flag with 1 and requests the first rebind.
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
        // Always returns false, so no observed field ever marks this binding dirty.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
