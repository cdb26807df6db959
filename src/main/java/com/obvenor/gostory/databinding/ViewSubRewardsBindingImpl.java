/*
 * Binds the subscription rewards layout, whose only view is a TextView that is also the root.
 * mapBindings fills a one-slot array from the root's layout tag, and the private constructor hands
 * that slot to the parent as rewardText. invalidateAll then queues a pass whose executeBindings
 * only resets the flags.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.R;

public class ViewSubRewardsBindingImpl extends ViewSubRewardsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // rewardText is the root: slot 0 comes from its layout tag. The other views are found by id.
        sViewsWithIds = new SparseIntArray();
    }
    public long mDirtyFlags = -1L;

    public ViewSubRewardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // With an empty id map and a slot count of 1, the array holds only the root view.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, null, sViewsWithIds));
    }
    private ViewSubRewardsBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[0]
            );
        // Clearing the layout tag after mapping frees the TextView's tag, and setRootTag then
        // stores this binding on the root so it can be looked up from the view.
        this.rewardText.setTag(null);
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
        // No observable fields are registered, so a change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound, so executing only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
