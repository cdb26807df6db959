/*
 * Action callback that shows the chapter recharge activity's info dialog, filled with the
 * activity's payRule and subRule texts.
 */
package app.recharge.callback;

import com.obvenor.gostory.ui.recharge.ChapterRechargeActivity;
import com.obvenor.gostory.ui.recharge.ChapterRechargeActivity.ChapterActions;
import com.obvenor.gostory.view.GetVIPView.ActionListener;

import app.dialog.InfoDialog;

public class ChapterRechargeDialogListener implements ActionListener {
    public final ChapterActions actions;

    public ChapterRechargeDialogListener(ChapterActions actions) {
        this.actions = actions;
    }

    @Override
    public void onAction() {
        ChapterRechargeActivity activity = this.actions.activity;
        // The dialog is created once and kept on the activity, so later clicks reuse the same
        // instance.
        if (activity.dialog == null) {
            activity.dialog = new InfoDialog(this.actions.activity);
        }

        ChapterRechargeActivity current = this.actions.activity;
        // Texts are set on every click, not only on creation, so the dialog reflects the
        // activity's current payRule and subRule values.
        current.dialog.setTexts(current.payRule, current.subRule);
        this.actions.activity.dialog.show();
    }
}
