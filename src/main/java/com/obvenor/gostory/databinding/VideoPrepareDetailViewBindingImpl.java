/*
 * Binds a layout inflated from a single root view rather than an array of roots, and maps three
 * slots: slot 0 by its binding tag, slots 1 and 2 through the static id map. The casts feed
 * VideoPrepareDetailViewBinding's constructor. invalidateAll then sets the dirty flag and requests
 * a rebind, which executeBindings answers by clearing the flag.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class VideoPrepareDetailViewBindingImpl extends VideoPrepareDetailViewBinding  {

    // view ids mapped to binding indexes
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps two view ids to slots 1 and 2, which are cast to ImageView and ProgressBar.
        sViewsWithIds.put(2131363099, 1);
        sViewsWithIds.put(2131362371, 2);
    }

    public VideoPrepareDetailViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private VideoPrepareDetailViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[1]
            );
        this.frame.setTag(null);
        // Uses the single-root form of setRootTag, matching the single-root mapBindings call
        // above.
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

    /**
     * Returns true from construction until executeBindings has cleared the flag.
     */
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
