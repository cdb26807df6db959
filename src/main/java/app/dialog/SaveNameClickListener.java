/*
 * Validates the trimmed nickname typed into EditProfileDialog. If it passes, writes it to the
 * EditProfileActivity behind the dialog's listener and updates that activity's title text, then
 * closes the dialog. An invalid name shows a toast and keeps the dialog open.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import com.obvenor.gostory.databinding.ActivityEditProfileBinding;
import com.obvenor.gostory.ui.profile.EditProfileActivity;
import com.obvenor.gostory.view.dialog.EditProfileDialog;

import app.download.AppUtils;

public class SaveNameClickListener implements View.OnClickListener {
    public final EditProfileDialog dialog;

    public SaveNameClickListener(EditProfileDialog dialog){
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        String nickname = dialog.editText.getText().toString().trim();

        // 检查昵称是否为空或者只包含空格
        if (TextUtils.isEmpty(nickname) || nickname.length() == 0) {
            AppUtils.showToast("Name cannot be empty");
            return;
        }
        // The accepted length is 3 to 18 characters inclusive, counted after trimming: "ab" is
        // refused and "abc" is accepted.
        if(nickname.length()<3){
            AppUtils.showToast("The name has a limit of 3 – 18 characters");
            return;
        }
        if(nickname.length()>18){
            AppUtils.showToast("The name has a limit of 3 – 18 characters");
            return;
        }
        EditProfileDialog.EditListener listener = dialog.listener;
        if(listener!=null){
            // The trimmed text is stored, so "  Anna " is saved as "Anna".
            String name = nickname;
            // Any non-null listener must be EditProfileActivity.NameEditListener, otherwise this
            // throws ClassCastException.
            EditProfileActivity activity = ((EditProfileActivity.NameEditListener) listener).activity;
            // Sets both the activity's nickname field and its visible title, so they stay in step.
            activity.nickname = name;
            ((ActivityEditProfileBinding) activity.binding).titleText.setText(name);
        }
        // Reached only by a valid name; with a null listener the dialog still closes without
        // saving.
        dialog.dismiss();
    }
}
