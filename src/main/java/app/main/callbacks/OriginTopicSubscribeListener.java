/*
 * Receives the result of the origin topic subscription task and records a success in AppPrefs
 * under "fcm.topic.origin"; a failed task only logs and leaves the flag as it was.
 */
package app.main.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.ui.main.MainVM;

import app.prefs.AppPrefs;

/**
 * Marks "topic_android_origin" as subscribed, so Main does not subscribe again.
 */
public class OriginTopicSubscribeListener implements OnCompleteListener<Void> {
    public final MainVM viewModel;

    public OriginTopicSubscribeListener(MainVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            AppPrefs.setBoolean("fcm.topic.origin", true);
            ALog.b("topic_android_origin Topic订阅成功！");
        } else {
            // The flag is not reset here, so an earlier recorded success stays in place.
            ALog.b("topic_android_origin Topic订阅失败！");
        }
    }
}
