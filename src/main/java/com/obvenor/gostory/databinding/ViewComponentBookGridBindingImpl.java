/*
 * Binds a five-slot layout where slots 0 and 1 are found by binding tag and slots 2 to 4 through
 * the static id map, then casts them into ViewComponentBookGridBinding's fields. After clearing
 * the two tag-mapped views' tags, it calls invalidateAll, which sets the dirty flag and requests a
 * rebind. executeBindings only clears the flag.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sobot.chat.R;

public class ViewComponentBookGridBindingImpl extends ViewComponentBookGridBinding  {

    // view ids mapped to binding indexes
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362311, 2);
        // This entry takes its id from the imported R class's tv_title field rather than a numeric
        // literal. It fills slot 3, which is cast to the TextView title.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(2131362337, 4);
    }

    public ViewComponentBookGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, null, sViewsWithIds));
    }
    private ViewComponentBookGridBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0, the RelativeLayout, becomes the container and slot 1 the RecyclerView. The
        // id-mapped slots 2 and 4 become cover and badge.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            );
        this.recyclerView.setTag(null);
        this.container.setTag(null);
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
