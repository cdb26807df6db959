/*
 * Casts a two-slot view array into StoreVipBinding's icon and text fields. It keeps a dirty flag
 * that invalidateAll sets, hasPendingBindings reads and executeBindings clears, each under the
 * instance lock.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class StoreVipBindingImpl extends StoreVipBinding  {

    public StoreVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, null));
    }
    private StoreVipBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 holds the text view and slot 1 the icon, the reverse of the field order. A
        // different view type at either index throws ClassCastException.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[1]
            , (TextView) bindings[0]
            );
        this.icon.setTag(null);
        this.text.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    /**
     * Overwrites the flag with 1, whatever bits it held before, and schedules a rebind so the
     * pending state is cleared on the next pass.
     */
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
