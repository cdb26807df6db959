/*
 * Fills ViewComponentBigBanner2Binding from a three-slot view array found entirely by binding
 * tags, since no id map is passed. Construction clears each view's tag, attaches the binding to
 * the roots and calls invalidateAll, which sets the dirty flag and requests a rebind.
 * executeBindings clears the flag and hasPendingBindings reports it, all under the instance lock.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.youth.banner.Banner;

public class ViewComponentBigBanner2BindingImpl extends ViewComponentBigBanner2Binding  {

    public ViewComponentBigBanner2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, null));
    }
    private ViewComponentBigBanner2BindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is the banner, slot 1 the plain divider view and slot 2 the container, so in
        // field order the casts read 0, 2, 1.
        super(bindingComponent, roots[0], 0
            , (Banner) bindings[0]
            , (LinearLayout) bindings[2]
            , (View) bindings[1]
            );
        this.banner.setTag(null);
        this.container.setTag(null);
        this.divider.setTag(null);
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
