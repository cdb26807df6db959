/*
 * Fills StoreHUpdateItemBookBinding from a six-slot view array and runs the same dirty-flag cycle
 * as the other item bindings. Construction marks the binding dirty and requests a rebind,
 * hasPendingBindings reports the flag, and executeBindings clears it. The flag is read and written
 * only inside blocks synchronized on the instance.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obvenor.gostory.view.BookImageView;

public class StoreHUpdateItemBookBindingImpl extends StoreHUpdateItemBookBinding  {

    public StoreHUpdateItemBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, null, null));
    }
    private StoreHUpdateItemBookBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The slot order differs from the field order: slot 0 is the book image, slot 1 the label
        // and slot 5 the title. A cast throws ClassCastException if the layout puts another view
        // type at one of these indices.
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (BookImageView) bindings[0]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.bookImage.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        this.badge.setTag(null);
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


    /**
     * Only clears the flag, since there is nothing to write to the views; the next
     * hasPendingBindings call then returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
