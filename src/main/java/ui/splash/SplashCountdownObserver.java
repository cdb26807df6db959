package ui.splash;

import com.obvenor.gostory.ui.splash.SplashActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Counts the skip label down once a second from the open-screen's skip time and goes to main
 * when it reaches 0. The subscription is kept on the activity so the skip tap and onDestroy can
 * stop it.
 */
public class SplashCountdownObserver implements Observer<Long> {
    public final SplashActivity activity;
    public final int countTime;

    public SplashCountdownObserver(SplashActivity activity, int countTime) {
        this.activity = activity;
        this.countTime = countTime;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.skipDisposable = d;
    }

    @Override
    public void onNext(Long tick) {
        // The first tick (0) arrives one second after subscribing, so 5 shows 4, 3, 2, 1.
        int remaining = countTime - (int) (tick + 1);
        if (activity.isFinishing()) {
            activity.skipDisposable.dispose();
            return;
        }
        if (remaining > 0) {
            activity.showSkipCountdown(remaining);
        } else {
            activity.skipDisposable.dispose();
            activity.jumpToMain();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
