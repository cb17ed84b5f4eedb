/*
 * A one-argument callback: when invoked, it logs the stored reason through the DownloadManager's
 * logger and then cancels the PRDownloader task with the stored id. The argument is cast to
 * Throwable but not otherwise used.
 */
package com.telnolio.playlink.download;

import com.downloader.PRDownloader;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class CancelDownloadHandler extends Lambda implements Function1 {
    public final DownloadManager this$0;
    public final String val$reason;
    public final int val$taskId;

    public CancelDownloadHandler(DownloadManager downloadManager, String reason, int taskId) {
        super(1);
        this.this$0 = downloadManager;
        this.val$reason = reason;
        this.val$taskId = taskId;
    }

    public final void cancelDownload() {
        DownloadManager.getLogger(this.this$0).log("DownloadManager", "Download cancelled via continuation: " + this.val$reason);
        PRDownloader.cancel(this.val$taskId);
    }

    @Override
    public final Object invoke(Object argument) {
        // A non-Throwable argument makes this cast throw ClassCastException before anything is
        // logged or cancelled.
        Throwable cause = (Throwable)argument;
        cancelDownload();
        return Unit.INSTANCE;
    }
}
