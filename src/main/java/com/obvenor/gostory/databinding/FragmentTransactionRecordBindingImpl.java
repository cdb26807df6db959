/*
 * Builds the transaction record binding from an inflated tree in three slots: the root
 * ConstraintLayout at slot 0 through its tag, and the list and bottom layout at slots 1 and 2
 * through the id map. The private constructor casts these slots and hands them out. It then starts
 * the dirty-flag cycle: invalidateAll sets a bit and requests a rebind, hasPendingBindings reports
 * while the flags are nonzero, and executeBindings clears them.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obvenor.gostory.view.detail.PullLoadMoreRecyclerView;

public class FragmentTransactionRecordBindingImpl extends FragmentTransactionRecordBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362549, 1);
        sViewsWithIds.put(2131362067, 2);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentTransactionRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentTransactionRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to bottomLayout and slot 1 goes to recordList. A layout whose view at either
        // id has another type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (PullLoadMoreRecyclerView) bindings[1]
            );
        // The root is held only in this subclass, typed as ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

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
            // Returns true for any id; no variable is stored.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing bindings only resets the flags.
            mDirtyFlags = 0;
        }
    }
}
