/*
 * Binds an exchange-record row whose layout has more than one root view. mapBindings walks the
 * roots array into five slots. Slots 0 and 2 are passed on as the coin image and coins text, slots
 * 3 and 4 (the only ones found through sViewsWithIds) become the order number and status, and slot
 * 1 is kept here as a LinearLayout. There is nothing to evaluate, so executeBindings only clears
 * the dirty flag that invalidateAll sets.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ExchangeRecordsItemBindingImpl extends ExchangeRecordsItemBinding {

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    public final LinearLayout mboundView1;

    static {
        // By the casts below, this id lands in slot 3 and becomes orderNoText, and the next id
        // lands in slot 4 and becomes orderStatusText.
        sViewsWithIds.put(2131362279, 3);
        sViewsWithIds.put(2131362278, 4);
    }

    public ExchangeRecordsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 5 is the slot count, one more than the highest index, 4; the null means no included
        // layouts.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, null, sViewsWithIds));
    }
    private ExchangeRecordsItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only the first root serves as the base root; the full array is tagged further down.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Tags are cleared only on the views from slots 0, 1 and 2; the id-mapped views in slots 3
        // and 4 keep theirs.
        this.imgCoins.setTag(null);
        this.coinsTextInfo.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The array form tags every root view with this binding, not just roots[0].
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
        // Nothing else runs, so the views keep whatever the caller sets on them directly.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
