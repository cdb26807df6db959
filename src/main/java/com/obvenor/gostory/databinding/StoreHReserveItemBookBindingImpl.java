/*
 * Holds the four views of one list item and drives its rebind cycle through a single dirty-flag
 * field. The public constructor gathers the views into a four-slot array. The private constructor
 * casts each slot into the typed fields of StoreHReserveItemBookBinding and then calls
 * invalidateAll, which sets the flag and asks for a rebind. executeBindings later clears the flag
 * without touching any view, and each access to the flag synchronizes on the instance.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obvenor.gostory.view.BookImageView;

public class StoreHReserveItemBookBindingImpl extends StoreHReserveItemBookBinding  {

    public StoreHReserveItemBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four slots, indices 0 to 3. No include map and no id map are passed, so every view is
        // placed by its binding tag.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, null));
    }
    private StoreHReserveItemBookBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[2]
            , (BookImageView) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.titleText.setTag(null);
        this.bookCover.setTag(null);
        this.statusIcon.setTag(null);
        this.countText.setTag(null);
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
