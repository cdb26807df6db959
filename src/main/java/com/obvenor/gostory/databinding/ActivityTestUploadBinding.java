/*
 * Gives the upload test screen typed access to five EditText inputs and two plain View buttons.
 * Because the class is abstract, instances come only from a subclass constructor that supplies the
 * views in parameter order.
 */
package com.obvenor.gostory.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the five inputs and two buttons of the upload test screen. Each field is set once in the
 * constructor.
 */
public abstract class ActivityTestUploadBinding extends ViewDataBinding {
    /**
     * Typed as EditText, so callers can read and set the input text directly.
     */
    @NonNull
    public final EditText addressInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText remarkInput;
    @NonNull
    public final View resetButton;
    @NonNull
    public final View submitButton;

    /**
     * The five EditText parameters share a type, so passing them in the wrong order would not fail
     * any cast; inputs would silently swap fields.
     */
    public ActivityTestUploadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText addressInput
        , EditText emailInput
        , EditText nameInput
        , EditText phoneInput
        , EditText remarkInput
        , View resetButton
        , View submitButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressInput = addressInput;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.remarkInput = remarkInput;
        this.resetButton = resetButton;
        this.submitButton = submitButton;
    }
}
