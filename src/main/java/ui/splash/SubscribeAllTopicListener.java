package ui.splash;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.ui.splash.SplashVM;

import app.prefs.AppPrefs;

/**
 * Marks "topic_all" as subscribed, so the splash does not subscribe again.
 */
public class SubscribeAllTopicListener implements OnCompleteListener<Void> {
    public final SplashVM viewModel;

    public SubscribeAllTopicListener(SplashVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            AppPrefs.setBoolean("fcm.topic.all", true);
            ALog.b("topic_all Topic订阅成功！");
        } else {
            ALog.b("topic_all Topic订阅失败！");
        }
    }
}
