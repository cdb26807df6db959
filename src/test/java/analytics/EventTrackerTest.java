package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.prefs.AppPrefs;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** The log queue's requests and send rules; Sensors events from the activity tracker. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    /** What the log host would have received: "url json" per request. */
    private final List<String> sent = new ArrayList<>();
    /** How the log host answers: an HTTP status, or 0 when it can't be reached. */
    private volatile int answer;
    private OkHttpClient realClient;

    @Before
    public void setUp() throws Exception {
        EventTracker tracker = EventTracker.getInstance();
        realClient = tracker.httpClient;
        setClient(tracker, realClient.newBuilder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            synchronized (sent) {
                sent.add(chain.request().url() + " " + URLDecoder.decode(body.readUtf8().substring(5), StandardCharsets.UTF_8));
            }
            if (answer == 0) {
                throw new IOException("log host unreachable");
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(answer).message("")
                    .body(ResponseBody.create(MediaType.get("text/plain"), "")).build();
        }).build());
    }

    @After
    public void tearDown() throws Exception {
        setClient(EventTracker.getInstance(), realClient);
    }

    private static void setClient(EventTracker tracker, OkHttpClient client) throws Exception {
        Field field = EventTracker.class.getField("httpClient");
        field.setAccessible(true);
        field.set(tracker, client);
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    private int sentCount() {
        synchronized (sent) {
            return sent.size();
        }
    }

    @Test
    public void theStartLogCarriesTheCommonFieldsAndAFailedAnswerIsTriedOnceMore() throws Exception {
        answer = 500;
        AppPrefs.setString("tf.bid", "10003");
        new TrackerTask(EventTracker.getInstance(), 1).run();
        assertTrue(waitFor(() -> sentCount() == 2));
        Thread.sleep(200);
        assertEquals(2, sentCount());
        assertEquals(sent.get(0), sent.get(1));
        String[] request = sent.get(0).split(" ", 2);
        assertEquals("https://log.tracker.example/oversea_clt_standard_log.php", request[0]);
        JSONObject json = new JSONObject(request[1]);
        assertEquals(106, json.getInt("tag"));
        assertEquals(1, json.getInt("type"));
        assertEquals(EventTracker.sessionId, json.getString("sessionid"));
        assertEquals("novelapp", json.getString("pline"));
        assertEquals("10003", json.getJSONObject("pubmap").getString("mbid"));
    }

    @Test
    public void anUnreachableHostIsTriedOnceMoreAndTheNextEntryIsStillSent() throws Exception {
        answer = 0;
        HashMap<String, Object> map = new HashMap<>();
        map.put("refer", "utm_source=fb");
        new CustomEventTask(EventTracker.getInstance(), "google_referrer", map).run();
        assertTrue(waitFor(() -> sentCount() == 2));

        answer = 200;
        new PageViewTask(EventTracker.getInstance(), "sc", new HashMap<>(), "t1").run();
        assertTrue(waitFor(() -> sentCount() == 3));
        Thread.sleep(200);
        assertEquals(3, sentCount());
        assertEquals(sent.get(0), sent.get(1));
        assertTrue(sent.get(0).startsWith("https://log.tracker.example/client_app_log.php {"));
        assertEquals("google_referrer", new JSONObject(sent.get(0).split(" ", 2)[1]).getString("event"));
        assertEquals(101, new JSONObject(sent.get(2).split(" ", 2)[1]).getInt("tag"));
    }

    private static JSONObject lastSensorsEvent(String name) throws Exception {
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getUnsentEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (name.equals(events.get(i).optString("event"))) {
                return events.get(i).getJSONObject("properties");
            }
        }
        return null;
    }

    @Test
    public void comingToTheFrontAndLeavingItAreTracked() throws Exception {
        int before = SensorsDataAPI.sharedInstance().getUnsentEvents().size();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        JSONObject start = lastSensorsEvent("appStart");
        assertFalse(start.getBoolean("resume_from_background"));
        assertTrue(start.has("gs_device"));
        assertEquals(before + 1, SensorsDataAPI.sharedInstance().getUnsentEvents().size());

        second.pause().stop();
        assertTrue(lastSensorsEvent("use_duration").has("duration"));
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(lastSensorsEvent("appStart").getBoolean("resume_from_background"));
    }
}
