/*
 * Unchecked exception that passes only a message string to RuntimeException.
 */
package app.download;

public class DownloadRuntimeException extends RuntimeException {
    public DownloadRuntimeException(String message) {
        super(message);
    }
}
