// Stand-in for androidx.activity 1.2's ActivityResultRegistry (the project has androidx.activity 1.1.0): named by ActivityResultRegistryOwner.
package androidx.activity.result;

/**
 * The registry an ActivityResultRegistryOwner hands out; nothing here registers with it.
 */
public abstract class ActivityResultRegistry {
}
