package host;

import android.app.Application;

import com.obvenor.gostory.AppContext;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * The app as the run starts it on the host's device: with the app data an earlier run left in
 * the device directory (-Dgostory.device), and installed from the Play Store with a referrer
 * (-Dgostory.referrer).
 */
public class HostApp extends AppContext {

    @Override
    public void onCreate() {
        String device = System.getProperty("gostory.device");
        if (device != null && Files.isDirectory(Path.of(device))) {
            copy(Path.of(device), getDataDir().toPath());
        }
        String referrer = System.getProperty("gostory.referrer");
        if (referrer != null) {
            PlayStore.install(this, referrer);
        }
        super.onCreate();
    }

    /** Keeps the app's data in the device directory for the next run. */
    public static void save(Application app) throws Exception {
        String device = System.getProperty("gostory.device");
        if (device != null) {
            // Preference writes still queued are finished first, as when the process ends.
            Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null);
            copy(app.getDataDir().toPath(), Path.of(device));
        }
    }

    private static void copy(Path from, Path to) {
        try (Stream<Path> files = Files.walk(from)) {
            files.forEach(file -> {
                try {
                    Path target = to.resolve(from.relativize(file).toString());
                    if (Files.isDirectory(file)) {
                        Files.createDirectories(target);
                    } else {
                        Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
