package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.BookImageView;

/**
 * Binds the vertical book item, whose views are inflated straight into the host. There are no
 * variables or observed fields.
 */
public class ViewItemBookTVerticalBindingImpl extends ViewItemBookTVerticalBinding  {

    @NonNull
    public final View mboundView0;
    public long mDirtyFlags = -1L;

    public ViewItemBookTVerticalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 7, null, null));
    }
    private ViewItemBookTVerticalBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is the cover frame, slots 1 to 4 sit inside it (cover, icon, badge, label) and
        // slots 5 and 6 are the title and subtitle below it.
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (BookImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            );
        // Every slot was found by tag, so all seven tags are cleared.
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.bookImage.setTag(null);
        this.icon.setTag(null);
        this.badge.setTag(null);
        this.label.setTag(null);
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
}
