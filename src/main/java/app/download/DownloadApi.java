/*
 * Groups download types; both nested interfaces declare no methods.
 */
package app.download;

public interface DownloadApi extends DownloadQueueBase {

    interface TaskHolder { }

    interface ThreadCallback {

    }

}
