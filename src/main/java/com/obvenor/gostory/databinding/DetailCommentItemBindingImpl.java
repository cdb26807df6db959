/*
 * Maps an item's views, gathered across an array of roots, into DetailCommentItemBinding and
 * tracks pending rebinds with one dirty flag. Slots 5 and 6 come from ids and the other five from
 * tags. Those five tagged views have their tags cleared before setRootTag tags the roots, and
 * executeBindings resets the flag without changing any view.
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
import androidx.databinding.ViewDataBinding;

public class DetailCommentItemBindingImpl extends DetailCommentItemBinding  {

    /**
     * Only slots 5 and 6 are listed here, so a view meant for slots 0 to 4 has to be found by its
     * binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362179, 5);
        sViewsWithIds.put(2131362252, 6);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    public DetailCommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Seven slots, 0 to 6, searched across all roots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DetailCommentItemBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the slots appear out of sequence: 0,
        // 5, 4, 2, 6, 1, 3.
        super(bindingComponent, root[0], 0
            , (ImageView) bindings[0]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            );
        // Clears the tags on the five views found by tag; the views found by id at slots 5 and 6
        // are left as they are.
        this.ivAvatar.setTag(null);
        this.replyButton.setTag(null);
        this.tvContent.setTag(null);
        this.tvNickname.setTag(null);
        this.moreButton.setTag(null);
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
