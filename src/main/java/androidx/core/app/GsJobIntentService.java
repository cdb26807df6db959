package androidx.core.app;

import android.content.Intent;

/**
 * JobIntentService with two fixes. It sits in androidx.core.app to reach the base's
 * package-private members.
 * <ul>
 * <li>Taking the next work item can throw SecurityException when the system has already ended the
 * job; that is treated as "no more work" instead of crashing the process.</li>
 * <li>From API 26 the base only takes work from JobScheduler and ignores a plain start. Here a plain
 * start (startService, or a host that runs the service directly) still gets its intent handled,
 * off the main thread, in the same order, and the service stops itself when the queue is empty.</li>
 * </ul>
 */
public abstract class GsJobIntentService extends JobIntentService {
    private final java.util.ArrayDeque<Intent> startedWork = new java.util.ArrayDeque<>();
    private Thread startedWorker;
    private int lastStartId;

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mCompatQueue != null) {
            return super.onStartCommand(intent, flags, startId);
        }
        synchronized (startedWork) {
            startedWork.add(intent != null ? intent : new Intent());
            lastStartId = startId;
            if (startedWorker == null) {
                startedWorker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        drainStartedWork();
                    }
                }, getClass().getSimpleName());
                startedWorker.start();
            }
        }
        return START_NOT_STICKY;
    }

    void drainStartedWork() {
        int stopId;
        while (true) {
            Intent work;
            synchronized (startedWork) {
                work = startedWork.poll();
                if (work == null) {
                    startedWorker = null;
                    stopId = lastStartId;
                    break;
                }
            }
            if (!isStopped()) {
                onHandleWork(work);
            }
        }
        stopSelf(stopId);
    }
}
