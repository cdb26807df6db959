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
 * Holds the reward label of the subscription rewards view. Each field is set once in the
 * constructor.
 */
public abstract class ViewSubRewardsBinding extends ViewDataBinding {
    @NonNull
    public final TextView rewardText;

    public ViewSubRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView rewardText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rewardText = rewardText;
    }

    /**
     * Inflates R.layout.view_sub_rewards; with attachToRoot its views become children of root.
     */
    @NonNull
    public static ViewSubRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_sub_rewards, root, attachToRoot);
    }
}
