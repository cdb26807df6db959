/*
 * Runs as one custom event log (tag 103). It starts from EventTracker.commonParams, adds the event
 * name, and nests the caller's map under "map". It then hands the result to EventTracker.enqueue,
 * which serializes it for the background senders.
 */
package analytics;

import app.log.debug.DebugLog;
import app.text.AppStringUtils;

import java.util.HashMap;

/** 自定义事件打点任务（其他打点） */
public class CustomEventTask implements Runnable {
    public final EventTracker tracker;

    public final String eventName;

    public final HashMap params;

    public CustomEventTask(EventTracker tracker, String eventName, HashMap params) {
        this.tracker = tracker;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        DebugLog.error(AppStringUtils.newBuilderFromString("GsLog s-logEvent event:").append(this.eventName).append(" map:").append(this.params).toString());
        HashMap<String, Object> map = EventTracker.commonParams();
        map.put("tag", 103);
        map.put("event", this.eventName);
        map.put("map", this.params);
        tracker.enqueue(map, 103);
    }
}
