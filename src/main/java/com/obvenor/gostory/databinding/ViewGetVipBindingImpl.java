/*
 * Binds an eight-slot layout into ViewGetVipBinding: slots 0 to 4 are found by binding tag and
 * slots 5 to 7 through the static id map. Construction clears the tags of the five tag-mapped
 * views, attaches the binding to its roots and calls invalidateAll, which sets the dirty flag and
 * asks for a rebind. The flag is only touched inside blocks synchronized on the instance, and
 * executeBindings clears it without writing to any view.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

public class ViewGetVipBindingImpl extends ViewGetVipBinding  {

    // view ids mapped to binding indexes
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps three view ids to slots 5, 6 and 7, which are cast to ImageView, TextView and
        // TextView.
        sViewsWithIds.put(2131362340, 5);
        sViewsWithIds.put(2131363046, 6);
        sViewsWithIds.put(2131362071, 7);
    }

    public ViewGetVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, null, sViewsWithIds));
    }
    private ViewGetVipBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 3 must be an AppCompatTextView and slot 4 a LinearLayout; any other type at those
        // indices throws ClassCastException during construction.
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[7]
            , (ImageView) bindings[0]
            , (AppCompatTextView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            );
        this.rootImage.setTag(null);
        this.tvSubscribeTip.setTag(null);
        this.vipIcon.setTag(null);
        this.layoutClaim.setTag(null);
        this.tvCountDown.setTag(null);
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
