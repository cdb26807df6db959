/*
 * Maps nine views of a layout into slots and passes them to ActivityUnlockChapterBinding in the
 * order of that constructor's arguments. One dirty flag records whether a rebind is pending. The
 * constructor and invalidateAll set it, hasPendingBindings reads it, and executeBindings clears it
 * without touching any view.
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
import androidx.databinding.ViewDataBinding;

import com.facebook.R;

public class ActivityUnlockChapterBindingImpl extends ActivityUnlockChapterBinding  {

    /**
     * Assigns slots 1 to 8 by view id, and one key is the title id from the imported
     * com.facebook.R instead of a literal. Slot 0 is left for the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131362466, 2);
        sViewsWithIds.put(2131361962, 3);
        sViewsWithIds.put(2131362354, 4);
        sViewsWithIds.put(2131362011, 5);
        sViewsWithIds.put(2131361988, 6);
        sViewsWithIds.put(2131361891, 7);
        sViewsWithIds.put(2131361892, 8);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    public ActivityUnlockChapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivityUnlockChapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bindings[7] comes first
        // and bindings[0], the FrameLayout root, comes eighth. Reordering them would put views in
        // the wrong fields or fail a cast.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the root's tag through rootLayout, which holds bindings[0], before setRootTag
        // tags the root again.
        this.rootLayout.setTag(null);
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
