/*
 * Checks that a sticky subscription on the shared bus first replays the event posted before it
 * subscribed, then receives later posts under the same tag and ignores posts under other tags.
 */
package app.rxbus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void stickyEventReachesALaterSubscriberOnceAndLiveEventsFollow() {
        // The bus is a singleton, so whatever this test leaves behind under its tag is seen by
        // later tests.
        RxBus bus = RxBus.RxBusHolder.INSTANCE;
        bus.post("first", "sticky_test");
        List<String> received = new ArrayList<>();
        Object target = new Object();

        bus.subscribeSticky(target, "sticky_test", new RxBus.EventCallback<String>() {
            @Override
            public void onEvent(String event) {
                received.add(event);
            }
        });
        bus.post("second", "sticky_test");
        bus.post("other tag", "another_tag");

        assertEquals(List.of("first", "second"), received);
        // This clears the sticky state kept for sticky_test so the first event does not replay
        // into another test.
        bus.removeStickyEvent("any", "sticky_test");
    }
}
