/*
 * Binds the profile page's eighteen views and accepts a MineVM variable under id 2, without
 * binding any expressions. mapBindings walks the root into a 19-slot array using the id table, and
 * the private constructor casts slots 1 to 18 into the parent's fields by position. invalidateAll
 * sets bit 0x2 and requests a rebind, hasPendingBindings reports any set bit, and executeBindings
 * clears the flags. setVariable touches no flag, so passing a view model does not schedule a pass.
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
import com.obvenor.gostory.ui.mine.MineVM;
import com.obvenor.gostory.view.GetVIPView;
import com.obvenor.gostory.view.TitleBarView;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root takes slot 0 from its layout tag; the named views are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auto_subscribe, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.calme_vik_record, 3);
        sViewsWithIds.put(R.id.count_down_layout, 4);
        sViewsWithIds.put(R.id.count_down_text, 5);
        sViewsWithIds.put(R.id.customer_service, 6);
        sViewsWithIds.put(R.id.get_vip_view, 7);
        sViewsWithIds.put(R.id.logged_in_view, 8);
        sViewsWithIds.put(R.id.menu_layout, 9);
        sViewsWithIds.put(R.id.messenger, 10);
        sViewsWithIds.put(R.id.nickname, 11);
        sViewsWithIds.put(R.id.setting, 12);
        sViewsWithIds.put(R.id.sign_in, 13);
        sViewsWithIds.put(R.id.terms, 14);
        sViewsWithIds.put(R.id.title_bar, 15);
        sViewsWithIds.put(R.id.transaction_history, 16);
        sViewsWithIds.put(R.id.user_id, 17);
        sViewsWithIds.put(R.id.vip_divider, 18);
    }
    @NonNull
    public final View mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 is the root plus eighteen id slots and must exceed the highest slot, 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the parent parameter at the same position. Many of them are plain
        // View, so a shifted slot can compile and run yet fill the wrong field.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ImageView) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[6]
            , (GetVIPView) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (TextView) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[14]
            , (TitleBarView) bindings[15]
            , (View) bindings[16]
            , (TextView) bindings[17]
            , (View) bindings[18]
            );
        this.mboundView0 = (View) bindings[0];
        // Clears the layout tag mapBindings read to find the root, before setRootTag attaches this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit this class sets; any nonzero value makes
                // hasPendingBindings true.
                mDirtyFlags = 0x2L;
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
        // Only variable id 2 is accepted, cast to MineVM. Any other id returns false.
        if (2 == variableId) {
            // A value of another type throws ClassCastException here; null passes the cast and the
            // call returns true.
            MineVM vm = (MineVM) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so there is no change to handle.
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
