/*
 * Builds the binding for a history grid book item from an array of root views, and gives the first
 * root to the base class. mapBindings fills ten slots and the private constructor casts each one
 * into its base-class parameter. invalidateAll sets a flag and requests a rebind,
 * hasPendingBindings reports the flag, and executeBindings clears it. No data reaches any view.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.facebook.R;
import com.obvenor.gostory.view.BookImageView;

public class HistoryGridItemBookBindingImpl extends HistoryGridItemBookBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 2 are views found by their tags: coverContainer, tvBookName and tvTime. The seven
        // ids take slots 3 to 9, so mapBindings needs 10. Slot 9, the edit-mode check mark, has an
        // app id, while checkbox comes from com.facebook.R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361918, 3);
        sViewsWithIds.put(2131362512, 4);
        sViewsWithIds.put(R.id.checkbox, 5);
        sViewsWithIds.put(2131362329, 6);
        sViewsWithIds.put(2131362188, 7);
        sViewsWithIds.put(2131362286, 8);
        sViewsWithIds.put(com.obvenor.gostory.R.id.iv_check, 9);
    }
    public long mDirtyFlags = -1L;

    public HistoryGridItemBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, null, sViewsWithIds));
    }
    private HistoryGridItemBookBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] becomes the base class's root. The casts must follow the base
        // constructor's parameter order, so for example slot 5 (the checkbox id) is cast to
        // CheckBox and slot 8 stays a plain View.
        super(bindingComponent, roots[0], 0
            , (BookImageView) bindings[3]
            , (CheckBox) bindings[5]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[7]
            , (View) bindings[8]
            , (ImageView) bindings[6]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ImageView) bindings[9]
            );
        // Clears the tags of the three views found by tag. The seven views found by id need no
        // clearing.
        this.coverContainer.setTag(null);
        this.tvTime.setTag(null);
        this.tvBookName.setTag(null);

        // Attaches this binding to every root in the array, not only the first.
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
            // Returns true for any id; nothing is stored.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
