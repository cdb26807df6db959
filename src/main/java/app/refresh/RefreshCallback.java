package app.refresh;

import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

/**
 * The app's default refresh header creator, set on SmartRefreshLayout when the app starts.
 */
public interface RefreshCallback extends DefaultRefreshHeaderCreator {
}
