/*
 * Click callback that opens the chapter recharge activity's info dialog showing the activity's
 * payRule and subRule texts.
 */
package app.recharge.callback;

import com.obvenor.gostory.ui.recharge.ChapterRechargeActivity;
import com.obvenor.gostory.ui.recharge.ChapterRechargeActivity.ChapterActions;
import com.obvenor.gostory.view.GetVIPView.ActionListener;

import app.dialog.InfoDialog;

public class ChapterVipClickListener implements ActionListener {
    public final ChapterActions actions;

    public ChapterVipClickListener(ChapterActions actions) {
        this.actions = actions;
    }

    @Override
    public void onAction() {
        ChapterRechargeActivity activity = this.actions.activity;
        // The InfoDialog is built lazily on first use and stored on the activity, so repeated
        // clicks share one dialog.
        if (activity.dialog == null) {
            activity.dialog = new InfoDialog(this.actions.activity);
        }

        ChapterRechargeActivity current = this.actions.activity;
        // Setting the texts before each show keeps the dialog in step with any later change to
        // payRule or subRule.
        current.dialog.setTexts(current.payRule, current.subRule);
        this.actions.activity.dialog.show();
    }
}
