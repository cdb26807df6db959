/*
 * Builds the Unity test screen binding from an inflated root. mapBindings fills a two-slot array,
 * and the private constructor casts slot 1 to ViewGroup for the superclass, tags the root and
 * marks itself dirty. With no data expressions, a rebind only resets mDirtyFlags under this
 * object's lock.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.R;

public class ActivityTestUnityBindingImpl extends ActivityTestUnityBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root takes slot 0 from its layout tag; the named views are found by id.
        sViewsWithIds = new SparseIntArray();
        // The single id takes slot 1, the slot cast to ViewGroup below.
        sViewsWithIds.put(R.id.content_frame, 1);
    }
    @NonNull
    public final View mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityTestUnityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are the root and content_frame.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ActivityTestUnityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // content_frame must be a ViewGroup, or this cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (ViewGroup) bindings[1]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false because the local field count is 0, so nothing is observed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
