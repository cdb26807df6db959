/*
 * Binds a fourteen-slot layout: five views are found by binding tag (slots 0 to 4) and nine by id
 * through the static map (slots 5 to 13). The private constructor casts every slot into
 * ViewBottomNavifationBinding's fields and clears the tags of the root image and the four tab
 * layouts. It then calls invalidateAll, which sets the dirty flag and requests a rebind.
 * executeBindings clears that flag without writing to any view.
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

import com.airbnb.lottie.LottieAnimationView;

public class ViewBottomNavifationBindingImpl extends ViewBottomNavifationBinding  {

    // view ids mapped to binding indexes
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each put pairs a view id with its slot. Slot 10 receives the LottieAnimationView and
        // slots 6, 8, 11 and 13 receive text views, so the layout must keep those view types at
        // those ids.
        sViewsWithIds.put(2131362186, 5);
        sViewsWithIds.put(2131362271, 6);
        sViewsWithIds.put(2131362185, 7);
        sViewsWithIds.put(2131362269, 8);
        sViewsWithIds.put(2131362177, 9);
        sViewsWithIds.put(2131362192, 10);
        sViewsWithIds.put(2131362245, 11);
        sViewsWithIds.put(2131362182, 12);
        sViewsWithIds.put(2131362262, 13);
    }

    public ViewBottomNavifationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The fourteen slots, indices 0 to 13, must cover every index used in the casts below. No
        // included layouts are expected.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 14, null, sViewsWithIds));
    }
    private ViewBottomNavifationBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[0]
            , (ImageView) bindings[9]
            , (ImageView) bindings[12]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (LottieAnimationView) bindings[10]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            );
        // Only the tag-mapped views, slots 0 to 4, have their tags cleared.
        this.rootImage.setTag(null);
        this.firstTabLayout.setTag(null);
        this.secondTabLayout.setTag(null);
        this.thirdTabLayout.setTag(null);
        this.fourthTabLayout.setTag(null);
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
