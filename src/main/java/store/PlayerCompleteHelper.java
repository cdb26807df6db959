package store;

import listener.PlayerCompleteListener;

/**
 * The one completion listener the store banners share; a page being ready needs nothing more.
 */
public class PlayerCompleteHelper implements PlayerCompleteListener {

    public static final PlayerCompleteHelper INSTANCE = new PlayerCompleteHelper();

    @Override
    public void onComplete() {
    }
}
