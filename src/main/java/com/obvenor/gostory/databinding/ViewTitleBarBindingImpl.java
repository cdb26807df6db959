/*
 * Builds the title bar binding from its layout. mapBindings finds the root by its layout tag and
 * seven children by id, filling an eight-slot array that the private constructor casts into the
 * parent's fields. Because the layout binds no expressions, after invalidateAll the only state is
 * a dirty bit that executeBindings clears.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.R;

public class ViewTitleBarBindingImpl extends ViewTitleBarBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // rootLayout is the root: slot 0 comes from its layout tag. The other views are found by id.
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 7 in field order; for example, R.id.icon_view lands in slot 7 and
        // becomes iconView through the seventh cast below.
        sViewsWithIds.put(R.id.coins_text, 1);
        sViewsWithIds.put(R.id.coins_view, 2);
        sViewsWithIds.put(R.id.diamonds_text, 3);
        sViewsWithIds.put(R.id.diamonds_view, 4);
        sViewsWithIds.put(R.id.exchange_view, 5);
        sViewsWithIds.put(R.id.google_coins_text, 6);
        sViewsWithIds.put(R.id.icon_view, 7);
    }
    public long mDirtyFlags = -1L;

    public ViewTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 8 is the slot count, one for the root plus one for each of the seven ids; an id missing
        // from the inflated layout leaves its slot null.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 8, null, sViewsWithIds));
    }
    private ViewTitleBarBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The root from slot 0 is passed last, as rootLayout, to match the parent's parameter
        // order, while slots 1 to 7 go in order before it.
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (View) bindings[0]
            );
        this.rootLayout.setTag(null);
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
        // No expressions are bound, so executing only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
