/*
 * Callbacks for an event's start, finish and failure, each with string parameters; the failure
 * callback also takes an int.
 */
package app.recharge.callback2;

import java.util.Map;

public interface EventTracker {
    void onEventFailed(int i, Map<String, String> map);

    void onEventFinished(Map<String, String> map);

    void onEventStarted(Map<String, String> map);
}
