package unnamed;

import java.util.List;

/**
 * Listens to DownloadManager's downloads. The calls come from the download thread.
 */
public interface DownloadCallback {
    /** Every queued download has ended; list holds those that finished. */
    void allDownloadComplete(List<DownloadInfo> list);

    /** progress is the percentage written so far, 0 to 100. */
    void downloadProgress(DownloadInfo downloadInfo, int progress);

    /** status is one of DownloadManager's STATUS_ values. */
    void downloadStatus(DownloadInfo downloadInfo, int status);

    void error(DownloadInfo downloadInfo, Throwable throwable);

    /** A download to the same file is already queued or running, so this one was not added. */
    void taskExist(DownloadInfo downloadInfo);
}
