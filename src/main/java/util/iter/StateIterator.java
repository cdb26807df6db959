package util.iter;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator whose subclass computes one value at a time: computeNext either sets nextValue and
 * state Ready, or sets state Done.
 */
public abstract class StateIterator<T> implements Iterator<T> {

    public State state = State.NotReady;
    public T nextValue;

    @Override
    public boolean hasNext() {
        if (state == State.Failed) {
            throw new IllegalStateException("An earlier computeNext failed");
        }
        switch (state) {
            case Done:
                return false;
            case Ready:
                return true;
            default:
                return tryToComputeNext();
        }
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        state = State.NotReady;
        return nextValue;
    }

    private boolean tryToComputeNext() {
        state = State.Failed;
        computeNext();
        return state == State.Ready;
    }

    public abstract void computeNext();

    public void setNext(T value) {
        nextValue = value;
        state = State.Ready;
    }

    public void done() {
        state = State.Done;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
