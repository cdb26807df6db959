/*
 * Callbacks for a download task's lifecycle events, each given a FileDownloader MessageSnapshot of
 * the task state. It also has queries for whether the task is running or interrupted, and a call
 * to drop its listeners.
 */
package app.download;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface DownloadMessageListener {

    void onPending(MessageSnapshot snapshot);

    void onStarted(MessageSnapshot snapshot);

    void onConnected(MessageSnapshot snapshot);

    void onBlockComplete(MessageSnapshot snapshot);

    void onRetry(MessageSnapshot snapshot);

    void onCompleted(MessageSnapshot snapshot);

    void onError(MessageSnapshot snapshot);

    boolean isInterrupted();

    boolean isRunning();

    void onWarn(MessageSnapshot snapshot);

    void onPaused(MessageSnapshot snapshot);

    void clearListeners();

}
