/*
 * Updates the look of EditProfileDialog's save button as the nickname text changes; the other two
 * TextWatcher callbacks are left empty.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.obvenor.gostory.R;
import com.obvenor.gostory.view.dialog.EditProfileDialog;

public class NicknameTextWatcher implements TextWatcher {

    public NicknameTextWatcher(EditProfileDialog dialog) {
        this.dialog = dialog;
    }

    public final EditProfileDialog dialog;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the trimmed length counts, so two or more characters show the enabled look, while "
        // a " trims to "a" and keeps the disabled look. Only the color and background change here;
        // the button itself is not disabled.
        if (editable.toString().trim().length() > 1) {
            dialog.saveButton.setTextColor(
                    ContextCompat.getColor(dialog.getContext(), R.color.color_FFFFFFFF));
            dialog.saveButton.setBackgroundResource(R.drawable.bg_save_enable);
        } else {
            dialog.saveButton.setTextColor(
                    ContextCompat.getColor(dialog.getContext(), R.color.color_FFFFFF5F));
            dialog.saveButton.setBackgroundResource(R.drawable.bg_save_disable);
        }
    }
}
