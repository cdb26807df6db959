package com.obvenor.gostory.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the container the gift page adds its web view to. Each field is set once in the
 * constructor.
 */
public abstract class FragmentGiftWebviewBinding extends ViewDataBinding {
    @NonNull
    public final ViewGroup container;

    public FragmentGiftWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewGroup container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
