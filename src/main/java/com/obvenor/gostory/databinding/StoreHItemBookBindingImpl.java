/*
 * Fills a six-slot view array with ViewDataBinding.mapBindings and no id map, so every slot comes
 * from binding tags, then passes the slots to StoreHItemBookBinding. The root, slot 0, becomes
 * bookCover. Every field's mapping tag is cleared before the roots are tagged, and after that the
 * only state left is mDirtyFlags.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.BookImageView;

public class StoreHItemBookBindingImpl extends StoreHItemBookBinding  {

    public StoreHItemBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Length 6 holds slots 0 to 5, and every one of them is read below.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, null, null));
    }

    // Takes the mapped views so they can be passed on to the base constructor.
    private StoreHItemBookBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Apart from bookCover at slot 0, the arguments read slots in descending order: 5, 4, 3,
        // 2, 1.
        super(bindingComponent, roots[0], 0, (TextView) bindings[5], (TextView) bindings[4],
                (BookImageView) bindings[0], (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[1]);
        // All six tags are cleared, since no id map locates any of these views.
        this.titleText.setTag(null);
        this.authorText.setTag(null);
        this.bookCover.setTag(null);
        this.badgeImage.setTag(null);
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
