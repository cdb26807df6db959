package app.download;

/**
 * Base type of DownloadApi; it declares no members.
 */
public interface DownloadQueueBase {
}
