/*
 * A completable observer that passes completion and errors unchanged to a downstream observer. Its
 * upstream subscription is stored in an AtomicReference that it shares with its owner.
 */
package app.rx.observer;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplaceDisposableObserver implements CompletableObserver {

    public final AtomicReference<Disposable> disposableRef;
    public final CompletableObserver downstream;

    public ReplaceDisposableObserver(AtomicReference<Disposable> disposableRef, CompletableObserver downstream) {
        this.disposableRef = disposableRef;
        this.downstream = downstream;
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // replace swaps in the new disposable without disposing the old one. If the reference
        // already holds the disposed marker, the incoming disposable is disposed instead, so an
        // early cancel still reaches a later subscription.
        DisposableHelper.replace(disposableRef, disposable);
    }
}
