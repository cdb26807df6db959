package com.obvenor.gostory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the product list of one recharge tab. Each field is set once in the constructor.
 */
public abstract class FragmentRechargeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
