package app.util.shell;

/**
 * An extra emulator rule for UnityBridgeUtils.isEmulator; the callers pass none (null).
 */
public interface EmulatorRule {
}
