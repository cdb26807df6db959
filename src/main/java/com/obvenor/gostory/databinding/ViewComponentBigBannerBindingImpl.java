/*
 * Binds a three-slot layout whose views are all found by binding tags. Slots 0 and 1 go to the
 * superclass fields bannerCompont and image, and slot 2, a plain View, is kept in this class's own
 * mboundView2 field. Construction clears all three tags and calls invalidateAll, starting the
 * dirty-flag cycle that executeBindings ends by clearing the flag.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obvenor.gostory.view.BannerCompont;

public class ViewComponentBigBannerBindingImpl extends ViewComponentBigBannerBinding  {

    @NonNull
    public final View mboundView2;

    public ViewComponentBigBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, null));
    }
    private ViewComponentBigBannerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (BannerCompont) bindings[0]
            , (ImageView) bindings[1]
            );
        this.bannerCompont.setTag(null);
        // mboundView2 is final, so it is assigned here, after the superclass constructor has run
        // and before its tag is cleared.
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.image.setTag(null);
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

    /**
     * Reports true while the flag is non-zero, which holds from construction until executeBindings
     * runs.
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
