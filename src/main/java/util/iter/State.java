package util.iter;

/**
 * Where a StateIterator stands: a value is ready, none computed yet, the end was reached, or the
 * computation failed.
 */
public enum State {
    Ready,
    NotReady,
    Done,
    Failed
}
