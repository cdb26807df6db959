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
        if (device != null) {
            keepDataPath(device, getDataDir().toPath());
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

    /**
     * A device keeps the app's data at one path, and the app stores such paths (a cached image's):
     * the paths earlier runs' data had lead to this run's data (Robolectric makes a new one a run).
     */
    private static void keepDataPath(String device, Path now) {
        try {
            Path known = Path.of(device + ".paths");
            for (String line : Files.exists(known) ? Files.readAllLines(known) : java.util.List.<String>of()) {
                Path old = Path.of(line);
                if (Files.isSymbolicLink(old) || !Files.exists(old)) {
                    Files.deleteIfExists(old);
                    Files.createDirectories(old.getParent());
                    Files.createSymbolicLink(old, now);
                }
            }
            Files.writeString(known, now + "\n", java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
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
