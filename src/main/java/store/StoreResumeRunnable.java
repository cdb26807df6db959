/*
 * The resumed state is checked when the runnable executes, not when it is posted, so a fragment
 * paused in between skips the dialog.
 */
package store;

import com.obvenor.gostory.ui.store.StoreFragment;

/**
 * 仅在页面可见时弹框
 */
public class StoreResumeRunnable implements Runnable {

    public final StoreFragment fragment;

    public StoreResumeRunnable(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isResumed()) {
            fragment.showNotificationDialog();
        }
    }
}
