/*
 * Checks the developer entry of the settings screen, finding views by resource id rather than
 * through the binding. Each test seeds AppPrefs (sp.dev.model, and in some tests user.id or
 * sp.dev.url) before building SettingActivity. longPressVersion and tap idle the main looper after
 * each gesture, so posted work such as showing or dismissing a dialog has run before the
 * assertions.
 */
package com.obvenor.gostory.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.obvenor.gostory.R;
import com.obvenor.gostory.ui.TestUploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.DevSettingsDialog;
import app.prefs.AppPrefs;

/** The developer entry of the settings screen: the host dialog and the test upload screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingDevEntryTest {

    private static SettingActivity openSettings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static Dialog longPressVersion(SettingActivity settings) {
        // performLongClick returns true only when a long-click listener handled the press, so this
        // also checks that the version text has one outside dev mode, where no dialog appears.
        assertTrue(settings.findViewById(R.id.version_text).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns null when no dialog has been shown in the test, which the
        // dev-mode-off test asserts.
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressOnVersionOpensTheHostDialogWhichStoresATypedHostAndSignsOut() {
        AppPrefs.setBoolean("sp.dev.model", true);
        AppPrefs.setString("user.id", "100001");
        Dialog dialog = longPressVersion(openSettings());
        assertTrue(dialog instanceof DevSettingsDialog && dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.custom_url_input)).setText("10.0.2.2:8080");
        // Storing a host also clears the user: user.id was "100001" before the tap and reads ""
        // afterwards.
        tap(dialog, R.id.custom_url_button);
        assertFalse(dialog.isShowing());
        assertEquals("http://10.0.2.2:8080/", AppPrefs.getString2("sp.dev.url"));
        assertEquals("", AppPrefs.getUserId());
    }

    @Test
    public void hostDialogRefusesAShortAddressAndEachBoxPicksItsHost() {
        AppPrefs.setBoolean("sp.dev.model", true);
        AppPrefs.setString("sp.dev.url", "http://127.0.0.1:1/");
        Dialog dialog = longPressVersion(openSettings());

        ((EditText) dialog.findViewById(R.id.custom_url_input)).setText("1.2.3");
        // A three-part address is refused: the dialog stays open and the earlier sp.dev.url is
        // kept unchanged.
        tap(dialog, R.id.custom_url_button);
        assertTrue(dialog.isShowing());
        assertEquals("http://127.0.0.1:1/", AppPrefs.getString2("sp.dev.url"));

        // Checking the official box alone closes the dialog and replaces the custom host with its
        // fixed one.
        tap(dialog, R.id.official_check);
        assertFalse(dialog.isShowing());
        assertEquals("https://prod.example/", AppPrefs.getString2("sp.dev.url"));
    }

    @Test
    public void outsideDevModeEightQuickTapsOnVersionTurnItOnAndOnlyThenTheLongPressOpensTheDialog()
            throws InterruptedException {
        AppPrefs.setBoolean("sp.dev.model", false);
        SettingActivity settings = openSettings();
        assertNull(longPressVersion(settings));

        View version = settings.findViewById(R.id.version_text);
        // Exactly eight clicks are needed: dev mode is still off before each of them, the eighth
        // included, and is on only after the loop.
        for (int tap = 1; tap <= 8; tap++) {
            assertFalse(AppPrefs.isDevModel());
            // The 30 ms of real time between taps keeps them apart while still counting as one
            // quick series.
            Thread.sleep(30);
            version.performClick();
        }
        assertTrue(AppPrefs.isDevModel());
        assertTrue(longPressVersion(settings) instanceof DevSettingsDialog);
    }

    @Test
    public void inDevModeATapOnVersionShowsTheTestUploadEntryWhichOpensItsScreen() {
        AppPrefs.setBoolean("sp.dev.model", true);
        SettingActivity settings = openSettings();
        // With dev mode already on, the footer holding the test upload entry starts hidden, and a
        // single tap on the version shows it.
        assertFalse(settings.findViewById(R.id.footer_layout).isShown());
        settings.findViewById(R.id.version_text).performClick();
        assertTrue(settings.findViewById(R.id.footer_layout).isShown());

        settings.findViewById(R.id.footer_layout).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(TestUploadActivity.class.getName(), started.getComponent().getClassName());
        // The upload screen is built from the captured intent, and its submit button finishes it.
        TestUploadActivity upload = Robolectric.buildActivity(TestUploadActivity.class, started).setup().get();
        upload.findViewById(R.id.submit_button).performClick();
        assertTrue(upload.isFinishing());
    }
}
