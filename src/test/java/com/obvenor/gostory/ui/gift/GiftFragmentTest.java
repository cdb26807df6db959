/*
 * Checks the gift tab of the main screen: it holds two sign-in WebView pages, each loading the
 * server's sign page and exposing the GsWebApi JavaScript bridge to the app. The test opens the
 * tab, finds each page by its sign position once it is resumed, and inspects the URL and the
 * script each WebView loaded. It then calls the bridge directly to check the answers it returns
 * and its effect on the pager's swiping. After each test the user is forgotten.
 */
package com.obvenor.gostory.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.obvenor.gostory.ui.login.TestUser;
import com.obvenor.gostory.ui.main.MainActivity;
import com.obvenor.gostory.ui.web.WebManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.TestServer;

@RunWith(RobolectricTestRunner.class)
public class GiftFragmentTest {

    @After
    public void tearDown() {
        TestUser.forget();
    }

    /**
     * Searches the gift fragment's child fragments for up to 5 s, until a resumed page with the
     * wanted sign position appears.
     */
    private static GiftWebViewFragment page(MainActivity main, GiftFragment gift, int type) throws Exception {
        GiftWebViewFragment[] found = new GiftWebViewFragment[1];
        assertTrue(TestServer.runUntil(() -> {
            for (Fragment f : gift.getChildFragmentManager().getFragments()) {
                if (f instanceof GiftWebViewFragment && ((GiftWebViewFragment) f).signPosition == type && f.isResumed()) {
                    found[0] = (GiftWebViewFragment) f;
                }
            }
            return found[0] != null;
        }, 5000));
        return found[0];
    }

    @Test
    public void giftTabHasTwoSignPagesWhoseBridgeReachesTheApp() throws Exception {
        TestServer.use();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 2 of the bottom navigation is the gift tab.
        main.binding.bottomNavigation.getTabs()[2].performClick();
        GiftFragment[] gift = new GiftFragment[1];
        // The gift fragment is attached asynchronously, so the test polls the activity's fragments
        // until it finds one that is resumed.
        assertTrue(TestServer.runUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof GiftFragment && f.isResumed()) {
                    gift[0] = (GiftFragment) f;
                }
            }
            return gift[0] != null;
        }, 5000));
        assertEquals(2, gift[0].binding.tabLayout.getTabCount());

        GiftWebViewFragment first = page(main, gift[0], 1);
        String url = shadowOf(first.webView).getLastLoadedUrl();
        // The URL is the failure message, so a mismatch shows what was actually loaded.
        assertTrue(url, url.startsWith(System.getProperty("gostory.test.server") + "other/sign/sign.html?json="));
        assertTrue(url.contains("&timestamp="));
        // The page is told a status of 1 through this script call once it loads.
        assertEquals("javascript:notifationCallBack('{\"status\":\"1\"}')", shadowOf(first.webView).getLastEvaluatedJavascript());
        WebManager bridge = (WebManager) shadowOf(first.webView).getJavascriptInterface("GsWebApi");
        // Each page's bridge answers with its own sign position as the type.
        assertEquals("{\"type\":1}", bridge.getSignPageInfo(""));

        bridge.openShadowMask("");
        // The bridge's effect on the pager may land later on the main thread, so the test waits
        // for swiping to be turned off.
        assertTrue(TestServer.runUntil(() -> !gift[0].binding.viewPager.isUserInputEnabled(), 2000));
        bridge.closeShadowMask("");
        assertTrue(TestServer.runUntil(() -> gift[0].binding.viewPager.isUserInputEnabled(), 2000));

        gift[0].binding.viewPager.setCurrentItem(1, false);
        GiftWebViewFragment second = page(main, gift[0], 2);
        assertEquals("{\"type\":2}", ((WebManager) shadowOf(second.webView).getJavascriptInterface("GsWebApi")).getSignPageInfo(""));
        // The second page has a WebView of its own, not the first page's.
        assertFalse(second.webView == first.webView);
    }
}
