/*
 * Records one page view (tag 101) when run on EventTracker's main handler. It replaces the
 * tracker's currentPage with the new page type and sends the old value as prev. It then queues the
 * entry through EventTracker.enqueue, with the caller's map nested under "map".
 */
package analytics;

import app.log.debug.DebugLog;
import app.text.AppStringUtils;

import java.util.HashMap;

/** 页面访问打点任务 */
public class PageViewTask implements Runnable {
    public final EventTracker tracker;

    public final String pageType;

    public final HashMap params;

    public final String trackId;

    public PageViewTask(EventTracker tracker, String pageType, HashMap params, String trackId) {
        this.tracker = tracker;
        this.pageType = pageType;
        this.params = params;
        this.trackId = trackId;
    }

    @Override
    public void run() {
        final EventTracker eventTracker = this.tracker;
        // The first page view finds no previous page, so prev is sent as "".
        final String prev = eventTracker.currentPage;
        eventTracker.currentPage = pageType;
        DebugLog.error(AppStringUtils.newBuilderFromString("GsLog  s-logPv ptype:").append(pageType).append(" map:").append(this.params).toString());
        HashMap<String, Object> map = EventTracker.commonParams();
        map.put("tag", 101);
        map.put("prev", EventTracker.emptyIfNull(prev));
        map.put("ptype", pageType);
        map.put("map", this.params);
        // trackId is null for views from logActivityPageView, so trackid goes out as "".
        map.put("trackid", EventTracker.emptyIfNull(this.trackId));
        tracker.enqueue(map, 101);
    }
}
