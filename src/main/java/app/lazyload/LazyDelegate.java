/*
 * Lazy-load state for one fragment: view-created, visible and loaded flags, with the fragment also
 * held as its LazyCallback.
 */
package app.lazyload;

import androidx.fragment.app.Fragment;

/**
 * 懒加载代理类
 */
public class LazyDelegate {
    public Fragment fragment;
    public boolean viewCreated;
    public boolean visibleToUser;
    public LazyCallback callback;
    public boolean lazyLoaded;

    public LazyDelegate(Fragment fragment) {
        this.fragment = fragment;
        // Throws ClassCastException unless the fragment implements LazyCallback.
        this.callback = (LazyCallback) fragment;
    }
}
