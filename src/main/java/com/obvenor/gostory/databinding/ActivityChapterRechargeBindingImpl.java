/*
 * Turns the recharge sheet layout into its binding. One walk of the root fills a ten-slot array,
 * with the root in slot 0 and the views in sViewsWithIds in slots 1 to 9, and the private
 * constructor casts each slot to the type its field expects. No expressions are bound, so
 * rebinding only clears flags.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.view.GetVIPView;

public class ActivityChapterRechargeBindingImpl extends ActivityChapterRechargeBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root takes slot 0 from its layout tag; the named views are found by id.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the ids in alphabetical order and must line up with the casts in the
        // private constructor. Slot 3 is cast to GetVIPView, so the view with that id in the
        // layout must be one.
        sViewsWithIds.put(R.id.balance_layout, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.get_vip_view, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.iv_currency, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.tv_balance, 7);
        sViewsWithIds.put(R.id.tv_recharge_more, 8);
        sViewsWithIds.put(R.id.vip_divider, 9);
    }
    @NonNull
    public final View mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityChapterRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine named views, for example iv_close in slot 4 and tv_balance
        // in slot 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ActivityChapterRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (GetVIPView) bindings[3]
            , (View) bindings[4]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            );
        this.mboundView0 = (View) bindings[0];
        // Drops the layout tag the root used for slot 0, then setRootTag attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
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
            // Any non-zero flag, including the initial -1L, counts as pending.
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
