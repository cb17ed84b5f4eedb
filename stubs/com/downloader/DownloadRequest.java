// Stand-in for PRDownloader (com.downloader, not served by the registry): downloads a URL into a file on a background thread, with start, progress, pause, cancel and completion callbacks on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each start runs one daemon thread that streams the URL into dirPath/fileName and posts every
 * callback to the main looper; unlike PRDownloader, a paused download cannot be resumed here.
 */
public class DownloadRequest {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener startListener;
    private OnPauseListener pauseListener;
    private OnCancelListener cancelListener;
    private OnProgressListener progressListener;
    private volatile boolean cancelled;
    private volatile boolean paused;
    private int downloadId;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        pauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    /** Starts the download on its own thread and returns its id (never 0). */
    public int start(final OnDownloadListener listener) {
        downloadId = PRDownloader.IDS.incrementAndGet();
        PRDownloader.REQUESTS.put(downloadId, this);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                download(listener);
            }
        }, "PRDownloader-" + downloadId);
        worker.setDaemon(true);
        worker.start();
        return downloadId;
    }

    void cancel() {
        cancelled = true;
    }

    void pause() {
        paused = true;
    }

    private void download(final OnDownloadListener listener) {
        HttpURLConnection connection = null;
        if (startListener != null) post(new Runnable() { public void run() { startListener.onStartOrResume(); } });
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(PRDownloader.config.connectTimeout);
            connection.setReadTimeout(PRDownloader.config.readTimeout);
            final int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                fail(listener, new Error(true, false, code, null));
                return;
            }
            final long total = connection.getContentLengthLong();
            File dir = new File(dirPath);
            if (!dir.exists()) dir.mkdirs();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Cancel and pause take effect only after the next read returns, and the
                    // partly written file is left in place.
                    if (cancelled) {
                        PRDownloader.REQUESTS.remove(downloadId);
                        if (cancelListener != null) post(new Runnable() { public void run() { cancelListener.onCancel(); } });
                        return;
                    }
                    // Pausing just stops the thread and leaves the entry in REQUESTS; no state is
                    // kept to continue from.
                    if (paused) {
                        if (pauseListener != null) post(new Runnable() { public void run() { pauseListener.onPause(); } });
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    final Progress progress = new Progress(done, total);
                    if (progressListener != null) post(new Runnable() { public void run() { progressListener.onProgress(progress); } });
                }
            }
            PRDownloader.REQUESTS.remove(downloadId);
            post(new Runnable() { public void run() { listener.onDownloadComplete(); } });
        } catch (final Exception e) {
            fail(listener, new Error(false, true, 0, e));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void fail(final OnDownloadListener listener, final Error error) {
        PRDownloader.REQUESTS.remove(downloadId);
        post(new Runnable() { public void run() { listener.onError(error); } });
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }
}
