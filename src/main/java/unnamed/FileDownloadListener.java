package unnamed;

import java.util.List;

/**
 * Callbacks of FileDownloader, called on its worker thread.
 */
public interface FileDownloadListener {
    /** Every queued download has finished; the list holds the finished ones. */
    void allDownloadComplete(List list);

    /** The task changed state: 0 started, 1 finished, 2 failed. */
    void downloadStatus(DownloadInfo downloadInfo, int status);

    /** Percent done, 0 to 100. */
    void downloadProgress(DownloadInfo downloadInfo, int progress);

    void error(DownloadInfo downloadInfo, Throwable throwable);

    /** A download to the same file path is already running; the new request is dropped. */
    void taskExist(DownloadInfo downloadInfo);
}
