/*
 * Maps views found across several root views into ChapterPayItemBinding, keeps one extra View in
 * mboundView0, and tracks pending rebinds with one dirty flag. The constructor takes an array of
 * Views instead of a single root, so mapBindings searches every top-level view. executeBindings
 * only clears the flag.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChapterPayItemBindingImpl extends ChapterPayItemBinding  {

    // views
    @NonNull
    public final View mboundView0;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Seven slots and no id table, so mapBindings fills every slot from the view tags it reads
     * across all roots in the array.
     */
    public ChapterPayItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }
    private ChapterPayItemBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The superclass gets only root[0] as its root. Slot 0 here is cast to ImageView, and
        // mboundView0 comes from slot 4.
        super(bindingComponent, root[0], 0
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (ImageView) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // Clears the tag on each view that mapBindings found, then setRootTag tags every view in
        // the root array with this binding.
        this.ivIcon.setTag(null);
        this.mboundView0 = (View) bindings[4];
        this.mboundView0.setTag(null);
        this.tvOriginalPrice.setTag(null);
        this.tvAmount.setTag(null);
        this.ivImage.setTag(null);
        this.tvCornerMark.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
