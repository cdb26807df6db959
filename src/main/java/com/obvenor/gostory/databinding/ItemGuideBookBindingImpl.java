/*
 * Builds the guide book item binding from an array of roots, with mapBindings finding three views
 * by tag and using no id map. The private constructor casts slot 0 to the cover image, slot 2 to
 * the title and slot 1 to the description. It then clears their tags and attaches the binding to
 * the roots. The flag methods only record whether a rebind is pending.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemGuideBookBindingImpl extends ItemGuideBookBinding  {

    public long mDirtyFlags = -1L;

    public ItemGuideBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 3 slots, all found by tag.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, null));
    }
    private ItemGuideBookBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);

        setRootTag(roots);
        // Requests the first rebind, which only clears the flags.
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
