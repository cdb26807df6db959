package com.obvenor.gostory.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the container the Unity test screen adds its player to. Each field is set once in the
 * constructor.
 */
public abstract class ActivityTestUnityBinding extends ViewDataBinding {
    @NonNull
    public final ViewGroup contentFrame;

    public ActivityTestUnityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewGroup contentFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
    }
}
