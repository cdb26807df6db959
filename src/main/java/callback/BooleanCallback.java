package callback;

/**
 * Reports a yes/no result, e.g. a check box state.
 */
public interface BooleanCallback {
    void onResult(boolean result);
}
