/*
 * Fills ActivityWebBinding from a seven-slot view map and keeps the LinearLayout root itself as
 * mboundView0. Construction runs mapBindings, casts each slot, clears the root's tag, tags the
 * root with this binding and calls invalidateAll. The single dirty flag then tells
 * hasPendingBindings whether executeBindings, which only resets it, has run since.
 */
package com.obvenor.gostory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;

public class ActivityWebBindingImpl extends ActivityWebBinding  {

    /**
     * Slots 1 to 6 are keyed by view id. Two keys, the title and line ids, come from the R classes
     * of imported libraries instead of literals.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363109, 1);
        sViewsWithIds.put(2131361896, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.sobot.chat.R.id.line, 4);
        sViewsWithIds.put(2131362513, 5);
        sViewsWithIds.put(2131362381, 6);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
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


    /**
     * Seven slots: slot 0 for the root and one for each id in sViewsWithIds.
     */
    public ActivityWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to secondaryFrame and slot 6 to contentFrame. Both are FrameLayouts, so
        // swapping their positions here would swap the two fields without any error.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (View) bindings[4]
            , (FrameLayout) bindings[6]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[1]
            );
        // A root that is not a LinearLayout makes this cast throw ClassCastException.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
