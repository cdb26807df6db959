/*
 * Binds the layout for writing a comment. The public constructor asks mapBindings to walk the root
 * and fill a four-slot array. The private constructor passes slots 1 to 3 to the superclass as the
 * input, send and count views, keeps slot 0 as the root LinearLayout, then marks everything dirty
 * and requests a rebind. setVariable stores nothing and onFieldChange reports no change, so
 * executeBindings only clears mDirtyFlags, and hasPendingBindings reports whether that clearing is
 * still outstanding.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DialogWriteCommentBindingImpl extends DialogWriteCommentBinding {

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    public final LinearLayout mboundView0;

    static {
        // Tracing the casts below: the first id fills slot 1 (the EditText), the second fills slot
        // 2 (the TextView) and the third fills slot 3 (the ImageView); slot 0 is not in this map.
        sViewsWithIds.put(2131362065, 1);
        sViewsWithIds.put(2131363190, 2);
        sViewsWithIds.put(2131362579, 3);
    }

    public DialogWriteCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array size and must exceed the highest slot in sViewsWithIds, which is 3;
        // the null means no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DialogWriteCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Called last, after mboundView0 is assigned, so the first rebind sees a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the single flag bit rather than OR-ing it in; with one bit in use the
                // result is the same.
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole binding pass, because there are no expressions to
        // evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
