/*
 * Click handler that only dismisses the EditProfileDialog passed to its constructor.
 */
package app.dialog;

import android.view.View;

import com.obvenor.gostory.view.dialog.EditProfileDialog;

public class DismissClickListener implements View.OnClickListener {
    public final EditProfileDialog dialog;

    public DismissClickListener(EditProfileDialog dialog){
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
