package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.google.firebase.messaging.RemoteMessage;
import com.obvenor.gostory.push.FCMService;
import com.obvenor.gostory.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import app.prefs.AppPrefs;

/**
 * The host's part of the README's run command: Robolectric stands in for the device. It points the
 * app's developer-host setting at the server stand-in (system property gostory.server), starts the
 * launcher activity, follows the activities the app starts and finishes, and runs the commands read
 * from standard input, one a line. No app logic lives here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApp.class)
public class AppHost {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Toast lastToast;

    @Test
    public void run() throws Exception {
        AppPrefs.setBoolean("sp.dev.model", true);
        AppPrefs.setString("sp.dev.url", System.getProperty("gostory.server"));
        // Run settings: text already on the clipboard, and a link that opens the app instead of its icon.
        if (System.getProperty("gostory.clipboard") != null) {
            command(new String[]{"clipboard", System.getProperty("gostory.clipboard")});
        }
        String link = System.getProperty("gostory.deeplink");
        Intent launch = link != null ? new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        open(launch.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split(" ", 3);
            try {
                command(words);
            } catch (Exception e) {
                System.out.println("failed: " + e);
            }
            follow();
            Toast toast = ShadowToast.getLatestToast();
            if (toast != null && toast != lastToast) {
                lastToast = toast;
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println("> " + (stack.isEmpty() ? "no activity" : current().getClass().getName()));
        }
        HostApp.save(RuntimeEnvironment.getApplication());
    }

    private void command(String[] w) throws Exception {
        switch (w[0]) {
            case "screen":
                print(current().getWindow().getDecorView(), "");
                break;
            case "click":
                View view = find(current().getWindow().getDecorView(), line(w, 1));
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                System.out.println(view == null ? "no such view" : "clicked " + idName(view) + ": " + view.performClick());
                break;
            case "type":
                ((TextView) find(current().getWindow().getDecorView(), w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "back":
                current().onBackPressed();
                break;
            case "wait":
                waitFor(Long.parseLong(w[1]));
                break;
            case "shot":
                View root = current().getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(w[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + w[1]);
                break;
            case "push":
                push(line(w, 1));
                break;
            case "push-token":
                Robolectric.buildService(FCMService.class).create().get().onNewToken(w[1]);
                break;
            case "notification":
                for (StatusBarNotification posted : notifications().getActiveNotifications()) {
                    Notification n = posted.getNotification();
                    System.out.println("notification " + posted.getId() + " [" + n.getChannelId() + "] "
                            + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
                }
                break;
            case "open-notification":
                openNotification();
                break;
            case "deeplink":
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(line(w, 1))).addCategory(Intent.CATEGORY_BROWSABLE)
                        .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
                break;
            case "clipboard":
                RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class)
                        .setPrimaryClip(ClipData.newPlainText("text", line(w, 1)));
                break;
            case "adjust-attribution":
                AdjustAttribution attribution = new AdjustAttribution();
                attribution.campaign = w[1];
                attribution.adid = w.length > 2 ? w[2] : null;
                Adjust.receiveAttribution(attribution);
                idle(0);
                break;
            case "adjust-deeplink":
                Adjust.receiveDeferredDeeplink(Uri.parse(w[1]));
                idle(0);
                break;
            default:
                System.out.println("unknown command: " + w[0]);
        }
    }

    /**
     * The messaging service's part: the data pairs ({@code key=value}; a word without '=' belongs
     * to the value before it) arrive at FCMService as a RemoteMessage from the app's topic.
     */
    private static void push(String pairs) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/topic_all");
        String key = null;
        for (String word : pairs.split(" ")) {
            int eq = word.indexOf('=');
            if (eq > 0) {
                key = word.substring(0, eq);
                bundle.putString(key, word.substring(eq + 1));
            } else if (key != null) {
                bundle.putString(key, bundle.getString(key) + " " + word);
            }
        }
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        idle(0);
        System.out.println(notifications().getActiveNotifications().length + " notification(s) shown");
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    /** A tap on the latest notification: the system sends its content intent and cancels an auto-cancel one. */
    private static void openNotification() throws Exception {
        StatusBarNotification[] posted = notifications().getActiveNotifications();
        if (posted.length == 0) {
            System.out.println("no notification");
            return;
        }
        StatusBarNotification latest = posted[posted.length - 1];
        for (StatusBarNotification p : posted) {
            if (p.getPostTime() >= latest.getPostTime()) {
                latest = p;
            }
        }
        Notification n = latest.getNotification();
        if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            notifications().cancel(latest.getTag(), latest.getId());
        }
        n.contentIntent.send();
    }

    private static String line(String[] words, int from) {
        return String.join(" ", java.util.Arrays.copyOfRange(words, from, words.length));
    }

    private Activity current() {
        return stack.peek().get();
    }

    private void open(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("cannot start " + intent);
            return;
        }
        if (singleTask(intent)) {
            return;
        }
        System.out.println("started " + cls.getName());
        // As on a device: the old top pauses, the new one comes up, then the old one stops.
        ActivityController<? extends Activity> previous = stack.peek();
        if (previous != null) {
            previous.pause();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        if (previous != null) {
            previous.stop();
        }
        idle(0);
    }

    /**
     * A singleTask activity that is already in the stack is brought to the front: the activities
     * above it are destroyed and it gets the intent through onNewIntent.
     */
    private boolean singleTask(Intent intent) {
        ActivityInfo info;
        try {
            info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
            return false;
        }
        ActivityController<? extends Activity> found = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass().getName().equals(info.name) && !c.get().isFinishing()) {
                found = c;
            }
        }
        if (found == null) {
            return false;
        }
        System.out.println("brought to front " + info.name);
        if (stack.peek() == found) {
            found.newIntent(intent);
        } else {
            stack.pop().pause().stop().destroy();
            while (stack.peek() != found) {
                stack.pop().destroy();
            }
            found.restart();
            found.newIntent(intent);
            found.resume();
        }
        idle(0);
        return true;
    }

    /** Runs the jobs the app scheduled, opens the activities it started, closes the ones it finished. */
    private void follow() {
        for (int guard = 0; guard < 20; guard++) {
            runJobs();
            // Activities that finished while covered by another one are destroyed where they are.
            for (java.util.Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> c = it.next();
                if (c != stack.peek() && c.get().isFinishing()) {
                    System.out.println("finished " + c.get().getClass().getName());
                    it.remove();
                    c.destroy();
                }
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
            } else if (!stack.isEmpty() && current().isFinishing()) {
                System.out.println("finished " + current().getClass().getName());
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
                idle(0);
            } else {
                return;
            }
        }
    }

    /** The system's part of JobScheduler: each pending job's service is started once. */
    private static void runJobs() {
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            scheduler.cancel(job.getId());
            try {
                Class<? extends Service> cls = Class.forName(job.getService().getClassName()).asSubclass(Service.class);
                System.out.println("job " + job.getId() + " runs " + cls.getName());
                Robolectric.buildService(cls, new Intent()).create().startCommand(0, job.getId());
            } catch (ClassNotFoundException e) {
                System.out.println("cannot run job " + job.getId());
            }
        }
    }

    private void waitFor(long millis) throws InterruptedException {
        for (long done = 0; done < millis; done += 50) {
            Thread.sleep(50);
            idle(50);
            follow();
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Whether the view is shown and at least partly inside the window, as a person would see it. */
    private static boolean visible(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static View find(View view, String key) {
        if (!visible(view)) {
            return null;
        }
        if (key.equals(idName(view)) || (view instanceof TextView && key.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view, String indent) {
        if (!visible(view)) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + idName(view) + " " + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() >>> 24 == 0) {
            return "-";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(view.getId());
        }
    }
}
