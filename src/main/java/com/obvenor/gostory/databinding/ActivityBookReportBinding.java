package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the book report screen's back and submit buttons, reason list, text input and title bar.
 * Each field is set once in the constructor.
 */
public abstract class ActivityBookReportBinding extends ViewDataBinding {
    @NonNull
    public final View backButton;
    @NonNull
    public final EditText contentEdit;
    @NonNull
    public final RecyclerView reasonList;
    @NonNull
    public final View submitButton;
    @NonNull
    public final View titleLayout;

    public ActivityBookReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View backButton
        , EditText contentEdit
        , RecyclerView reasonList
        , View submitButton
        , View titleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.contentEdit = contentEdit;
        this.reasonList = reasonList;
        this.submitButton = submitButton;
        this.titleLayout = titleLayout;
    }
}
