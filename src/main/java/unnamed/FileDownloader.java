/*
 * Runs HTTP downloads one at a time on a single worker thread, writing each response straight to
 * its target file. start rejects a second request for a file path that is already queued or
 * running, reporting taskExist instead. Successful downloads collect in a batch; when the last
 * queued download ends, the batch goes to allDownloadComplete and starts over. The listener list,
 * the paths in progress and the finished batch are static and shared by every caller; the last two
 * are guarded by locking running.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files over HTTP: DownloadInfo.name is the URL, filePath the target file. Progress,
 * completion and errors go to every registered FileDownloadListener.
 */
public final class FileDownloader {

    /**
     * Copy-on-write, so the worker's loops iterate a snapshot while other threads add or remove
     * listeners.
     */
    private static final List<FileDownloadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * File paths queued or downloading; empty means the current batch is over.
     */
    private static final List<String> running = new ArrayList<>();
    /**
     * Successful downloads since the batch began, handed over and cleared when running empties.
     */
    private static final List<DownloadInfo> finished = new ArrayList<>();
    /**
     * Created on the first start and dropped by release, so a start after release makes a new one.
     */
    private static ExecutorService executor;
    private static OkHttpClient client;

    private FileDownloader() {
    }

    public static void addListener(FileDownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(FileDownloadListener listener) {
        listeners.remove(listener);
    }

    /** Stops the worker; running downloads are interrupted. */
    public static synchronized void release() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        synchronized (running) {
            running.clear();
        }
    }

    public static synchronized void start(DownloadInfo info) {
        synchronized (running) {
            // The key is the target path, not the URL: two URLs to one file clash, one URL to two
            // files does not.
            if (running.contains(info.getFilePath())) {
                for (FileDownloadListener listener : listeners) {
                    listener.taskExist(info);
                }
                return;
            }
            running.add(info.getFilePath());
        }
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        // The single thread runs queued downloads in the order start was called.
        executor.execute(() -> download(info));
    }

    private static void download(DownloadInfo info) {
        for (FileDownloadListener listener : listeners) {
            listener.downloadStatus(info, 0);
        }
        File target = new File(info.getFilePath());
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            Request request = new Request.Builder().url(info.getName()).build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                // A failed status or a missing body becomes an IOException so it takes the same
                // cleanup path as a network error.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the server gives no length; percent then stays 0 and
                // only one progress call is made.
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // Long math keeps large files from overflowing; 8192 of 20000 bytes gives
                        // 40, and listeners hear only when the whole percent changes.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            for (FileDownloadListener listener : listeners) {
                                listener.downloadProgress(info, percent);
                            }
                        }
                    }
                }
                info.setSize(target.length());
                info.setLastModified(target.lastModified());
            }
            for (FileDownloadListener listener : listeners) {
                listener.downloadStatus(info, 1);
            }
            List<DownloadInfo> done;
            // Removal, adding to the batch and the empty check share one lock, so only the
            // download that empties running takes the batch.
            synchronized (running) {
                running.remove(info.getFilePath());
                finished.add(info);
                done = running.isEmpty() ? new ArrayList<>(finished) : null;
                if (done != null) {
                    finished.clear();
                }
            }
            if (done != null) {
                for (FileDownloadListener listener : listeners) {
                    listener.allDownloadComplete(done);
                }
            }
        } catch (Exception e) {
            // The partly written file is deleted so a failed download leaves no truncated target.
            target.delete();
            List<DownloadInfo> done = null;
            synchronized (running) {
                running.remove(info.getFilePath());
                // A failure can also end the batch; the earlier successes are still reported, but
                // only if there is at least one.
                if (running.isEmpty() && !finished.isEmpty()) {
                    done = new ArrayList<>(finished);
                    finished.clear();
                }
            }
            for (FileDownloadListener listener : listeners) {
                listener.downloadStatus(info, 2);
                listener.error(info, e);
            }
            if (done != null) {
                for (FileDownloadListener listener : listeners) {
                    listener.allDownloadComplete(done);
                }
            }
        }
    }
}
