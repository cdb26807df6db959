/*
 * Connects a seventeen-slot view map to ActivityVipBinding. The sixteen views found by id go to
 * the superclass constructor, and the ConstraintLayout root at slot 0 stays here as mboundView0.
 * One dirty flag tracks pending rebinds: invalidateAll sets it to one, hasPendingBindings checks
 * it under the lock, and executeBindings clears it and leaves the views unchanged.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityVipBindingImpl extends ActivityVipBinding  {

    /**
     * Keys are view ids and values are slots 1 to 16. Each value has to be below the slot count
     * passed to mapBindings, or the lookup would index past the array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361985, 1);
        sViewsWithIds.put(2131361976, 2);
        sViewsWithIds.put(2131362317, 3);
        sViewsWithIds.put(2131363210, 4);
        sViewsWithIds.put(2131362324, 5);
        sViewsWithIds.put(2131363209, 6);
        sViewsWithIds.put(2131363166, 7);
        sViewsWithIds.put(2131363206, 8);
        sViewsWithIds.put(2131362521, 9);
        sViewsWithIds.put(2131362542, 10);
        sViewsWithIds.put(2131363113, 11);
        sViewsWithIds.put(2131363165, 12);
        sViewsWithIds.put(2131363158, 13);
        sViewsWithIds.put(2131363160, 14);
        sViewsWithIds.put(2131361922, 15);
        sViewsWithIds.put(2131362341, 16);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Sets the flag to one instead of setting a bit, because that single bit is the only state
     * this binding tracks.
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

    /**
     * Accepts any variable id and returns true without keeping the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Watches no observable fields, so a field change never leads to a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    public ActivityVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots cover the root plus the sixteen ids; adding a view to the table means
        // raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ActivityVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in superclass parameter order: slots 15, 2 and 1 come first as View,
        // FrameLayout and View, and slot 8 is cast to a constraint Group.
        super(bindingComponent, root, 0
            , (View) bindings[15]
            , (FrameLayout) bindings[2]
            , (View) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[16]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[10]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (Group) bindings[8]
            , (TextView) bindings[6]
            , (ImageView) bindings[4]
            );
        // The root is the only view kept here; its tag is cleared before setRootTag stores this
        // binding on it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
