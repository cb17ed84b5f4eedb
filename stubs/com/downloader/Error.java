// Stand-in for PRDownloader (com.downloader, not served by the registry): downloads a URL into a file on a background thread, with start, progress, pause, cancel and completion callbacks on the main thread.
package com.downloader;

public class Error {
    private final boolean serverError;
    private final boolean connectionError;
    private final int responseCode;
    private final Throwable connectionException;

    public Error(boolean serverError, boolean connectionError, int responseCode, Throwable connectionException) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.responseCode = responseCode;
        this.connectionException = connectionException;
    }

    public boolean isServerError() { return serverError; }
    public boolean isConnectionError() { return connectionError; }
    public int getResponseCode() { return responseCode; }
    public Throwable getConnectionException() { return connectionException; }
}
