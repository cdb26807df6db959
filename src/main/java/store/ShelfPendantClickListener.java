/*
 * On a click on the shelf pendant, reports it with event "2" and key "scyyw_db", then opens the
 * pendant's jump target through PageNavigator. Immersive mode is passed as true only when
 * immersiveStatus is 1.
 */
package store;

import android.view.View;

import app.core.PageNavigator;

import com.obvenor.gostory.bean.ShelfPendant;
import com.obvenor.gostory.ui.store.StoreFragment;

public class ShelfPendantClickListener implements View.OnClickListener {

    public final StoreFragment fragment;

    public final ShelfPendant pendant;

    public ShelfPendantClickListener(StoreFragment fragment, ShelfPendant pendant) {
        this.fragment = fragment;
        this.pendant = pendant;
    }

    @Override
    public void onClick(View v) {
        fragment.reportPendantExposure("2", "scyyw_db", pendant);
        PageNavigator.handleJumpAction(fragment.activity, pendant.actionType,
                pendant.action, pendant.immersiveStatus == 1);
    }
}
