/*
 * Unchecked exception with a fixed message limiting the task to wifi.
 */
package app.download;

public class WifiOnlyException extends DownloadRuntimeException {
    public WifiOnlyException() {
        super("Only allows downloading this task on the wifi network type");
    }
}
