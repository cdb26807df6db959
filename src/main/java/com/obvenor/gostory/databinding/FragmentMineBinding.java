/*
 * Gives the profile page's views typed public fields for the page code. A generated subclass
 * resolves the views and passes them to the constructor. The constructor hands the binding
 * component, root and local field count to ViewDataBinding and then copies each view into a final
 * field, so one instance always refers to the same views.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvenor.gostory.view.GetVIPView;
import com.obvenor.gostory.view.TitleBarView;

/**
 * Holds the profile page: user header, VIP entry, countdown row and menu rows. Each field is set
 * once in the constructor.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    /**
     * Rows typed as plain View expose only View methods such as click listeners and visibility;
     * the concrete layout type is not known here.
     */
    @NonNull
    public final View autoSubscribe;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final View calmeVikRecord;
    @NonNull
    public final View countDownLayout;
    @NonNull
    public final TextView countDownText;
    @NonNull
    public final View customerService;
    /**
     * GetVIPView and TitleBarView are this app's own view classes; the binding only holds the
     * references.
     */
    @NonNull
    public final GetVIPView getVipView;
    @NonNull
    public final View loggedInView;
    @NonNull
    public final View menuLayout;
    @NonNull
    public final View messenger;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final View setting;
    @NonNull
    public final View signIn;
    @NonNull
    public final View terms;
    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final View transactionHistory;
    @NonNull
    public final TextView userId;
    @NonNull
    public final View vipDivider;

    public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View autoSubscribe
        , ImageView avatar
        , View calmeVikRecord
        , View countDownLayout
        , TextView countDownText
        , View customerService
        , GetVIPView getVipView
        , View loggedInView
        , View menuLayout
        , View messenger
        , TextView nickname
        , View setting
        , View signIn
        , View terms
        , TitleBarView titleBar
        , View transactionHistory
        , TextView userId
        , View vipDivider
    ) {
        // Parameters are matched by position, so the subclass must pass its slots in exactly this
        // order. Two neighbouring View parameters swapped would still compile and land in the
        // wrong fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.autoSubscribe = autoSubscribe;
        this.avatar = avatar;
        this.calmeVikRecord = calmeVikRecord;
        this.countDownLayout = countDownLayout;
        this.countDownText = countDownText;
        this.customerService = customerService;
        this.getVipView = getVipView;
        this.loggedInView = loggedInView;
        this.menuLayout = menuLayout;
        this.messenger = messenger;
        this.nickname = nickname;
        this.setting = setting;
        this.signIn = signIn;
        this.terms = terms;
        this.titleBar = titleBar;
        this.transactionHistory = transactionHistory;
        this.userId = userId;
        this.vipDivider = vipDivider;
    }
}
