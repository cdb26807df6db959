package app.attribution;

import com.obvenor.gostory.AppContext;

import app.refresh.RefreshListener;

/**
 * The context argument is neither stored nor used.
 */
public class AppRefreshListener implements RefreshListener {
    public AppRefreshListener(AppContext appContext) {

    }
}
