/*
 * Stateless Provider shared through INSTANCE. get always returns null, so anything resolved
 * through it receives no object.
 */
package remoteconfig;

import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class ActivateFileProvider implements Provider {
        public static final ActivateFileProvider INSTANCE = new ActivateFileProvider();

        @Override
        public final Object get() {
            String fileName = RemoteConfigComponent.ACTIVATE_FILE_NAME;
            return null;
        }
    }
