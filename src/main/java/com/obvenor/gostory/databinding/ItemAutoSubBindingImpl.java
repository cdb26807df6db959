/*
 * Wires an item layout whose four views are all found by their tags, with no id map, across an
 * array of roots; the first root goes to the base class. After the casts, each view's tag is
 * cleared and the binding is attached to the roots. From then on the flag methods only track
 * whether a rebind is pending.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obvenor.gostory.view.AdapterImageView;

public class ItemAutoSubBindingImpl extends ItemAutoSubBinding  {

    public long mDirtyFlags = -1L;

    public ItemAutoSubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 4 slots, one per tagged view; the null id map means none of them is found by id.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, null));
    }
    private ItemAutoSubBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 becomes coverImage, slot 1 subtitleText, slot 2 titleText and slot 3
        // subscribeToggle. A view of another type at any slot throws ClassCastException here.
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (AdapterImageView) bindings[0]
            , (ToggleButton) bindings[3]
            );
        // All four views were located by tag, so all four tags are cleared.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.coverImage.setTag(null);
        this.subscribeToggle.setTag(null);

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
