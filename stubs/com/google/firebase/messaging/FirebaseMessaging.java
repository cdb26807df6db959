// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging, not served).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Topic subscriptions are queued locally, as the SDK does while its backend can't be reached.
 * No backend is reachable here, so the queue never drains and the returned tasks stay pending.
 */
public class FirebaseMessaging {
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static final String PREFS = "com.google.android.gms.appid";
    private static final String KEY_QUEUE = "topic_operation_queue";
    private static FirebaseMessaging instance;

    private final Context context;
    private final List<TaskCompletionSource<Void>> pending = new ArrayList<>();
    /**
     * A set, so repeating an operation on the same topic stores it once, while the Firebase SDK's
     * queue keeps each repeat as its own entry.
     */
    private final Set<String> queue = new LinkedHashSet<>();

    private FirebaseMessaging(Context context) {
        this.context = context;
        load();
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return enqueue("S!", topic);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return enqueue("U!", topic);
    }

    private synchronized Task<Void> enqueue(String op, String topic) {
        if (topic != null && topic.startsWith("/topics/")) {
            topic = topic.substring("/topics/".length());
        }
        if (topic == null || !TOPIC_NAME.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic
                    + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}.");
        }
        queue.add(op + topic);
        save();
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        pending.add(source);
        return source.getTask();
    }

    private synchronized void load() {
        String stored = prefs().getString(KEY_QUEUE, "");
        for (String op : stored.split(",")) {
            if (!op.isEmpty()) {
                queue.add(op);
            }
        }
    }

    private void save() {
        prefs().edit().putString(KEY_QUEUE, String.join(",", queue)).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
