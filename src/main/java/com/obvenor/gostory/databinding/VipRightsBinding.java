package com.obvenor.gostory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.R;

/**
 * Holds the text of one VIP rights row. Each field is set once in the constructor.
 */
public abstract class VipRightsBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvRight;

    public VipRightsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvRight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRight = tvRight;
    }

    /**
     * Inflates R.layout.vip_rights; with attachToRoot its views become children of root.
     */
    @NonNull
    public static VipRightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.vip_rights, root, attachToRoot);
    }
}
