/*
 * Collects disposables in a lazily created list guarded by this object's monitor, with a volatile
 * disposed flag read first without the lock and checked again inside it. dispose sets the flag
 * once, detaches the list under the lock and disposes its members outside it. After that, add
 * disposes each incoming item at once and returns false, and delete and remove return false.
 */
package app.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import app.core.UnityBridgeUtils;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    public volatile boolean disposed;

    public List<Disposable> disposables;

    @Override
    public boolean remove(final Disposable disposable) {
        // Disposes the item only if it was found and removed; an unknown item is left undisposed.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(final Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Disposable> set = disposables;
                    if (set == null) {
                        // LinkedList keeps duplicates, so an item added twice needs two removals.
                        set = new LinkedList<>();
                        disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }

        disposable.dispose();
        return false;
    }

    /**
     * Removes (but does not dispose) the given Disposable if it is part of this
     * CompositeDisposable.
     *
     * @param disposable the disposable to remove, not null
     * @return true if successful, false if this composite is disposed or the Disposable was not part of it
     */
    @Override
    public boolean delete(final Disposable disposable) {
        // A null argument throws even after this composite is disposed, because this check runs
        // first.
        Objects.requireNonNull(disposable, "Disposable item is null");

        if (disposed) {
            return false;
        }

        synchronized (this) {

            if (disposed) {
                return false;
            }

            List<Disposable> set = disposables;

            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            // Clearing the field under the lock means a concurrent add or delete sees disposed and
            // never touches the detached list.
            disposables = null;
        }

        if (set != null) {
            List<Throwable> errors = null;
            for (Disposable o : set) {
                try {
                    o.dispose();
                } catch (Throwable ex) {
                    // Each failure is collected so later members are still disposed; one error is
                    // rethrown alone, several as a CompositeException.
                    UnityBridgeUtils.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
