package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.dz.unity.UnityBridgeInterface;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.google.firebase.messaging.RemoteMessage;
import com.obvenor.gostory.push.FCMService;
import com.obvenor.gostory.ui.splash.SplashActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;

import app.prefs.AppPrefs;

/**
 * The host's part of the README's run command: Robolectric stands in for the device. It points the
 * app's developer-host setting at the server stand-in (system property gostory.server), starts the
 * launcher activity, follows the activities the app starts and finishes, and runs the commands read
 * from standard input, one a line. No app logic lives here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApp.class, qualifiers = "w360dp-h800dp-xxhdpi") // a common phone: 1080 x 2400 px
public class AppHost {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Toast lastToast;
    private String lastToastText;
    /** The sign-in service's screen the app asked for (Google's or Facebook's), waiting for `signin`. */
    private Intent pendingSignIn;
    /** The camera's or the album's screen the app asked for, waiting for `camera` or `album`. */
    private Intent pendingPicture;
    private org.robolectric.shadows.ShadowActivity.PermissionsRequest permissionAsked;
    private int unityPrinted;

    @Test
    public void run() throws Exception {
        AppPrefs.setBoolean("sp.dev.model", true);
        AppPrefs.setString("sp.dev.url", System.getProperty("gostory.server"));
        // the screen's frames follow the device's clock: an animation takes its time, as on a device
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Run settings: text already on the clipboard, and a link that opens the app instead of its icon.
        if (System.getProperty("gostory.clipboard") != null) {
            command(new String[]{"clipboard", System.getProperty("gostory.clipboard")});
        }
        String link = System.getProperty("gostory.deeplink");
        Intent launch = link != null ? new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // the device plays any video the app names (Robolectric's media player decodes nothing)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(30000, 100));
        installProviders();
        bindDownloadService();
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
            printUnityMessages();
            if (!stack.isEmpty() && shadowOf(current()).getLastRequestedPermission() != null
                    && shadowOf(current()).getLastRequestedPermission() != permissionAsked) {
                permissionAsked = shadowOf(current()).getLastRequestedPermission();
                System.out.println("permission asked: " + String.join(", ", permissionAsked.requestedPermissions) + " (answer with grant or deny)");
            }
            Toast toast = ShadowToast.getLatestToast();
            String toastText = toast == null ? null : String.valueOf(ShadowToast.getTextOfLatestToast());
            if (toast != null && (toast != lastToast || !toastText.equals(lastToastText))) {
                lastToast = toast;
                lastToastText = toastText;
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println("> " + (stack.isEmpty() ? "no activity" : current().getClass().getName()));
        }
        HostApp.save(RuntimeEnvironment.getApplication());
    }

    /**
     * The device's parts the downloads need: free space on the disk (StatFs), and the binding of
     * FileDownloader's download service (it runs in its own process on a device): bindService
     * hands the app the binder of that service, created here.
     */
    public static void bindDownloadService() {
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        android.app.Application app = RuntimeEnvironment.getApplication();
        Class<FileDownloadService.SeparateProcessService> cls = FileDownloadService.SeparateProcessService.class;
        if (downloadService == null) {
            // one service for the JVM, as the device has one download process
            downloadService = Robolectric.buildService(cls).create().get().onBind(new Intent(app, cls));
        }
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), downloadService);
        // Robolectric empties the main looper between tests; a batch of download callbacks still
        // queued there would hold back every later one, so each is handed over alone.
        FileDownloader.disableAvoidDropFrame();
    }

    private static IBinder downloadService;
    private static android.net.NetworkInfo network;

    private void command(String[] w) throws Exception {
        switch (w[0]) {
            case "screen":
                print(current().getWindow().getDecorView(), "");
                if (dialog() != null) {
                    System.out.println("dialog " + dialog().getClass().getName());
                    print(dialog().getWindow().getDecorView(), "  ");
                }
                break;
            case "click":
                View view = find(line(w, 1));
                while (view != null && !view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                if (view != null && view.getParent() instanceof AdapterView) { // a row of a list: the list takes the tap
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    System.out.println("clicked row " + list.getPositionForView(view) + " of " + idName(list) + ": "
                            + list.performItemClick(view, list.getPositionForView(view), 0));
                    break;
                }
                System.out.println(view == null ? "no such view" : "clicked " + idName(view) + ": " + view.performClick());
                break;
            case "type":
                ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "back":
                if (dialog() != null) {
                    dialog().onBackPressed();
                } else {
                    current().onBackPressed();
                }
                break;
            case "wait":
                waitFor(Long.parseLong(w[1]));
                break;
            case "longclick":
                View held = find(line(w, 1));
                while (held != null && !held.isLongClickable() && held.getParent() instanceof View) {
                    held = (View) held.getParent();
                }
                System.out.println(held == null ? "no such view" : "long-clicked " + idName(held) + ": " + held.performLongClick());
                break;
            case "swipe":
                swipe(line(w, 1));
                break;
            case "network":
                // the device's connection: "off" as in airplane mode, "on" as before
                android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
                if (network == null) {
                    network = cm.getActiveNetworkInfo();
                }
                shadowOf(cm).setActiveNetworkInfo(w[1].equals("off") ? null : network);
                break;
            case "rotate":
                // the device turns: the current activity is recreated for the new configuration,
                // as the manifest lets the system do
                boolean land = current().getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT;
                RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
                stack.peek().configurationChange();
                if (!current().getWindow().getDecorView().isAttachedToWindow()) {
                    stack.peek().visible();
                }
                idle(0);
                break;
            case "shot":
                View root = root();
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(w[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + w[1]);
                break;
            case "signin":
                signIn(w[1], line(w, 2));
                break;
            case "grant":
            case "deny":
                // the person answers the system's permission dialog
                boolean granted = w[0].equals("grant");
                if (granted) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissionAsked.requestedPermissions);
                }
                int[] results = new int[permissionAsked.requestedPermissions.length];
                java.util.Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                current().onRequestPermissionsResult(permissionAsked.requestCode, permissionAsked.requestedPermissions, results);
                break;
            case "camera":
            case "album":
                picture(w[0].equals("camera"));
                break;
            case "js":
                // the shown page's script calls the app through the bridge it was given (GsWebApi)
                android.webkit.WebView page = page();
                Object api = shadowOf(page).getJavascriptInterface("GsWebApi");
                String[] call = line(w, 1).split(" ", 2);
                java.lang.reflect.Method method = java.util.Arrays.stream(api.getClass().getMethods())
                        .filter(m -> m.getName().equals(call[0])).findFirst().get();
                Object answer = method.invoke(api, method.getParameterCount() == 0 ? new Object[0] : new Object[]{call.length > 1 ? call[1] : ""});
                idle(0);
                System.out.println("page " + shadowOf(page).getLastLoadedUrl() + " called " + call[0] + (answer == null ? "" : ": " + answer)
                        + "; last script run: " + shadowOf(page).getLastEvaluatedJavascript());
                break;
            case "link":
                // the person follows a link in the page: the WebView goes there (unless its client takes the link)
                android.webkit.WebView from = page();
                android.webkit.WebViewClient client = shadowOf(from).getWebViewClient();
                if (!client.shouldOverrideUrlLoading(from, w[1])) {
                    if (from.copyBackForwardList().getSize() == 0) { // the page loaded first is the history's first entry
                        shadowOf(from).pushEntryToHistory(from.getUrl());
                    }
                    shadowOf(from).pushEntryToHistory(w[1]);
                    client.onPageStarted(from, w[1], null);
                    client.doUpdateVisitedHistory(from, w[1], false);
                    client.onPageFinished(from, w[1]);
                }
                System.out.println("page at " + from.getUrl());
                break;
            case "ssl-error":
                // the page's server shows a certificate the WebView can't trust: it asks its client, as on a device
                android.webkit.WebView bad = page();
                shadowOf(bad).getWebViewClient().onReceivedSslError(bad, org.robolectric.util.ReflectionHelpers.callConstructor(android.webkit.SslErrorHandler.class),
                        new android.net.http.SslError(android.net.http.SslError.SSL_UNTRUSTED, new android.net.http.SslCertificate("CN=" + Uri.parse(bad.getUrl()).getHost(), "CN=Unknown CA", "", ""), bad.getUrl()));
                break;
            case "start":
                // as `adb shell am start -n`: an activity the manifest declares, by class name
                String name = w[1].startsWith(".") ? RuntimeEnvironment.getApplication().getPackageName() + w[1] : w[1];
                RuntimeEnvironment.getApplication().startActivity(new Intent().setClassName(RuntimeEnvironment.getApplication(), name)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "unity":
                // The scene's part: its message (or, after "log", its log entry) goes to the bridge.
                boolean log = w.length > 1 && w[1].equals("log");
                String json = line(w, log ? 2 : 1);
                UnityBridgeInterface bridge = UnityBridgeInterface.getInstance();
                if (!(log ? bridge.unityPrintLog(json) : bridge.unityCallNative(json))) {
                    System.out.println("no scene is open");
                }
                idle(0);
                printUnityMessages();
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

    /** "swipe <id-name or shown text> <dx> <dy>": a finger drags from the view's centre by dx, dy px. */
    private void swipe(String args) {
        String[] p = args.split(" ");
        View view = find(current().getWindow().getDecorView(), String.join(" ", java.util.Arrays.copyOf(p, p.length - 2)));
        if (view == null) {
            System.out.println("no such view");
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        float dx = Float.parseFloat(p[p.length - 2]), dy = Float.parseFloat(p[p.length - 1]);
        long down = android.os.SystemClock.uptimeMillis();
        touch(down, android.view.MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            idle(16);
            touch(down, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        }
        idle(200);
        touch(down, android.view.MotionEvent.ACTION_MOVE, x + dx, y + dy); // the finger rests: no fling
        idle(16);
        touch(down, android.view.MotionEvent.ACTION_UP, x + dx, y + dy);
        System.out.println("swiped " + idName(view));
    }

    private void touch(long down, int action, float x, float y) {
        android.view.MotionEvent event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        current().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Prints the messages the app sent to the Unity scene since they were last printed. */
    private void printUnityMessages() {
        List<UnityPlayer.Message> sent = UnityPlayer.sentMessages;
        for (; unityPrinted < sent.size(); unityPrinted++) {
            System.out.println("to unity: " + sent.get(unityPrinted));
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

    /** The intent's plain extras (text, numbers, flags), e.g. " {bookId=10002}", else "". */
    private static String extras(Intent intent) {
        java.util.Map<String, String> shown = new java.util.TreeMap<>();
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    String text = String.valueOf(value);
                    shown.put(key, text.length() > 40 ? text.substring(0, 40) + "…" : text);
                }
            }
        }
        return shown.isEmpty() ? "" : " " + shown;
    }

    /** The last dialog shown over the current activity that is still showing, else null. */
    private android.app.Dialog dialog() {
        android.app.Dialog top = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.content.Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && c == current()) {
                top = d;
            }
        }
        return top;
    }

    /** The window on top: the showing dialog's, else the current activity's. */
    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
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
        System.out.println("started " + cls.getName() + extras(intent));
        if (reuse(cls, intent)) {
            idle(0);
            return;
        }
        // As on a device: the old top pauses, the new one comes up, then the old one stops.
        ActivityController<? extends Activity> previous = stack.peek();
        if (previous != null) {
            previous.pause();
        }
        try {
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (RuntimeException e) {
            // the app's own crash while the page starts: reported, and the page below comes back
            System.out.println("failed to start " + cls.getName() + ": " + e);
            if (previous != null) {
                previous.resume();
            }
            idle(0);
            return;
        }
        if (previous != null) {
            previous.stop();
        }
        idle(0);
    }

    /** The system's part at process start: the content providers the manifest declares are created. */
    private static void installProviders() throws Exception {
        android.content.pm.PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA);
        for (android.content.pm.ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
        }
    }

    /**
     * The system's part of the launch modes: a singleTask activity already open is brought back
     * (the ones above it close) and a singleTop one on top is kept; either gets the intent through
     * onNewIntent. FLAG_ACTIVITY_CLEAR_TOP closes the ones above an open activity of the class, and
     * a standard one itself, which a new one replaces.
     */
    private boolean reuse(Class<? extends Activity> cls, Intent intent) {
        int mode;
        try {
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        boolean top = !stack.isEmpty() && current().getClass() == cls;
        boolean open = stack.stream().anyMatch(c -> c.get().getClass() == cls && !c.get().isFinishing());
        boolean clearTop = open && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        if (!(mode == ActivityInfo.LAUNCH_SINGLE_TASK && open) && !(mode == ActivityInfo.LAUNCH_SINGLE_TOP && top) && !clearTop) {
            return false;
        }
        for (boolean resumed = true; current().getClass() != cls; resumed = false) {
            System.out.println("finished " + current().getClass().getName());
            ActivityController<? extends Activity> above = stack.pop();
            (resumed ? above.pause().stop() : above).destroy();
        }
        if (mode == ActivityInfo.LAUNCH_MULTIPLE && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
            // CLEAR_TOP on a standard activity: the open one closes too, and a new one takes the intent
            System.out.println("finished " + cls.getName());
            stack.peek().get().finish();
            ActivityController<? extends Activity> old = stack.pop();
            (top ? old.pause().stop() : old).destroy();
            return false;
        }
        if (top) {
            stack.peek().newIntent(intent);
        } else {
            stack.peek().restart().newIntent(intent).resume();
        }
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
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().matches(
                    "com\\.google\\.android\\.gms\\.auth\\..*|com\\.facebook\\..*")) {
                pendingSignIn = next;
                System.out.println("sign-in asked: " + next.getComponent().getClassName() + " (answer with signin <id> <name> <email>)");
            } else if (next != null && (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) || Intent.ACTION_PICK.equals(next.getAction()))) {
                pendingPicture = next;
                System.out.println("picture asked: " + next.getAction() + " (answer with camera or album)");
            } else if (next != null && next.getComponent() != null) {
                open(next);
            } else if (next != null) { // another app's screen (the browser, the Play Store, the system settings)
                System.out.println("another app asked: " + next.getAction() + " " + next.getData());
            } else if (!stack.isEmpty() && current().isFinishing()) {
                System.out.println("finished " + current().getClass().getName());
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
                idle(0);
            } else if (stack.stream().anyMatch(c -> c.get().isFinishing())) {
                // one under the top finished: it goes without coming back to the front
                ActivityController<? extends Activity> gone = stack.stream().filter(c -> c.get().isFinishing()).findFirst().get();
                System.out.println("finished " + gone.get().getClass().getName());
                stack.remove(gone);
                gone.destroy();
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

    /**
     * The sign-in service's answer to the pending sign-in, handed to the asking activity as its
     * activity result: Google's account result, or Facebook's login result with an access token for
     * the id (the Graph profile request that follows can't reach Facebook here).
     */
    private void signIn(String id, String nameAndEmail) {
        String name = nameAndEmail.substring(0, Math.max(0, nameAndEmail.lastIndexOf(' ')));
        String email = nameAndEmail.substring(nameAndEmail.lastIndexOf(' ') + 1);
        Intent data = new Intent();
        if (pendingSignIn.getComponent().getClassName().startsWith("com.facebook")) {
            LoginClient.Request request = pendingSignIn.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
            AccessToken token = new AccessToken("host-token-" + id, request.getApplicationId(), id, request.getPermissions(),
                    null, null, AccessTokenSource.WEB_VIEW, null, null, null);
            data.putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token));
        } else {
            GoogleSignInAccount account = GoogleSignInAccount.zaa(id, null, email, name, null, null, null,
                    System.currentTimeMillis() / 1000 + 3600, id, new HashSet<>());
            data.putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        }
        shadowOf(current()).receiveResult(pendingSignIn, Activity.RESULT_OK, data);
        pendingSignIn = null;
        System.out.println("answered sign-in: " + id + " " + name + " <" + email + ">");
    }

    /**
     * The camera app's or the gallery's answer to the pending picture request: the camera writes a
     * photo where the app asked (EXTRA_OUTPUT); the gallery (MediaStore's images, Gallery) hands
     * back the uri of the picture picked.
     */
    private void picture(boolean camera) throws Exception {
        if (pendingPicture == null || camera != MediaStore.ACTION_IMAGE_CAPTURE.equals(pendingPicture.getAction())) {
            System.out.println("no " + (camera ? "camera" : "album") + " asked");
            return;
        }
        Intent data = new Intent();
        if (camera) {
            Uri output = pendingPicture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (java.io.OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                Gallery.photo().compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } else {
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
            data.setData(android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
        }
        shadowOf(current()).receiveResult(pendingPicture, Activity.RESULT_OK, data);
        pendingPicture = null;
        System.out.println("answered " + (camera ? "camera" : "album") + ": a picture");
    }

    /** The device's gallery (MediaStore's images): one picture, IMG_0001.jpg. */
    public static class Gallery extends android.content.ContentProvider {
        static Bitmap photo() {
            Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xff3366cc);
            return photo;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{android.provider.OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"IMG_0001.jpg"});
            return cursor;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            try {
                java.io.File file = java.io.File.createTempFile("IMG_0001", ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    photo().compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (java.io.IOException e) {
                throw new java.io.FileNotFoundException(e.toString());
            }
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Whether the view is shown and at least partly inside the window, as a person would see it. */
    private static boolean visible(View view) {
        if (view instanceof android.webkit.WebView && view.getParent() instanceof View) { // it measures 0 here; on a device it fills its place
            return view.isShown() && visible((View) view.getParent());
        }
        return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** The first WebView on screen in the view's tree (or the first one at all, if hidden: a window not shown). */
    private static android.webkit.WebView webView(View view, boolean hidden) {
        if (view instanceof android.webkit.WebView && (hidden || visible(view))) {
            return (android.webkit.WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i), hidden);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page on screen (in the showing dialog, else in the activity), else a hidden web dialog's. */
    private android.webkit.WebView page() throws IllegalAccessException {
        android.webkit.WebView page = dialog() != null ? webView(dialog().getWindow().getDecorView(), false) : null;
        page = page != null ? page : webView(current().getWindow().getDecorView(), false);
        return page != null ? page : hiddenPage();
    }

    /**
     * The page of a web dialog the app has made and not shown yet (a field of the resumed fragment
     * or of the current activity): on a device its script runs while the dialog is hidden, once
     * the WebView reports the page loaded.
     */
    private android.webkit.WebView hiddenPage() throws IllegalAccessException {
        List<Object> owners = new java.util.ArrayList<>(java.util.Collections.singletonList(current()));
        if (current() instanceof androidx.fragment.app.FragmentActivity) {
            ((androidx.fragment.app.FragmentActivity) current()).getSupportFragmentManager().getFragments().stream()
                    .filter(androidx.fragment.app.Fragment::isResumed).forEach(f -> owners.add(0, f));
        }
        for (Object owner : owners) {
            for (java.lang.reflect.Field field : owner.getClass().getFields()) {
                android.webkit.WebView page = field.get(owner) instanceof Dialog ? webView(((Dialog) field.get(owner)).getWindow().getDecorView(), true) : null;
                if (page != null && shadowOf(page).getWebViewClient() != null) {
                    shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
                    return page;
                }
            }
        }
        return null;
    }

    /** Looks in the shown dialog first, then in the activity. */
    private View find(String key) {
        View found = dialog() == null ? null : find(dialog().getWindow().getDecorView(), key);
        return found != null ? found : find(current().getWindow().getDecorView(), key);
    }

    private static View find(View view, String key) {
        if (!visible(view)) {
            return null;
        }
        if (key.equals(idName(view)) || (view instanceof TextView && key.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (key.equals(view.getClass().getSimpleName())) { // a view with neither id nor text (an image tile): by its class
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
        if (view instanceof android.webkit.WebView) {
            System.out.println(indent + "  page at " + ((android.webkit.WebView) view).getUrl());
        }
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
