/*
 * Checks the VIP badge view through the listener it calls on a tap. With no subscription, it shows
 * "Get VIP" and a tap asks for the VIP page. A subscriber who has not claimed sees "+15" and a tap
 * claims. After claiming, a countdown shows, a tap asks for the VIP page, and a bus event with
 * code 1023 is posted when the countdown runs out.
 */
package com.obvenor.gostory.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.obvenor.gostory.bean.SubscribeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.rxbus.CodedPayload;
import app.rxbus.RxBus;

@RunWith(RobolectricTestRunner.class)
public class GetVIPViewTest {

    /**
     * Listener calls in order. JUnit makes a new instance per test, so each test starts with an
     * empty list.
     */
    final List<String> taps = new ArrayList<>();

    GetVIPView view() {
        GetVIPView view = new GetVIPView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setLayoutClickListener(new GetVIPView.ClaimListener() {
            @Override
            public void onClaim() {
                taps.add("claim");
            }

            @Override
            public void onNotClaimable(boolean isSubscribed) {
                taps.add("vip page " + isSubscribed);
            }
        });
        return view;
    }

    /**
     * Daily award 15, with the subscription ending 20 days from now (86,400,000 ms per day).
     */
    static SubscribeInfo subscribed(int hasReceived, long remainTime) {
        SubscribeInfo info = new SubscribeInfo();
        info.setAwardDaily(15);
        info.setHasReceived(hasReceived);
        info.setRemainTime(remainTime);
        info.setSubscribeEndTime(System.currentTimeMillis() + 86400_000L * 20);
        return info;
    }

    @Test
    public void unsubscribedLookOpensTheVipPage() {
        GetVIPView view = view();
        // Null info gives the unsubscribed look.
        view.setSubInfo(null);
        assertEquals("Get VIP", view.binding.tvAward.getText().toString());
        assertEquals(View.GONE, view.binding.ivAwardIcon.getVisibility());
        view.performClick();
        assertEquals("vip page false", taps.get(0));
    }

    @Test
    public void subscribedLookClaimsOnceThenCountsDownToTheNextClaim() {
        GetVIPView view = view();
        view.setSubInfo(subscribed(0, 0));
        assertEquals("+15", view.binding.tvAward.getText().toString());
        assertEquals(View.GONE, view.binding.tvCountDown.getVisibility());
        view.performClick();
        assertEquals("claim", taps.get(0));

        int[] posted = new int[1];
        // Keeps the code of the latest bus event.
        RxBus.RxBusHolder.INSTANCE.eventSubject.subscribe(p -> posted[0] = ((CodedPayload) p).code);
        // 3,725,000 ms is 1 h 2 min 5 s. After idling, the text starts "01:02:0", which leaves
        // room for a second to tick away.
        view.setSubInfo(subscribed(1, 3_725_000L));
        assertEquals(View.VISIBLE, view.binding.tvCountDown.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.binding.tvCountDown.getText().toString().startsWith("01:02:0"));
        view.performClick();
        assertEquals("vip page true", taps.get(1));

        // Advancing 3,726,000 ms, one second past the remaining time, runs the countdown out so it
        // posts 1023.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_726_000L));
        assertEquals(1023, posted[0]);
    }
}
