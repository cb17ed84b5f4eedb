// Stand-in for PRDownloader (com.downloader, not served by the registry): downloads a URL into a file on a background thread, with start, progress, pause, cancel and completion callbacks on the main thread.
package com.downloader;

public class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
