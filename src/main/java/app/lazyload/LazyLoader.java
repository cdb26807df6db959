/*
 * Calls the fragment's loadData once its view exists, it is visible and it reports itself ready.
 */
package app.lazyload;

import androidx.fragment.app.Fragment;

/**
 * 懒加载器
 */
public class LazyLoader {

    public LazyLoadable callback;
    public Fragment fragment;
    public boolean viewCreated;

    public LazyLoader(Fragment fragment) {
        this.fragment = fragment;
        this.callback = (LazyLoadable) fragment;
    }

    /**
     * No loaded flag is kept, so every call that meets all the conditions calls loadData again;
     * viewCreated is never set here and must be set by the owner.
     */
    public final void tryLazyLoad() {
        if (fragment != null && viewCreated && fragment.getUserVisibleHint()) {
            if (callback.isReadyToLoad()) {
                callback.loadData();
            }
        }
    }
}
