/*
 * Binds the test upload layout's views with no data expressions. The public constructor has
 * ViewDataBinding.mapBindings walk the root into an 8-slot array, with sViewsWithIds placing the
 * five inputs and two buttons at slots 1 to 7. The private constructor then casts those slots into
 * the parent's fields by position. The dirty flags only record whether a pass is due:
 * invalidateAll sets a bit and asks for a rebind, hasPendingBindings reports any set bit, and
 * executeBindings clears them.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.R;

public class ActivityTestUploadBindingImpl extends ActivityTestUploadBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root takes slot 0 from its layout tag; the named views are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_input, 1);
        sViewsWithIds.put(R.id.email_input, 2);
        sViewsWithIds.put(R.id.name_input, 3);
        sViewsWithIds.put(R.id.phone_input, 4);
        sViewsWithIds.put(R.id.remark_input, 5);
        sViewsWithIds.put(R.id.reset_button, 6);
        sViewsWithIds.put(R.id.submit_button, 7);
    }
    @NonNull
    public final View mboundView0;
    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 0x1, which still
     * counts as pending until executeBindings writes 0.
     */
    public long mDirtyFlags = -1L;

    public ActivityTestUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must exceed the highest slot in sViewsWithIds, which is 7; null means the
        // layout has no includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityTestUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange can return false
        // for every call.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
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
        // Any id is accepted and returns true; the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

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
