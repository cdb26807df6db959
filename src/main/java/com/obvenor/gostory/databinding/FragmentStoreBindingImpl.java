/*
 * Builds the store screen binding from an inflated view tree. The public constructor has
 * mapBindings collect 15 views into an array, and the private constructor casts each slot and
 * hands it to the base class. mapBindings is given sViewsWithIds as its id map. Dirty state lives
 * in mDirtyFlags under the object's lock: invalidateAll sets a bit and requests a rebind,
 * hasPendingBindings reports any set bit, and executeBindings clears the flags without touching a
 * view. Only variable id 3 is recognized.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvenor.gostory.ui.store.StoreVM;
import com.obvenor.gostory.view.LastReadView;
import com.obvenor.gostory.view.RoundImageView;
import com.obvenor.gostory.view.TitleBarView;
import com.obvenor.gostory.view.store.StoreActivityView;

public class FragmentStoreBindingImpl extends FragmentStoreBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 has no entry because the root is
     * found by its tag instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362621, 1);
        sViewsWithIds.put(2131362521, 2);
        sViewsWithIds.put(2131362461, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(2131362460, 6);
        sViewsWithIds.put(2131362219, 7);
        sViewsWithIds.put(2131361868, 8);
        sViewsWithIds.put(2131361926, 9);
        sViewsWithIds.put(2131361920, 10);
        sViewsWithIds.put(2131361986, 11);
        sViewsWithIds.put(2131362191, 12);
        sViewsWithIds.put(2131362201, 13);
        sViewsWithIds.put(2131362246, 14);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public FragmentStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: the root at slot 0 plus the 14 id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private FragmentStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor by position, so slot 1 becomes storeRefresh and slot 0
        // becomes rootLayout. Each cast throws ClassCastException if the layout puts a view of
        // another type at that slot.
        super(bindingComponent, root, 0
            , (StoreActivityView) bindings[8]
            , (RoundImageView) bindings[10]
            , (FrameLayout) bindings[9]
            , (ImageView) bindings[11]
            , (LastReadView) bindings[12]
            , (LinearLayout) bindings[13]
            , (TitleBarView) bindings[7]
            , (TextView) bindings[14]
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (FrameLayout) bindings[0]
            , (SmartRefreshLayout) bindings[1]
            , (TextView) bindings[5]
            );
        // Clears the tag mapBindings used to find the root, which leaves the view's tag free.
        this.rootLayout.setTag(null);

        // Records this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind once every view is wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only whether the value is nonzero matters, because hasPendingBindings tests and
                // executeBindings clears the whole word.
                mDirtyFlags = 0x2L;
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
        // variable 3 takes the store view model; it is accepted but bound to no view
        if (3 == variableId) {
            StoreVM vm = (StoreVM) variable;
        }
        else {
            // Any other id returns false, which tells the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views. Running bindings only clears the flags, so
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
