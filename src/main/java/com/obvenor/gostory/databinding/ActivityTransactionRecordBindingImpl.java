/*
 * Finds the views of one inflated layout and hands them to ActivityTransactionRecordBinding, then
 * uses one dirty flag to track whether a rebind is pending. The public constructor runs
 * mapBindings over the root, and the private one casts each array slot to its view type and calls
 * invalidateAll. There are no variables or observed fields, so executeBindings only clears the
 * flag.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class ActivityTransactionRecordBindingImpl extends ActivityTransactionRecordBinding  {

    /**
     * Maps each view id in the layout to its slot in the bindings array. Slot 0 is absent because
     * mapBindings fills it with the tagged root, which becomes rootLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363109, 1);
        sViewsWithIds.put(2131361896, 2);
        sViewsWithIds.put(2131362234, 3);
        sViewsWithIds.put(2131362226, 4);
        sViewsWithIds.put(2131363054, 5);
        sViewsWithIds.put(2131363055, 6);
        sViewsWithIds.put(2131363219, 7);
    }
    /**
     * Sets the flag to one pending change and asks for a rebind. The write is made under the same
     * lock that hasPendingBindings and executeBindings take.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Allocates eight slots, one for each view passed to the superclass; mapBindings walks the
     * tree under root and puts each view it finds at the index listed in sViewsWithIds.
     */
    public ActivityTransactionRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    /**
     * Slot numbers come from sViewsWithIds: for example, the view whose id maps to 7 arrives as
     * bindings[7] and is cast to ViewPager2, and a view of any other type there throws
     * ClassCastException.
     */
    private ActivityTransactionRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TabLayout) bindings[5]
            , (View) bindings[6]
            , (FrameLayout) bindings[1]
            , (ViewPager2) bindings[7]
            );
        // Clears the tag that let mapBindings find the root, then tags the root with this binding
        // and marks everything dirty so that a first rebind is scheduled.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Clears the dirty flag and writes nothing to the views, so a rebind only makes
     * hasPendingBindings return false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
