/*
 * Exercises the web page that the terms screen opens for the privacy policy. The first test checks
 * the loaded URL and auth cookie and shows that back walks the page history before closing. The
 * second feeds a certificate error and expects a Tip/Cancel/OK dialog. The third calls the page's
 * GsWebApi bridge directly and waits, through the test server's polling, for each call to reach
 * the app. These calls open a book, reward an ad view, show a toast, record a sign-in and answer a
 * login callback. The test user is forgotten after every test.
 */
package com.obvenor.gostory.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.databinding.ActivityTermsBinding;
import com.obvenor.gostory.ui.detail.ChapterDetailActivity;
import com.obvenor.gostory.ui.login.LoginActivity;
import com.obvenor.gostory.ui.login.TestUser;
import com.obvenor.gostory.ui.terms.TermsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.core.ClickThrottle;
import app.prefs.AppPrefs;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import dialog.LoadingDialog;
import host.TestServer;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @After
    public void tearDown() {
        TestUser.forget();
    }

    /**
     * Each call takes the next intent off the application's started-activity queue, so it returns
     * null once the queue is empty.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The privacy page opened from the terms screen, as a tap on its row does. */
    private static WebActivity openPrivacyPage() {
        // Cleared so that a tap recorded earlier cannot hold back this one.
        ClickThrottle.recentCalls.clear();
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        ((ActivityTermsBinding) terms.binding).bodyLayout.performClick();
        Intent page = shadowOf(terms).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // Builds the page from the exact intent the terms screen started, so it gets the same
        // extras.
        return Robolectric.buildActivity(WebActivity.class, page).setup().get();
    }

    @Test
    public void termsPageOpensWithHeadersAndCookieAndBackWalksTheHistory() throws Exception {
        TestServer.use();
        TestUser.newGuest();
        WebActivity web = openPrivacyPage();
        String url = shadowOf(web.webView).getLastLoadedUrl();
        // The policy URL carries a json query parameter and a timestamp parameter.
        assertTrue(url, url.startsWith("https://legal.example/privacy/privacy_policy.html?json="));
        assertTrue(url.contains("&timestamp="));
        // The user's token is handed to the page as an Authorization cookie on its host.
        assertTrue(CookieManager.getInstance().getCookie("legal.example").contains("Authorization=" + AppPrefs.getToken()));

        shadowOf(web.webView).setCanGoBack(true);
        // With history available, back goes back once in the page and keeps the activity open.
        web.onBackPressed();
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(web.webView).setCanGoBack(false);
        // With no history left, back finishes the activity.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void certificateErrorAsksTheUser() {
        WebActivity web = openPrivacyPage();
        // Calls the client's handler directly, with a handler made by reflection and a null error.
        shadowOf(web.webView).getWebViewClient().onReceivedSslError(web.webView,
                ReflectionHelpers.callConstructor(SslErrorHandler.class), null);
        LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Tip", dialog.titleText.getText().toString());
        assertTrue(dialog.messageText.getText().toString().startsWith("This page's security certificate"));
        assertEquals("Cancel", dialog.cancelText.getText().toString());
        assertEquals("OK", dialog.confirmText.getText().toString());
    }

    @Test
    public void pageCallsThroughTheBridgeReachTheApp() throws Exception {
        TestServer.use();
        TestUser.newGuest();
        WebActivity web = openPrivacyPage();
        WebView view = web.webView;
        // The bridge is the object registered under the JavaScript name GsWebApi.
        WebManager bridge = (WebManager) shadowOf(view).getJavascriptInterface("GsWebApi");

        bridge.callClient("{\"actionType\":\"BOOK\",\"action\":\"10001\"}");
        // Each poll consumes one started intent, so any other intents are skipped until a chapter
        // detail page for book 10001 shows up or 2000 ms pass.
        assertTrue(TestServer.runUntil(() -> {
            Intent next = started();
            return next != null && next.getComponent().getClassName().equals(ChapterDetailActivity.class.getName())
                    && "10001".equals(next.getStringExtra("bookId"));
        }, 2000));

        // Bonus before the ad, to compare against after the reward.
        int bonus = TestUser.info().get("bonus").getAsInt();
        ClickThrottle.recentCalls.clear();
        bridge.startPlayAdVideo("{\"play_location\":\"sign\",\"adid\":\"unit\",\"task_id\":\"7\",\"play_location_num\":3}");
        assertTrue(TestServer.runUntil(() -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).startsWith("javascript:openWatchAdDialog"), 5000));
        // The regex keeps only the argument. For
        // "javascript:openWatchAdDialog('{"isSuccess":1}')", it strips everything up to "('" and
        // the closing "')", leaving {"isSuccess":1}.
        assertEquals(1, new JSONObject(shadowOf(view).getLastEvaluatedJavascript().replaceAll("^.*\\('|'\\)$", "")).getInt("isSuccess"));
        // The ad reward adds 10 bonus. A lookup that throws while polling counts as not yet.
        assertTrue(TestServer.runUntil(() -> {
            try {
                return TestUser.info().get("bonus").getAsInt() == bonus + 10;
            } catch (Exception e) {
                return false;
            }
        }, 5000));

        bridge.toastAlone("{\"msg\":\"Hello from the page\"}");
        assertTrue(TestServer.runUntil(() -> ShadowToast.showedToast("Hello from the page"), 1000));
        bridge.signSuccess("{}");
        // signSuccess records the sign-in in the "sp.has_sign" preference.
        assertTrue(TestServer.runUntil(() -> AppPrefs.getBooleanWithDefault("sp.has_sign", false), 1000));
        JSONObject header = new JSONObject(bridge.getSignHeader("page"));
        assertFalse(header.getString("sn").isEmpty());
        // The two log calls are only made, with nothing checked afterwards.
        bridge.logClick("{\"module\":\"sign\",\"zone\":\"btn\"}");
        bridge.logPv("{\"name\":\"sign\"}");

        ClickThrottle.recentCalls.clear();
        bridge.openLoginPage("{\"callback\":\"onLogin\"}");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // The page's callback name "onLogin" is evaluated once this event reaches the page.
        RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(new CodedPayload(1016)); // the sign-in finished
        assertTrue(TestServer.runUntil(() -> "javascript:onLogin()".equals(shadowOf(view).getLastEvaluatedJavascript()), 2000));

        bridge.closePage();
        assertTrue(TestServer.runUntil(web::isFinishing, 1000));
    }
}
