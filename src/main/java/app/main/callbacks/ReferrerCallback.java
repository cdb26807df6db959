package app.main.callbacks;

import android.text.TextUtils;

import com.obvenor.gostory.bean.PullUpStory;
import com.obvenor.gostory.bean.Referrer;
import com.obvenor.gostory.ui.main.MainVM;

import app.api.BaseObserver;
import app.prefs.AppPrefs;

/**
 * The server's reading of the install referrer (ap001/referer): the campaign it belongs to is
 * kept for the tracker's common fields, and a book it names is pulled up like a deep link. Once
 * answered, the referrer is not sent again.
 */
public class ReferrerCallback extends BaseObserver<Referrer> {
    public final MainVM viewModel;

    public ReferrerCallback(MainVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleData(Referrer referrer) {
        String referData = AppPrefs.getStringWithDefault("sp.refer.data", "");
        AppPrefs.setString("sp.refer.data", "");
        if (referrer == null) {
            return;
        }
        AppPrefs.setString("tf.pull.campaignid", referrer.getCampaign_id());
        AppPrefs.setString("tf.pull.campaign.name", referrer.getCampaign_name());
        AppPrefs.setString("sp.pull.groupid", referrer.getCampaign_group_id());
        AppPrefs.setString("sp.pull.groupname", referrer.getCampaign_group_name());
        AppPrefs.setString("sp.pull.adid", referrer.getAd_id());
        AppPrefs.setString("sp.pull.adname", referrer.getAdgroup_name());
        AppPrefs.setString("tf.pull.refer.adtype", referrer.getAdType());
        if (TextUtils.isEmpty(referrer.getBookId())) {
            return;
        }
        PullUpStory story = new PullUpStory();
        story.bookId = referrer.getBookId();
        story.channelCode = referrer.getChannelCode();
        story.campaignId = referrer.getCampaign_id();
        story.campaignName = referrer.getCampaign_name();
        story.adChannel = referrer.getPublisher_platform();
        story.originLink = referData;
        story.pullType = "refer";
        viewModel.pullUpStoryLiveData.setValue(story);
    }

    @Override
    public void handleFailure(int code, String msg) {
    }
}
