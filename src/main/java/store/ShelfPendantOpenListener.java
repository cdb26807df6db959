/*
 * On click, reports the pendant through reportPendantShow rather than reportPendantExposure. It
 * then opens the pendant's action through PageNavigator, with immersive mode true only when
 * immersiveStatus equals 1.
 */
package store;

import android.view.View;

import app.core.PageNavigator;

import com.obvenor.gostory.bean.ShelfPendant;
import com.obvenor.gostory.ui.store.StoreFragment;

public class ShelfPendantOpenListener implements View.OnClickListener {

    public final StoreFragment fragment;
    public final ShelfPendant pendant;

    public ShelfPendantOpenListener(StoreFragment fragment, ShelfPendant pendant) {
        this.fragment = fragment;
        this.pendant = pendant;
    }

    @Override
    public void onClick(View v) {
        fragment.reportPendantShow("2", pendant);
        PageNavigator.handleJumpAction(fragment.activity, pendant.actionType,
                pendant.action, pendant.immersiveStatus == 1);
    }
}
