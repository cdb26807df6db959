package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.prefs.AppPrefs;
import app.rxbus.EventRegistry;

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
        // the device plays any video the server names (Robolectric's media player decodes nothing)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 100));
        // API services made earlier in this JVM (by a test without the server) follow the setting too
        app.api.BookRepository.SingletonHolder.INSTANCE.api = rx.RxHelper.Holder.INSTANCE.create(app.api.BookApi.class);
        app.network.api.PaymentService.PaymentServiceHolder.instance.paymentApi =
                rx.RxHelper.Holder.INSTANCE.create(app.network.api.PaymentApi.class);
        // What earlier tests' apps left in this JVM: JobIntentService keeps the first test's job
        // scheduler (this test's jobs must go where runUntil finds them), and activities no test
        // destroyed still listen on the app's bus.
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        for (Object target : new java.util.ArrayList<>(EventRegistry.EventRegistryHolder.INSTANCE.subscribersByTarget.keySet())) {
            EventRegistry.EventRegistryHolder.INSTANCE.unregister(target);
        }
        device();
    }

    /**
     * The device's part that Robolectric leaves out (free disk, the download service: see
     * AppHost.bindDownloadService); and LiveEventBus's cross-process receiver, which the library
     * registers once per JVM, registered on each test's application.
     */
    private static void device() {
        AppHost.bindDownloadService();
        try {
            Field registered = LiveEventBusCore.class.getDeclaredField("isRegisterReceiver");
            registered.setAccessible(true);
            registered.setBoolean(LiveEventBusCore.get(), false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        LiveEventBus.config().setContext(RuntimeEnvironment.getApplication());
    }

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
