/*
 * Tests MainActivity's "Me" tab against the test server, mostly with a guest each test creates for
 * itself through TestUser. It checks the user shown and the screens its rows open, that the daily
 * VIP award goes only to a member, the sign-in web pop-up and its JavaScript bridge, sign-in
 * without a network, and the exchange of G-coins for diamonds. openMineTab stores the activity in
 * main, which later steps read. tearDown calls TestUser.forget, so session headers and the prefs
 * store do not carry over into the next test.
 */
package com.obvenor.gostory.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.obvenor.gostory.ui.autosub.AutoSubActivity;
import com.sobot.chat.SobotApi;
import com.sobot.chat.activity.SobotChatActivity;
import com.obvenor.gostory.ui.login.TestUser;
import com.obvenor.gostory.ui.main.MainActivity;
import com.obvenor.gostory.ui.setting.SettingActivity;
import com.obvenor.gostory.ui.terms.TermsActivity;
import com.obvenor.gostory.ui.vip.VipActivity;
import com.obvenor.gostory.ui.web.WebManager;
import com.obvenor.gostory.view.SubRewardsView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import app.dialog.GCoinExchangeDialog;
import app.prefs.AppPrefs;
import host.TestServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Set by openMineTab; each test opens the tab before it reads this.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        TestUser.forget();
    }

    /** MainActivity with the "Me" tab picked, as a tap on the tab does; answers its fragment. */
    private MineFragment openMineTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 3 is the "Me" tab; a click is used rather than selecting the page, so the path
        // a user's tap takes is covered.
        main.binding.bottomNavigation.getTabs()[3].performClick();
        MineFragment[] mine = new MineFragment[1];
        // Polls up to 5 s for a MineFragment that has reached resumed.
        assertTrue(TestServer.runUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment && f.isResumed()) {
                    mine[0] = (MineFragment) f;
                }
            }
            return mine[0] != null;
        }, 5000));
        return mine[0];
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void mineTabShowsTheServersUserAndItsRowsOpenTheirScreens() throws Exception {
        TestServer.use();
        String uid = TestUser.newGuest().getUid();
        MineFragment mine = openMineTab();
        // The user id line reads "ID: " followed by the uid, and a guest's nickname is Visitor.
        assertTrue(TestServer.runUntil(() -> ("ID: " + uid).contentEquals(mine.binding.userId.getText()), 10000));
        assertEquals("Visitor", mine.binding.nickname.getText().toString());

        // a failed load leaves the cached sign-in in place
        AppPrefs.setBoolean("login.status", true);
        AppPrefs.setString("user.nick.name", "Cached Ann");
        // A null user answer stands for a failed load; with login.status true, the cached nick
        // name is shown.
        mine.viewModel.userInfoLiveData.setValue(null);
        assertEquals("Cached Ann", mine.binding.nickname.getText().toString());

        // Drains the intents of the launch, so each started() after a click returns that click's
        // intent.
        while (started() != null) {
            // drop the starts of the launch
        }
        mine.binding.setting.performClick();
        assertEquals(SettingActivity.class.getName(), started().getComponent().getClassName());
        mine.binding.terms.performClick();
        assertEquals(TermsActivity.class.getName(), started().getComponent().getClassName());
        mine.binding.autoSubscribe.performClick();
        assertEquals(AutoSubActivity.class.getName(), started().getComponent().getClassName());
        mine.binding.customerService.performClick();
        assertEquals(SobotChatActivity.class.getName(), started().getComponent().getClassName());
        // Customer service opens the chat with the user's id as its partner id.
        assertEquals(uid, SobotApi.lastChat.getPartnerid());
    }

    @Test
    public void dailyVipAwardIsClaimedOnlyByAMember() throws Exception {
        TestServer.use();
        TestUser.newGuest();
        MineFragment mine = openMineTab();
        // A null subInfo means no membership; the first click then sends a non-member to
        // VipActivity.
        assertTrue(TestServer.runUntil(() -> mine.binding.getVipView.subInfo == null && mine.binding.userId.length() > 0, 10000));
        mine.binding.getVipView.performClick();
        assertTrue(TestServer.runUntil(() -> {
            Intent next = started();
            return next != null && next.getComponent().getClassName().equals(VipActivity.class.getName());
        }, 10000));

        // a weekly VIP bought with a verified purchase
        JsonObject order = TestUser.post("py001/create/order", "{\"moneyId\":21}", null);
        TestUser.post("py001/set/order/state", "{\"orderId\":\"" + order.get("orderNum").getAsString() + "\",\"resultInfo\":"
                + "\"{\\\"productId\\\":\\\"gostory.vip.week_2.99\\\",\\\"purchaseState\\\":0,\\\"purchaseToken\\\":\\\"t\\\"}\"}", null);
        // Diamond count read before the claim, so the award's 10 can be checked.
        int diamonds = TestUser.info().get("diamond").getAsInt();
        mine.viewModel.loadUserInfo();
        assertTrue(TestServer.runUntil(() -> mine.binding.getVipView.subInfo != null, 10000));
        View[] slid = new View[1];
        // Records the last view added to the root layout; a member's claim slides in a
        // SubRewardsView.
        main.binding.rootLayout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                slid[0] = child;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        mine.binding.getVipView.performClick();
        assertTrue(TestServer.runUntil(() -> slid[0] instanceof SubRewardsView, 10000));
        assertEquals(diamonds + 10, TestUser.info().get("diamond").getAsInt());
    }

    @Test
    public void signInPopupLoadsItsPageWithTheHeadersAndShowsWhenThePageAsks() throws Exception {
        TestServer.use();
        MineFragment mine = openMineTab();
        mine.binding.signIn.performClick();
        // Waits until the dialog exists and its WebView has been given a URL.
        assertTrue(TestServer.runUntil(() -> mine.signInDialog != null && shadowOf(mine.signInDialog.webView).getLastLoadedUrl() != null, 5000));
        WebView web = mine.signInDialog.webView;
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is sign_pop.html on the test server, with the request headers as a json
        // parameter that holds a "tn" key once URL-decoded, and popFromProfile=1 at the end.
        assertTrue(url, url.startsWith(System.getProperty("gostory.test.server") + "other/sign/sign_pop.html?json="));
        assertTrue(url.endsWith("&popFromProfile=1"));
        assertTrue(URLDecoder.decode(url, "UTF-8").contains("\"tn\""));

        // Finishing the page is called by hand, and the page's calls come through the GsWebApi
        // bridge: dialogWebShow with POPUP_SIGNPOP shows the dialog and closeDialog with signPop
        // hides it.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        ((WebManager) shadowOf(web).getJavascriptInterface("GsWebApi")).dialogWebShow("{\"position\":\"POPUP_SIGNPOP\"}");
        assertTrue(TestServer.runUntil(() -> mine.signInDialog.isShowing(), 5000));
        ((WebManager) shadowOf(web).getJavascriptInterface("GsWebApi")).closeDialog("{\"type\":\"signPop\"}");
        assertTrue(TestServer.runUntil(() -> !mine.signInDialog.isShowing(), 5000));
    }

    @Test
    public void signInWithoutNetworkOnlyWarns() throws Exception {
        TestServer.use();
        MineFragment mine = openMineTab();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        mine.binding.signIn.performClick();
        assertTrue(TestServer.runUntil(() -> ShadowToast.showedToast(main.getString(com.obvenor.gostory.R.string.network_error_tip)), 2000));
        // Without a network no sign-in dialog is created.
        assertEquals(null, mine.signInDialog);
    }

    /** Opens the exchange dialog from the title bar and waits for the server's exchange info. */
    private static GCoinExchangeDialog openExchange(MineFragment mine, String gcoin) throws Exception {
        mine.binding.titleBar.binding.exchangeView.performClick();
        // The exchange dialog is taken as the latest dialog shown; the wait ends once it displays
        // the expected G-coin count.
        GCoinExchangeDialog dialog = (GCoinExchangeDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestServer.runUntil(() -> gcoin.contentEquals(dialog.gcoinText.getText()), 5000));
        return dialog;
    }

    @Test
    public void gCoinsTurnIntoDiamonds() throws Exception {
        TestServer.use();
        TestUser.newGuest();
        MineFragment mine = openMineTab();
        JsonObject before = TestUser.info();
        GCoinExchangeDialog dialog = openExchange(mine, before.get("gcoin").getAsString());
        dialog.exchangeButton.performClick();
        assertTrue(TestServer.runUntil(() -> "Exchange successful".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Expected diamonds are the old count plus the G-coins divided by 10 in whole numbers; 255
        // G-coins, for example, add 25 diamonds, and the remaining 5 stay.
        String diamonds = String.valueOf(before.get("diamond").getAsInt() + before.get("gcoin").getAsInt() / 10);
        assertEquals(diamonds, TestUser.info().get("diamond").getAsString());
        assertTrue(TestServer.runUntil(() -> diamonds.contentEquals(mine.binding.titleBar.binding.diamondsText.getText()), 5000));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exchangeWithTooFewGCoinsFails() throws Exception {
        TestServer.use();
        TestUser.newGuest();
        MineFragment mine = openMineTab();
        JsonObject before = TestUser.info();
        GCoinExchangeDialog dialog = openExchange(mine, before.get("gcoin").getAsString());
        // Exchanges on the server directly, leaving the old count modulo 10, while the dialog
        // still shows the old count.
        TestUser.post("py001/exchange/gcoin", "{}", null); // spent meanwhile on another device
        dialog.exchangeButton.performClick();
        assertTrue(TestServer.runUntil(() -> "Exchange failed. Please try again.".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // On failure the dialog stays open.
        assertTrue(dialog.isShowing());

        dialog.dismiss();
        // The reopened dialog shows the remainder, fewer than 10 G-coins, and its exchange button
        // is disabled.
        GCoinExchangeDialog again = openExchange(mine, String.valueOf(before.get("gcoin").getAsInt() % 10));
        assertFalse(again.exchangeButton.isEnabled());
    }
}
