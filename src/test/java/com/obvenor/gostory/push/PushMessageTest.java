package com.obvenor.gostory.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.RemoteMessage;
import com.obvenor.gostory.ui.detail.ChapterDetailActivity;
import com.obvenor.gostory.ui.main.MainActivity;
import com.obvenor.gostory.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.ActivityTracker;
import host.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void aBookPushShowsANotificationWhoseTapOpensTheBook() throws Exception {
        TestServer.use();
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Intent[] main = new Intent[1];
        assertTrue(TestServer.runUntil(() -> (main[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 15000));
        Robolectric.buildActivity(MainActivity.class, main[0]).setup();

        Bundle data = new Bundle();
        data.putString("from", "/topics/topic_all");
        data.putString("payload", "{\"messageId\":\"m1\",\"actionType\":\"BOOK\",\"action\":\"10002\",\"notiTitle\":\"New chapter\",\"content\":\"Out now\"}");
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        StatusBarNotification[] posted = manager.getActiveNotifications();
        assertEquals(1, posted.length);
        Notification notification = posted[0].getNotification();
        assertEquals("activity", notification.getChannelId());
        assertEquals("New chapter", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        notification.contentIntent.send();
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ChapterDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("10002", opened.getStringExtra("bookId"));
        System.out.println("started count " + ActivityTracker.instance.startedCount);
    }
}
