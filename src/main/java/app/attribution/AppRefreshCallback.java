package app.attribution;

import com.obvenor.gostory.AppContext;

import app.refresh.RefreshCallback;

/**
 * The context argument is neither stored nor used.
 */
public class AppRefreshCallback implements RefreshCallback {
    public AppRefreshCallback(AppContext appContext) {

    }
}
