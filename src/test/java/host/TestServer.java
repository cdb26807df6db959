package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.prefs.AppPrefs;

/**
 * For tests that run the app against the server stand-in: starts the server once for the test JVM,
 * points the app's developer-host setting at it, and plays the system's part (main looper, the
 * jobs the app schedules) until a condition holds.
 */
public final class TestServer {

    private TestServer() {
    }

    public static void use() throws Exception {
        String url = System.getProperty("gostory.test.server");
        if (url == null) {
            Path portFile = Files.createTempFile("server", ".port");
            server.StoryServer.main(new String[]{"stubs/server/data.json", portFile.toString()});
            url = "http://127.0.0.1:" + Files.readString(portFile).trim() + "/";
            System.setProperty("gostory.test.server", url);
        }
        AppPrefs.setBoolean("sp.dev.model", true);
        AppPrefs.setString("sp.dev.url", url);
        device();
    }

    /**
     * The device's part that Robolectric leaves out: free storage (4 GB free in 4 KB blocks) and
     * FileDownloader's download service answering the app's bind; and, since libraries keep state
     * in statics across the tests of a JVM, each test's application wired to them again.
     */
    public static void device() {
        ShadowStatFs.registerStats(new File("/"), 1 << 21, 1 << 20, 1 << 20);
        Class<? extends Service> cls = FileDownloadService.SeparateProcessService.class;
        // one service for the JVM: the library keeps its connection and message route in statics
        if (downloads == null) {
            downloads = Robolectric.buildService(cls).create().get().onBind(new Intent(RuntimeEnvironment.getApplication(), cls));
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), downloads);
        // LiveEventBus registers its cross-process receiver once per JVM: on each test's application
        try {
            Field registered = LiveEventBusCore.class.getDeclaredField("isRegisterReceiver");
            registered.setAccessible(true);
            registered.setBoolean(LiveEventBusCore.get(), false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        LiveEventBus.config().setContext(app);
    }

    private static IBinder downloads;

    public static boolean runUntil(BooleanSupplier done, long timeoutMillis) throws Exception {
        for (long waited = 0; waited < timeoutMillis; waited += 50) {
            JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
            for (JobInfo job : scheduler.getAllPendingJobs()) {
                scheduler.cancel(job.getId());
                Class<? extends Service> cls = Class.forName(job.getService().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(cls, new Intent()).create().startCommand(0, job.getId());
            }
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return done.getAsBoolean();
    }
}
