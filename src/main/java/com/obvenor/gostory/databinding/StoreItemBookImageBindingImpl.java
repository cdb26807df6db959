/*
 * Binds a five-slot book image layout whose root is a FrameLayout kept in this class's own field.
 * Three slots are reached through binding tags and two through the static id map, so mapBindings
 * can place views that carry only an id. After construction, invalidateAll marks the binding dirty
 * and requests a rebind, and executeBindings just clears the flag.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obvenor.gostory.view.AdapterImageView;

public class StoreItemBookImageBindingImpl extends StoreItemBookImageBinding  {

    // view ids mapped to binding indexes
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its array slot. The two ids here fill slots 3 and 4, which
        // become adapterImage and image.
        sViewsWithIds.put(2131363041, 3);
        sViewsWithIds.put(2131362187, 4);
    }
    @NonNull
    public final FrameLayout frame;

    public StoreItemBookImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, null, sViewsWithIds));
    }
    private StoreItemBookImageBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (AdapterImageView) bindings[3]
            );
        this.frame = (FrameLayout) bindings[0];
        // Only the frame and the two text views have their tags cleared; the two views found by id
        // are left as they are.
        this.frame.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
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
