/*
 * Maps a five-slot view array through ViewDataBinding.mapBindings, with viewIndexById supplying
 * slots 2 to 4, and passes the slots to StoreComponentHBookBinding's constructor. The root, slot
 * 0, becomes headerLayout and slot 1 becomes the horizontal list; those two are the views whose
 * mapping tags are cleared. Afterwards only mDirtyFlags changes, between invalidateAll and
 * executeBindings.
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

import com.sobot.chat.R;
import com.obvenor.gostory.view.HorizontalRecyclerView;

public class StoreComponentHBookBindingImpl extends StoreComponentHBookBinding  {

    @Nullable
    public static final SparseIntArray viewIndexById;
    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(2131362311, 2);
        // The key is a constant from the imported R class; slot 3 is filled only when it equals
        // the title view's id in this layout.
        viewIndexById.put(R.id.tv_title, 3);
        viewIndexById.put(2131362337, 4);
    }

    public StoreComponentHBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, null, viewIndexById));
    }

    // Takes the mapped views so they can be passed on to the base constructor.
    private StoreComponentHBookBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // iconLeft reads slot 2 and iconRight slot 4, with titleText between them at slot 3.
        super(bindingComponent, roots[0], 0, (ImageView) bindings[2], (ImageView) bindings[4],
                (HorizontalRecyclerView) bindings[1], (RelativeLayout) bindings[0], (TextView) bindings[3]);
        this.bookList.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(roots);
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
        // No view updates run here, so a requested rebind only marks the binding as up to date.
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
