/*
 * Builds a reader recommendation item binding from an array of roots with two tag-found slots.
 * Slot 0 is an ImageView kept in this subclass as rootImage, and slot 1 is the BookImageView
 * passed to the base class. Both tags are cleared after lookup, and the dirty flags only track
 * pending rebinds.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obvenor.gostory.view.BookImageView;

public class ItemReaderRecommendBindingImpl extends ItemReaderRecommendBinding  {

    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the mapped views, kept here because the base class has no field for it. The cast
     * fails if that view is not an ImageView.
     */
    @NonNull
    public final ImageView rootImage;

    public ItemReaderRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 2 slots and no id map, so both views must carry binding tags.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, null));
    }
    private ItemReaderRecommendBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (BookImageView) bindings[1]
            );
        this.bookCover.setTag(null);
        this.rootImage = (ImageView) bindings[0];
        this.rootImage.setTag(null);

        // Attaches the binding to every root view in the array.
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
            // Returns true for any id; nothing is stored.
            return true;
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
}
