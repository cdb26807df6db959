/*
 * Passes null instead of an id map to ViewDataBinding.mapBindings, so both slots of the
 * two-element array come from the views' binding tags. The root view, slot 0, is the VideoView and
 * slot 1 is the banner image. Only mDirtyFlags changes afterwards: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.doikki.videoplayer.player.VideoView;

public class StoreBigBannerItemBindingImpl extends StoreBigBannerItemBinding  {

    public StoreBigBannerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, null, null));
    }

    // Takes the mapped views so they can be passed on to the base constructor.
    private StoreBigBannerItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Casting slot 0 to VideoView requires the layout's root to be that player view; any other
        // root type fails here with ClassCastException.
        super(bindingComponent, roots[0], 0, (ImageView) bindings[1], (VideoView) bindings[0]);
        this.bannerImage.setTag(null);
        this.videoView.setTag(null);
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
        // Clearing under the same lock as invalidateAll means hasPendingBindings turns false only
        // after this runs.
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
