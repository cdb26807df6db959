/*
 * Builds ClaimedHistoryItemBinding from views collected across an array of roots and keeps the
 * LinearLayout at slot 1 as mboundView0. Slots 0 to 2 are found by tag and slots 3 and 4 by id.
 * The tagged views have their tags cleared before setRootTag tags the roots, and one dirty flag,
 * set at construction and cleared by executeBindings, drives hasPendingBindings.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ClaimedHistoryItemBindingImpl extends ClaimedHistoryItemBinding  {

    /**
     * Only slots 3 and 4 are keyed by id; slots 0, 1 and 2 have no entry here and must be found
     * through view tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362279, 3);
        sViewsWithIds.put(2131362278, 4);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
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


    public ClaimedHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Five slots, indices 0 to 4, searched across every root in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ClaimedHistoryItemBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slot 0 becomes iconImage, slot 2 titleText, slot 4 dateText and slot 3 amountText. The
        // views found by id at slots 3 and 4 have their tags left alone below.
        super(bindingComponent, root[0], 0
            , (ImageView) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
