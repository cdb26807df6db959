/*
 * Binds a layout whose only view is its root VideoView. mapBindings, given one slot and no id map,
 * finds that view by its tag, and the constructor passes it to the base class as videoView. The
 * dirty flags only record whether a rebind is pending.
 */
package com.obvenor.gostory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import xyz.doikki.videoplayer.player.VideoView;

public class FragmentStoreItemVideoBindingImpl extends FragmentStoreItemVideoBinding  {

    public long mDirtyFlags = -1L;

    public FragmentStoreItemVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With a null id map every slot must come from a view tag; here the single slot is the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentStoreItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (VideoView) bindings[0]
            );
        // Clears the tag the root was found by before setRootTag attaches this binding to it.
        this.videoView.setTag(null);

        setRootTag(root);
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
            // No view is updated; only the pending state is reset.
            mDirtyFlags = 0;
        }
    }
}
