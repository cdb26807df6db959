package callback;

/**
 * Told when a list enters or leaves its edit (multi-select) mode.
 */
public interface EditModeListener {
    void onEnter();

    void onExit();
}
