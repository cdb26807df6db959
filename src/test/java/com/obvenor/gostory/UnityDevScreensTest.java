/*
 * Drives the two Unity test screens under Robolectric and checks them through the messages that
 * UnityPlayer records and through whether each screen finishes. The first test follows the main
 * screen's button into the chapter-loading scene and closes it. The second checks the finish
 * scene's settings request and its two buttons, of which only the second closes the screen.
 */
package com.obvenor.gostory;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.obvenor.gostory.ui.read.TestFinishUnityActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnityDevScreensTest {

    /**
     * This formats the newest recorded message as gameObject.methodName message, so the assertions
     * can match a prefix such as Common.callUnity followed by the JSON. It fails with an index
     * error if nothing was sent.
     */
    private static String lastSent() {
        UnityPlayer.Message m = UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
        return m.gameObject + "." + m.methodName + " " + m.message;
    }

    @Test
    public void theTestSceneLoadsItsChapterAndFinishes() {
        GoUnitMainActivity main = Robolectric.buildActivity(GoUnitMainActivity.class).setup().get();
        main.findViewById(R.id.action_button).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The scene is built from the intent that the button really started, so it gets the same
        // extras that a real launch would.
        TestUnityActivity scene = Robolectric.buildActivity(TestUnityActivity.class, next).setup().get();
        assertTrue(lastSent().startsWith("Common.callUnity {\"api\":\"app_load_book_with_progress\""));

        ViewGroup frame = scene.findViewById(R.id.content_frame);
        // The test relies on the last child added to content_frame being the control that closes
        // the scene.
        frame.getChildAt(frame.getChildCount() - 1).performClick();
        assertTrue(scene.isFinishing());
    }

    @Test
    public void theFinishSceneSendsTheSettingsAndUnloads() {
        TestFinishUnityActivity scene = Robolectric.buildActivity(TestFinishUnityActivity.class).setup().get();
        assertTrue(lastSent().startsWith("Common.callUnity {\"API\":\"gs_get_setting\""));

        View unload = scene.unityPlayer.getChildAt(0);
        View finish = scene.unityPlayer.getChildAt(1);
        unload.performClick();
        assertFalse(scene.isFinishing()); // the scene unloads, the screen stays
        finish.performClick();
        assertTrue(scene.isFinishing());
    }
}
