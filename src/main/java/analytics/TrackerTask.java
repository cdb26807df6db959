package analytics;

import app.log.debug.DebugLog;

import java.util.HashMap;

/** 启动标准日志任务（tag 106，发往 oversea_clt_standard_log） */
public class TrackerTask implements Runnable {
    public final EventTracker tracker;

    /** 日志类型，启动页传 1 */
    public final int type;

    public TrackerTask(EventTracker tracker, int type) {
        this.tracker = tracker;
        this.type = type;
    }

    @Override
    public void run() {
        DebugLog.error("GsLog s-logStandard type:" + type);
        HashMap<String, Object> map = EventTracker.commonParams();
        // Tag 106 is the only tag sent to the standard-log endpoint, and the last in the queue.
        map.put("tag", 106);
        map.put("type", type);
        tracker.enqueue(map, 106);
    }
}
