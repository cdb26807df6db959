package com.obvenor.gostory.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obvenor.gostory.R;

import app.dialog.DismissClickListener;
import app.dialog.NicknameTextWatcher;
import app.dialog.SaveNameClickListener;

/**
 * Asks for a new nickname. Save checks the length and hands the name to the listener; the close
 * button drops it.
 */
public class EditProfileDialog extends Dialog {
    public EditText editText;
    public TextView saveButton;
    public View closeButton;
    public EditListener listener;

    public EditProfileDialog(Context context, EditListener listener) {
        super(context, R.style.Dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_profile);
        editText = findViewById(R.id.edit_nickname);
        saveButton = findViewById(R.id.save_button);
        closeButton = findViewById(R.id.close_button);
        // The watcher reads saveButton, so it is attached after the views are found.
        editText.addTextChangedListener(new NicknameTextWatcher(this));
        saveButton.setOnClickListener(new SaveNameClickListener(this));
        closeButton.setOnClickListener(new DismissClickListener(this));

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Told about the accepted name; EditProfileActivity.NameEditListener is the one implementation.
     */
    public interface EditListener {
    }
}
