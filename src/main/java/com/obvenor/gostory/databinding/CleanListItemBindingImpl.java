/*
 * Fills CleanListItemBinding from a seven-slot map built across an array of roots and keeps two
 * views of its own: a ConstraintLayout at slot 0 and a plain View at slot 1. Those two are found
 * by tag and have their tags cleared, while the five slots found by id go to the superclass. One
 * dirty flag tracks pending rebinds, and executeBindings only clears it.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;
import com.obvenor.gostory.view.AdapterImageView;

public class CleanListItemBindingImpl extends CleanListItemBinding  {

    /**
     * Slots 2 to 6 are keyed by id, and the first key is the checkbox id from the imported
     * com.facebook.R. Slots 0 and 1 are found by tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkbox, 2);
        sViewsWithIds.put(2131361950, 3);
        sViewsWithIds.put(2131361915, 4);
        sViewsWithIds.put(2131361916, 5);
        sViewsWithIds.put(2131362347, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Plain View from slot 1, found by its tag and not by id.
     */
    @NonNull
    public final View mboundView1;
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


    public CleanListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Seven slots cover the two tagged views and the five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private CleanListItemBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Only root[0] becomes the binding root, even though mapBindings searched every root.
        super(bindingComponent, root[0], 0
            , (AdapterImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (CheckBox) bindings[2]
            , (TextView) bindings[6]
            );
        // Both tagged views have to match their casts. Their tags are cleared before setRootTag
        // runs, so the roots end up carrying this binding's tag.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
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
