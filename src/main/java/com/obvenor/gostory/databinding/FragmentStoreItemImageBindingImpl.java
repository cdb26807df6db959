/*
 * Wires the store image item binding from an inflated tree. mapBindings fills three slots: the
 * root FrameLayout at slot 0 by its tag, and two ImageViews at slots 1 and 2 by id. The private
 * constructor passes these on. The flag methods only track whether a rebind is pending, and no
 * data reaches any view.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentStoreItemImageBindingImpl extends FragmentStoreItemImageBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362293, 1);
        sViewsWithIds.put(2131362180, 2);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;

    public FragmentStoreItemImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two id-mapped images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentStoreItemImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes coverImage and slot 1 becomes thumbnailImage, which is the reverse of the
        // order the ids are listed in the map.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            );
        // The root is kept in this subclass rather than the base class. The cast to FrameLayout
        // throws if the layout's root is another type.
        this.rootLayout = (FrameLayout) bindings[0];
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
            // Returns true for any id and any value; nothing is stored or bound.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
}
