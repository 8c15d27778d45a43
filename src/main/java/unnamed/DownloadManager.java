/*
 * Runs each queued download on one executor thread and reports every stage to the registered
 * callbacks. enqueue reserves the target path in pending under the class lock and hands run the
 * current generation. run streams the response into the file and reports progress only when the
 * whole percentage changes. Completed downloads collect in finished until pending runs empty, and
 * that collected list then goes to allDownloadComplete.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files one at a time on a background thread. Each DownloadInfo names the URL in its
 * name and the target in its filePath. Registered callbacks hear progress, status, errors, and,
 * when the queue runs empty, the list of downloads that finished.
 */
public final class DownloadManager {
    public static final int STATUS_WAITING = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_CANCELED = 4;

    /**
     * Each loop over this list walks a snapshot, so a callback that registers or unregisters
     * during a call does not disturb the loop.
     */
    private static final List<DownloadCallback> callbacks = new CopyOnWriteArrayList<>();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    // Target paths queued or running; guarded by the class lock.
    private static final Set<String> pending = new LinkedHashSet<>();
    /**
     * Downloads completed since the last batch ended; failed and cancelled ones are never added.
     */
    private static final List<DownloadInfo> finished = new ArrayList<>();
    // Bumped by clearTasks, so queued work from before the clear is dropped.
    private static int generation;

    private DownloadManager() {
    }

    public static void registerCallback(DownloadCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void unregisterCallback(DownloadCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Queues a download. A download to a file already queued or running is reported through
     * taskExist instead.
     */
    public static void enqueue(DownloadInfo info) {
        final int queuedIn;
        synchronized (DownloadManager.class) {
            // The path is the duplicate key, so two infos with different URLs but the same
            // filePath count as one task.
            if (!pending.add(info.getFilePath())) {
                for (DownloadCallback callback : callbacks) {
                    callback.taskExist(info);
                }
                return;
            }
            // Captured under the same lock as the reservation, so any later clearTasks makes this
            // task's cancelled check true.
            queuedIn = generation;
        }
        for (DownloadCallback callback : callbacks) {
            callback.downloadStatus(info, STATUS_WAITING);
        }
        executor.execute(() -> run(info, queuedIn));
    }

    /** Drops every queued download; a running one stops at its next chunk. */
    public static void clearTasks() {
        synchronized (DownloadManager.class) {
            generation++;
            pending.clear();
            finished.clear();
        }
    }

    private static boolean cancelled(int queuedIn) {
        synchronized (DownloadManager.class) {
            return queuedIn != generation;
        }
    }

    private static void run(DownloadInfo info, int queuedIn) {
        if (cancelled(queuedIn)) {
            return;
        }
        for (DownloadCallback callback : callbacks) {
            callback.downloadStatus(info, STATUS_RUNNING);
        }
        File target = new File(info.getFilePath());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(info.getName()).openConnection();
            // Connecting may take 15 s and each read may wait 30 s; a timeout throws and sends the
            // download down the failure path.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + info.getName());
            }
            long total = connection.getContentLengthLong();
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long written = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled(queuedIn)) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    written += read;
                    // Whole percent by integer division. With total 200000, three 8192-byte chunks
                    // make written 24576 and percent 12. With no known length, total is -1 and
                    // percent stays 0, so a single 0 report comes before the final 100.
                    int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        for (DownloadCallback callback : callbacks) {
                            callback.downloadProgress(info, percent);
                        }
                    }
                }
            }
            // A break from the loop leaves a partial file, which is deleted. The pending
            // bookkeeping below is skipped because clearTasks already emptied it.
            if (cancelled(queuedIn)) {
                target.delete();
                for (DownloadCallback callback : callbacks) {
                    callback.downloadStatus(info, STATUS_CANCELED);
                }
                return;
            }
            info.setSize(written);
            info.setLastModified(target.lastModified());
            for (DownloadCallback callback : callbacks) {
                callback.downloadProgress(info, 100);
                callback.downloadStatus(info, STATUS_DONE);
            }
            synchronized (DownloadManager.class) {
                // A clear during the final steps means this result belongs to a dropped batch, so
                // it is not collected.
                if (queuedIn == generation) {
                    finished.add(info);
                }
            }
        } catch (Exception e) {
            // Any failure, including a status outside 200 to 299, removes the partial file and
            // reports FAILED and then the exception.
            target.delete();
            for (DownloadCallback callback : callbacks) {
                callback.downloadStatus(info, STATUS_FAILED);
                callback.error(info, e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        List<DownloadInfo> done = null;
        synchronized (DownloadManager.class) {
            if (queuedIn == generation) {
                pending.remove(info.getFilePath());
                // Batch end: with A and B queued, A finishing leaves finished as [A]. If B then
                // fails, pending is empty and allDownloadComplete receives [A].
                if (pending.isEmpty()) {
                    done = new ArrayList<>(finished);
                    finished.clear();
                }
            }
        }
        if (done != null) {
            for (DownloadCallback callback : callbacks) {
                callback.allDownloadComplete(done);
            }
        }
    }
}
