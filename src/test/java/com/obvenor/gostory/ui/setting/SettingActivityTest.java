/*
 * Exercises the settings screen through its generated view binding: signing out, the three
 * switches, and the developer dialog reached by a long press on the version text. The open helper
 * builds and sets up a SettingActivity, hands it back through element 0 of a one-element array so
 * a test can later check isFinishing, and returns the binding cast from the activity's binding
 * field. TestUser.forget runs after each test. Two tests call TestServer.use before opening the
 * screen.
 */
package com.obvenor.gostory.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obvenor.gostory.bean.UserInfo;
import com.obvenor.gostory.databinding.ActivitySettingBinding;
import com.obvenor.gostory.ui.detail.ChapterDetailActivity;
import com.obvenor.gostory.ui.login.TestUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.device2.DeviceHeaders;
import app.dialog.DevSettingsDialog;
import app.prefs.AppPrefs;
import host.TestServer;
import http.HttpClient;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        TestUser.forget();
    }

    /**
     * The array works as an out-parameter because the method's return value is already taken by
     * the binding.
     */
    private static ActivitySettingBinding open(SettingActivity[] activity) {
        activity[0] = Robolectric.buildActivity(SettingActivity.class).setup().get();
        return (ActivitySettingBinding) activity[0].binding;
    }

    @Test
    public void logoutReplacesTheSignedInUserWithANewGuest() throws Exception {
        TestServer.use();
        UserInfo ann = TestUser.signedIn("Ann Lee");
        SettingActivity[] settings = new SettingActivity[1];
        ActivitySettingBinding binding = open(settings);
        // After TestUser.signedIn the title text is shown, while the switch test clears
        // login.status and finds it hidden, so its visibility follows the login state.
        assertTrue(binding.titleText.isShown());

        // Tapping the title text signs out; runUntil then waits up to 10000 ms for the activity to
        // finish.
        binding.titleText.performClick();
        assertTrue(TestServer.runUntil(settings[0]::isFinishing, 10000));
        assertTrue(ShadowToast.showedToast("You have logged out."));
        assertFalse(AppPrefs.isLoggedIn());
        // The new user must differ from Ann. Its token and id must match the HttpClient common
        // headers tn and userId, and TestUser.info must report the same uid in state GUEST.
        assertNotEquals(ann.getUid(), AppPrefs.getUserId());
        assertEquals(AppPrefs.getToken(), HttpClient.getInstance().commonHeaders.get("tn"));
        assertEquals(AppPrefs.getUserId(), HttpClient.getInstance().commonHeaders.get("userId"));
        assertEquals(AppPrefs.getUserId(), TestUser.info().get("uid").getAsString());
        assertEquals("GUEST", TestUser.info().get("state").getAsString());
    }

    @Test
    public void switchesStoreTheirSettingsAndMatureContentGoesIntoTheHeaders() {
        SettingActivity[] settings = new SettingActivity[1];
        // login.status is cleared before the activity is built, which decides the title visibility
        // asserted next.
        AppPrefs.setBoolean("login.status", false);
        ActivitySettingBinding binding = open(settings);
        assertFalse(binding.titleText.isShown());

        binding.switchFirst.performClick();
        // The pref read falls back to true when unset, and the switch state must equal it after
        // the click whichever way it started.
        assertEquals(binding.switchFirst.isChecked(), AppPrefs.getBooleanWithDefault("user.switch.mature.content", true));
        // The header is "0" when mature content is on and "1" when off. For example, a switch
        // checked after the click must leave eighteen-bans at "0".
        assertEquals(binding.switchFirst.isChecked() ? "0" : "1", DeviceHeaders.headers.get("eighteen-bans"));
        binding.switchSecond.performClick();
        assertEquals(binding.switchSecond.isChecked(), AppPrefs.isMusicOn());
        binding.switchThird.performClick();
        assertEquals(binding.switchThird.isChecked(), AppPrefs.getBooleanWithDefault("user.switch.sound", true));
    }

    @Test
    public void developerSettingsStoreATypedHostAndOpenABookById() throws Exception {
        TestServer.use();
        SettingActivity[] settings = new SettingActivity[1];
        ActivitySettingBinding binding = open(settings);
        // login.status is set true after the screen is built, so the isLoggedIn false below shows
        // that storing a host signs the user out.
        AppPrefs.setBoolean("login.status", true);

        binding.versionText.performLongClick();
        DevSettingsDialog dialog = (DevSettingsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.customUrlInput.setText("10.0.2.2:8080");
        dialog.customUrlButton.performClick();
        assertEquals("http://10.0.2.2:8080/", AppPrefs.getString2("sp.dev.url"));
        assertFalse(AppPrefs.isLoggedIn());
        assertFalse(dialog.isShowing());

        // A second long press opens a new dialog because the first closed after storing the host.
        // Its share box takes a book id and starts ChapterDetailActivity with that id as bookId.
        binding.versionText.performLongClick();
        DevSettingsDialog again = (DevSettingsDialog) ShadowDialog.getLatestDialog();
        again.shareInput.setText("10001");
        again.shareButton.performClick();
        Intent book = shadowOf(settings[0]).getNextStartedActivity();
        assertEquals(ChapterDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("10001", book.getStringExtra("bookId"));
    }
}
