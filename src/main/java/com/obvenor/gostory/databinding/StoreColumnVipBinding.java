/*
 * Exposes an icon and a text view of one layout as public final fields, each assigned once after
 * ViewDataBinding receives the binding component, root view and local field count.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StoreColumnVipBinding extends ViewDataBinding {
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final TextView vipText;

    public StoreColumnVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView vipIcon, TextView vipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vipIcon = vipIcon;
        this.vipText = vipText;
    }
}
