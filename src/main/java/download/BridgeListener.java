/*
 * Contract between a download engine and its callers. submit hands over a LoadRequest, reports
 * start, progress, status, a ready file or an error to a ResultCallback, and returns a long.
 * download and cancelDownload address work by type and id, and EventCallback reports a success
 * flag with a message.
 */
package download;

import loader.LoadRequest;
import timing.TimeFormatter;

import tech.renlefen.gip.core.PkgDownloadStatus;

public interface BridgeListener {

    public interface MessageCallback {
    }

    void cancelDownload(int type, long id);

    void download(int type, long id, String url, EventCallback eventCallback);

    void startDownload(int type, String url, MessageCallback messageCallback);

    long submit(LoadRequest request, ResultCallback resultCallback);

    public interface ResultCallback {
        void onError(int code, String message, TimeFormatter timeFormatter);

        void onFileReady(String path, TimeFormatter timeFormatter);

        void onProgress(long current, long total);

        void onStart();

        void onStatus(long current, long total, PkgDownloadStatus pkgDownloadStatus);
    }

    public interface EventCallback {
        void onResult(boolean success, String message, boolean flag);
    }
}
