/*
 * Checked exception that passes only a message string to Exception.
 */
package app.download;

public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }
}
