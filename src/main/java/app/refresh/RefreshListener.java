package app.refresh;

import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;

/**
 * The app's default refresh footer creator, set on SmartRefreshLayout when the app starts.
 */
public interface RefreshListener extends DefaultRefreshFooterCreator {
}
