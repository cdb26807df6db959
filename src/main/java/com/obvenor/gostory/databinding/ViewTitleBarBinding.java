/*
 * Declares the title bar's typed view fields and its inflate entry point. inflate passes the
 * layout to DataBindingUtil, which builds the concrete binding for it. That binding's constructor
 * fills every field in one call through this class's constructor.
 */
package com.obvenor.gostory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.R;

/**
 * Holds the title bar's balances, the exchange and recharge buttons and the reward icon. Each
 * field is set once in the constructor.
 */
public abstract class ViewTitleBarBinding extends ViewDataBinding {
    /**
     * The concrete binding casts each slot without a check, so if a view's type in the layout
     * changes, construction fails with a ClassCastException.
     */
    @NonNull
    public final TextView coinsText;
    @NonNull
    public final View coinsView;
    @NonNull
    public final TextView diamondsText;
    @NonNull
    public final View diamondsView;
    @NonNull
    public final View exchangeView;
    @NonNull
    public final TextView googleCoinsText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View rootLayout;

    /**
     * Parameters arrive in field order, not layout slot order, and _localFieldCount is the number
     * of observed fields the base class tracks.
     */
    public ViewTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView coinsText
        , View coinsView
        , TextView diamondsText
        , View diamondsView
        , View exchangeView
        , TextView googleCoinsText
        , ImageView iconView
        , View rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coinsText = coinsText;
        this.coinsView = coinsView;
        this.diamondsText = diamondsText;
        this.diamondsView = diamondsView;
        this.exchangeView = exchangeView;
        this.googleCoinsText = googleCoinsText;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
    }

    /**
     * Inflates R.layout.view_title_bar; with attachToRoot its views become children of root.
     */
    @NonNull
    public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With a null root the layout is inflated on its own and attachToRoot has no effect, so
        // the caller must add getRoot() to a parent itself.
        return DataBindingUtil.inflate(inflater, R.layout.view_title_bar, root, attachToRoot);
    }
}
