/*
 * Callbacks a Fragment implements so its lazy-load helper can report visibility changes, load
 * start and stop, and view teardown.
 */
package app.lazyload;

/**
 * 由 Fragment 实现的懒加载回调接口
 */
public interface LazyCallback {
    
    void onFragmentShown();
    
    void onFragmentHidden();
    
    boolean hasPendingLoad();
    
    void onStartLoad();
    
    void onStopLoad();
    
    void onViewDestroyed();
    
}
