/*
 * Maps a six-slot view array with ViewDataBinding.mapBindings, using viewIndexById for slots 2 to
 * 5, then hands every slot to ShelfManagerBottomBinding's constructor. The root view, slot 0,
 * becomes the divider field typed as a plain View, and slot 1 becomes bottomLayout. A rebind only
 * clears mDirtyFlags, because setVariable stores nothing and onFieldChange reports no change.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ShelfManagerBottomBindingImpl extends ShelfManagerBottomBinding  {

    @Nullable
    public static final SparseIntArray viewIndexById;
    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(2131362319, 2);
        viewIndexById.put(2131362048, 3);
        viewIndexById.put(2131363146, 4);
        viewIndexById.put(com.obvenor.gostory.R.id.hint_text, 5);
    }

    public ShelfManagerBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Array length 6 covers slots 0 to 5, where 5 is the highest index in viewIndexById.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, null, viewIndexById));
    }

    // Takes the mapped views so they can be passed on to the base constructor.
    private ShelfManagerBottomBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // deleteText reads slot 3 and countText slot 4 even though countText is declared later;
        // the casts rely on the layout placing a TextView at slots 3, 4 and 5.
        super(bindingComponent, roots[0], 0, (TextView) bindings[3], (ImageView) bindings[2], (View) bindings[0],
                (RelativeLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[5]);
        this.divider.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(roots);
        // Turns the all-ones initial flag into 1 and queues the first rebind, which
        // executeBindings answers by clearing it.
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
