/*
 * Collects a two-slot view array with no id map, so ViewDataBinding.mapBindings fills it from
 * binding tags only. It passes slot 1 as the icon and slot 0, the root, as the text. The dirty
 * flag is the sole state, and no view is written to after construction.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StoreColumnVipBindingImpl extends StoreColumnVipBinding  {

    public StoreColumnVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, null, null));
    }

    // Takes the mapped views so they can be passed on to the base constructor.
    private StoreColumnVipBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Arguments run icon then text, the reverse of slot order.
        super(bindingComponent, roots[0], 0, (ImageView) bindings[1], (TextView) bindings[0]);
        this.vipIcon.setTag(null);
        this.vipText.setTag(null);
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
        // Any nonzero value, including the initial all-ones value, counts as pending until
        // executeBindings stores 0.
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
