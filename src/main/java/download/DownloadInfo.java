/*
 * Mutable record of one download's size, name, url, md5 and start and end times, defaulting to
 * zero and empty strings.
 */
package download;

public class DownloadInfo {
    public long size = 0;
    public String name = "";
    public String url = "";
    public String md5 = "";
    public long startTime = 0;
    public long endTime = 0;
}
