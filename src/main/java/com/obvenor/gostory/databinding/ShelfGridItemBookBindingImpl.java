/*
 * Builds the eight-slot view array for ShelfGridItemBookBinding through
 * ViewDataBinding.mapBindings and passes each slot to that class's constructor in its parameter
 * order. Slots 2 to 7 come from viewIndexById, and the rest come from the views' binding tags. No
 * variable is bound, so the dirty flag set by invalidateAll is the only state a rebind touches,
 * and executeBindings merely clears it.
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
import androidx.databinding.ViewDataBinding;

import com.facebook.R;
import com.obvenor.gostory.view.BookImageView;

public class ShelfGridItemBookBindingImpl extends ShelfGridItemBookBinding  {

    @Nullable
    public static final SparseIntArray viewIndexById;
    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(2131361918, 2);
        viewIndexById.put(2131362512, 3);
        // The key comes from the imported R class rather than a literal; slot 4 is filled only if
        // that constant equals the id of the view in this layout.
        viewIndexById.put(R.id.checkbox, 4);
        viewIndexById.put(2131362329, 5);
        viewIndexById.put(2131362188, 6);
        viewIndexById.put(2131362286, 7);
    }

    public ShelfGridItemBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 8, null, viewIndexById));
    }

    // Takes the mapped views so they can be passed on to the base constructor.
    private ShelfGridItemBookBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0, the root, becomes itemLayout; leftIcon takes slot 6 and rightIcon slot 5, so the
        // icon indices do not follow field order.
        super(bindingComponent, roots[0], 0, (BookImageView) bindings[2], (CheckBox) bindings[4],
                (RelativeLayout) bindings[0], (ImageView) bindings[6], (View) bindings[7], (ImageView) bindings[5],
                (ProgressBar) bindings[3], (TextView) bindings[1]);
        // Tags are cleared only on slots 0 and 1, the two views not located through viewIndexById.
        this.itemLayout.setTag(null);
        this.titleView.setTag(null);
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
