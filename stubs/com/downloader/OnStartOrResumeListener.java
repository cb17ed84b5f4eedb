// Stand-in for PRDownloader (com.downloader, not served by the registry): downloads a URL into a file on a background thread, with start, progress, pause, cancel and completion callbacks on the main thread.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
