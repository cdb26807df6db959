/*
 * Receives deferred deeplinks from the Adjust SDK and turns their query parameters into a
 * PullUpStory posted on the sticky open-book bus topic. This happens only when the link's scheme
 * equals the deeplink_scheme_head string resource and no other pull-up source has already set
 * appContext.initialized. Links with another scheme and links without a bid parameter are reported
 * through AppUtils.trackPullBook instead. channelCode, token and ad may be null and are copied as
 * they are.
 */
package app.attribution;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.adjust.sdk.OnDeeplinkResponseListener;
import com.obvenor.gostory.AppContext;
import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.PullUpStory;

import app.download.AppUtils;
import app.log.debug.DebugLog;
import app.rxbus.RxBus;

public class DeeplinkHandler implements OnDeeplinkResponseListener {
    public final AppContext appContext;

    public DeeplinkHandler(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public boolean launchReceivedDeeplink(@NonNull Uri uri) {
        DebugLog.error(new StringBuilder().append("adjust launchReceivedDeeplink::  ").append(uri.toString()).toString());

        // Every path returns false, which tells the Adjust SDK not to open the link itself, so a
        // book is opened only through the bus post.
        if (appContext.initialized) {
            return false;
        }
        String scheme = uri.getScheme();
        String schemeHead = appContext.getResources().getString(R.string.deeplink_scheme_head);

        if (TextUtils.equals(schemeHead, scheme)) {
            DebugLog.error(new StringBuilder().append("adjust scheme::  ").append(uri.toString()).toString());

            // The flag is claimed before bid is checked, so a matching link without a book id
            // still stops the attribution campaign from opening a book.
            appContext.initialized = true;
            String bookId = uri.getQueryParameter("bid");
            String channelCode = uri.getQueryParameter("channelCode");
            String token = uri.getQueryParameter("token");
            String adChannel = uri.getQueryParameter("ad");
            if (TextUtils.isEmpty(bookId)) {
                AppUtils.trackPullBook(uri.toString(), 2, "delayed_deeplink", "bid Empty");
                return false;
            }
            PullUpStory story = new PullUpStory();
            story.bookId = bookId;
            story.channelCode = channelCode;
            story.originLink = uri.toString();
            story.pullType = "delayed_deeplink";
            story.adChannel = adChannel;
            story.token = token;
            RxBus.RxBusHolder.INSTANCE.post(story, "sticky_open_book_read");
        } else {
            AppUtils.trackPullBook(uri.toString(), 2, "delayed_deeplink", "scheme不匹配");
        }

        return false;
    }
}
