/*
 * Calls into the FileDownloader service: query task status and running state by id, start a
 * download, switch foreground mode, and bind or check the service connection. startDownload takes
 * every task setting at once, including headers and retry counts.
 */
package app.download;

import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

public interface DownloadServiceBridge {

    byte getStatus(int taskId);

    boolean startDownload(String url, String savePath, boolean savePathTemp, int progressCallbackTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean isNeedSync, FileDownloadHeader headers, boolean nonWifiRetry);
    boolean isTaskRunning(int taskId);
    void setForeground(boolean isForeground);
    void bindService(Context context);
    boolean isServiceStarted();
    boolean isConnected();
}
