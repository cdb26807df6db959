// Stand-in for androidx.activity 1.2's ActivityResultRegistryOwner (the project has androidx.activity 1.1.0): facebook-common's LoginManager checks for it.
package androidx.activity.result;

/**
 * A holder of an ActivityResultRegistry. No activity here implements it, so the Facebook SDK
 * starts its login with startActivityForResult.
 */
public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
