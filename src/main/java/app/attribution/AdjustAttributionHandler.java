/*
 * Handles Adjust attribution callbacks: it keeps the first non-empty ad id it sees, then parses
 * the attribution campaign into a PullUpStory and posts it on the sticky open-book bus topic. A
 * campaign is used only when no other pull-up source has set appContext.initialized and the
 * "open.single.book" preference is still false. appContext.initialized is the one-shot guard
 * shared with the deeplink handler. The preference stops later callbacks from opening a book
 * again.
 */
package app.attribution;

import android.text.TextUtils;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.obvenor.gostory.AppContext;
import com.obvenor.gostory.bean.PullUpStory;

import app.download.AppUtils;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.rxbus.RxBus;

public class AdjustAttributionHandler implements OnAttributionChangedListener {

    public final AppContext appContext;

    public AdjustAttributionHandler(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onAttributionChanged(AdjustAttribution data) {
        if (data == null) {
            return;
        }

        String adid = data.adid;
        // An ad id already saved is never overwritten, so a later callback carrying a different id
        // is ignored here.
        if (!TextUtils.isEmpty(adid) && TextUtils.isEmpty(AppUtils.getAdid())) {
            AppUtils.saveAdid(adid);
        }
        DebugLog.debug(new StringBuilder().append("adjust onAttributionChanged::  ").append(data.toString()).toString());

        // Another pull-up source, such as a delayed deeplink, has already claimed the app context
        // in this process, so the campaign is not used.
        if (appContext.initialized) {
            return;
        }

        String campaign = data.campaign;
        if (TextUtils.isEmpty(campaign)) {
            return;
        }
        if (AppPrefs.getBooleanWithDefault("open.single.book", false)) {
            return;
        }

        DebugLog.debug("adjust campaign::  " + campaign);
        if (!campaign.contains("gostory_")) {
            AppUtils.trackPullBook(campaign, 2, "campaign", "不匹配gostory_");
            return;
        }

        // The campaign must split on underscores into at least four parts: part 0 is the ad
        // channel, part 1 is skipped, part 2 is the channel code, part 3 is the book id and an
        // optional part 4 is the token. String.split drops trailing empty parts, so a trailing
        // underscore does not count as a fifth part.
        String[] strings = campaign.split("_");
        int length = strings.length;
        if (length < 4) {
            AppUtils.trackPullBook(campaign, 2, "campaign", "campaign length低于4");
            return;
        }

        String source = strings[0];
        String channelCode = strings[2];
        String bookId = strings[3];

        DebugLog.debug("adjust  onAttributionChangedResult:: " + campaign);

        // The flag is claimed before posting, so a deeplink arriving after this point is ignored
        // by the deeplink handler.
        appContext.initialized = true;

        String token = "";
        if (length >= 5) {
            token = strings[4];
        }

        PullUpStory story = new PullUpStory();
        story.bookId = bookId;
        story.channelCode = channelCode;
        story.campaign = campaign;
        story.originLink = campaign;
        story.pullType = "campaign";
        story.adChannel = source;
        story.token = token;
        RxBus.RxBusHolder.INSTANCE.post(story, "sticky_open_book_read");
        // The preference is stored only after a successful post; every early exit above leaves it
        // unset, so a later callback can still try.
        AppPrefs.setBoolean("open.single.book", true);
    }
}
