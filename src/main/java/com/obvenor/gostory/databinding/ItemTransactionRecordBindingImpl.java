package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds eight views of a transaction record row. With no variables or observed fields, a rebind
 * has nothing to set.
 */
public class ItemTransactionRecordBindingImpl extends ItemTransactionRecordBinding  {

	public long mDirtyFlags = -1;

	public ItemTransactionRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
		// There are eight slots, 0 to 7. Each is reached by its layout tag, since no id map is
		// passed.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
	}

	private ItemTransactionRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root, Object[] mapBindings) {
	    // Slot order differs from argument order: imageView2 is slot 2, textView0 is slot 0, and
	    // the rest follow their names.
	    super(bindingComponent, root[0], 0
							,(ImageView) mapBindings[2]
							,(ImageView) mapBindings[5]
							,(ImageView) mapBindings[4]
							,(TextView) mapBindings[3]
							,(TextView) mapBindings[7]
							,(TextView) mapBindings[6]
							,(TextView) mapBindings[1]
							,(TextView) mapBindings[0]
		);
		// Every slot was found by tag, so all eight tags are cleared.
		this.imageView2.setTag(null);
		this.imageView5.setTag(null);
		this.imageView4.setTag(null);
		this.textView3.setTag(null);
		this.textView7.setTag(null);
		this.textView6.setTag(null);
		this.textView1.setTag(null);
		this.textView0.setTag(null);

	setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
