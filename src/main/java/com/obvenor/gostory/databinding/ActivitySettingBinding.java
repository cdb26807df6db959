/*
 * Gives the settings screen typed access to nine views: six plain View references and three
 * CompoundButton switches. ActivitySettingBindingImpl locates them by id and passes them to the
 * constructor in parameter order.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the settings screen's rows, its three switches and the version label. Each field is set
 * once in the constructor.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final View contentFrame;
    @NonNull
    public final View footerLayout;
    @NonNull
    public final View headerLayout;
    @NonNull
    public final View iconImage;
    /**
     * Typed as CompoundButton rather than a concrete widget, so any checkable view carrying this
     * id passes the cast in the subclass.
     */
    @NonNull
    public final CompoundButton switchFirst;
    @NonNull
    public final CompoundButton switchSecond;
    @NonNull
    public final CompoundButton switchThird;
    @NonNull
    public final View titleText;
    @NonNull
    public final View versionText;

    /**
     * Parameter order must match the subclass casts of bindings[1] through bindings[9], with
     * switchFirst at slot 5.
     */
    public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View contentFrame
        , View footerLayout
        , View headerLayout
        , View iconImage
        , CompoundButton switchFirst
        , CompoundButton switchSecond
        , CompoundButton switchThird
        , View titleText
        , View versionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.switchThird = switchThird;
        this.titleText = titleText;
        this.versionText = versionText;
    }
}
