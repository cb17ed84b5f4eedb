/*
 * Downloads a URL into a named file in a directory, either blocking or on TaskScheduler with
 * callbacks shared by every caller who asks for the same URL while that download runs.
 * downloadFile does the blocking work. It skips the network when the target file already exists,
 * and otherwise retries the HTTP GET, returning a Pair whose first element is the file, or null
 * with a failure code. fetchFileAsync registers callbacks in pendingCallbacks under the
 * FileDownloader.class lock and runs downloadFile once per URL. It then removes the list under the
 * same lock and answers every registered callback. ensureFile wraps downloadFile as a boolean.
 */
package app.storage;

import android.text.TextUtils;
import android.util.Pair;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.APICallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.executor.TaskScheduler;

public class FileDownloader {
    /**
     * Keyed by URL. A key is present only while a fetchFileAsync task for that URL is running, and
     * its list holds every callback waiting for that result. The check-then-put steps go through
     * the FileDownloader.class lock, because the concurrent map alone does not make them atomic.
     */
    public static Map<String, CopyOnWriteArrayList<APICallback<Pair<File, String>>>> pendingCallbacks = new ConcurrentHashMap<>();

    /**
     * Returns the live map itself as a raw Map, so changes made through it affect pending
     * downloads.
     */
    public static Map getPendingCallbacks() {
        return pendingCallbacks;
    }

    /**
     * Blocking, so run it off the main thread. It returns null for an empty urlPath or
     * fileSavePath, and (file, absolute path) when the target already exists. It returns (file,
     * urlPath) after a successful download, and (null, "MD5-ERROR") or (null, "RETRY-OVER") on
     * failure.
     */
    public static Pair<File, String> downloadFile(String urlPath, String fileSavePath, String fileName, String fileMD5, int retryTimes) {
        if(TextUtils.isEmpty(urlPath) || TextUtils.isEmpty(fileSavePath)) {
            RecordService.getInstance().recordEvent(4, "dowloadFileError", "url", urlPath == null?"null":urlPath, "fileSavePath", fileSavePath == null?"null":fileSavePath, "fileName", fileName == null?"null":fileName,"fileMD5", fileMD5 == null?"null":fileMD5, "retryTimes", String.valueOf(retryTimes));
            return null;
        } else {
            if(TextUtils.isEmpty(fileName)) {
                // With no name given, the name comes from CodecUtils.md5 over the URL bytes, so
                // the same URL maps to the same file and the exists check can find it on a later
                // call.
                fileName = CodecUtils.md5(urlPath.getBytes());
            }
            File file = new File(fileSavePath + File.separator + fileName);
            if(file.exists()) {
                return new Pair<File, String>(file, file.getAbsolutePath());
            } else {
                // count starts at -1, so the loop makes retryTimes + 1 attempts. With retryTimes
                // 2, failures move count to 0, 1, then 2, and the third failure returns
                // RETRY-OVER. With retryTimes 0 there is exactly one attempt.
                int count = -1;
                BufferedInputStream input = null;
                OutputStream output = null;
                HttpURLConnection conn = null;

                while(count < retryTimes) {
                    try {
                        File dir = new File(fileSavePath);
                        if (!dir.exists()) {
                            FileUtils.createDirectory(dir);
                        }

                        URL url = new URL(urlPath);
                        conn = (HttpURLConnection) url.openConnection();
                        conn.setRequestMethod("GET");
                        // Allows 5 s to connect and 10 s between reads; a timeout throws and
                        // counts as one failed attempt.
                        conn.setConnectTimeout(5000);
                        conn.setReadTimeout(10000);
                        conn.setRequestProperty("Charset", "UTF-8");
                        conn.connect();

                        file = new File(fileSavePath + File.separator + fileName);
                        url.openConnection();
                        input = new BufferedInputStream(conn.getInputStream());
                        output = new FileOutputStream(file);
                        int len = 0;
                        byte[] data = new byte[1024];

                        while((len = input.read(data)) != -1) {
                            (output).write(data, 0, len);
                        }

                        // Runs only when fileMD5 is given: the value CodecUtils.readFileText
                        // returns for the downloaded file must equal fileMD5. A mismatch deletes
                        // the file and returns at once, with no further attempts.
                        if(!TextUtils.isEmpty(fileMD5)) {
                            String fileMD5r = CodecUtils.readFileText(file.getAbsolutePath());
                            if(fileMD5.equals(fileMD5r)) {
                                return new Pair<File, String>(file, urlPath);
                            } else {
                                FileUtils.deleteFile(file);
                                return new Pair<File, String>(null, "MD5-ERROR");
                            }
                        }

                        return new Pair<File, String>(file, urlPath);
                    } catch(Throwable thr) {
                        RecordService.getInstance().recordException(thr);
                        // Removes any partial file so that a later call does not take it for a
                        // finished download through the exists check.
                        FileUtils.deleteFile(file);

                        if(++count >= retryTimes) {
                            return new Pair<File, String>(null, "RETRY-OVER");
                        }
                    } finally {
                        // Runs after every attempt, including the ones that return, so each
                        // connection is disconnected before the next try or before the result
                        // reaches the caller.
                        try {
                            if(input != null) {
                                input.close();
                            }

                            if(output != null) {
                                output.close();
                            }

                            if(conn != null) {
                                conn.disconnect();
                                conn = null;
                            }
                        } catch(Throwable closeError) {
                            RecordService.getInstance().recordException(closeError);
                        }

                    }
                }

                return new Pair<File, String>(file, file.getAbsolutePath());
            }
        }
    }

    /**
     * Non-blocking. The first caller for a URL schedules the download, and callers arriving before
     * it finishes only add their callback and get the same result. An empty URL or save path
     * reports NULL-PARAMS on the calling thread. The URL is checked first, so when both are empty
     * the message names urlPath.
     */
    public static void fetchFileAsync(final String fileUrl, final String fileSavePath, final String fileName, final String fileMD5, final int retryTimes, final APICallback<Pair<File, String>> callback) {
        if(!TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(fileSavePath)) {
            // Lookup and insert sit in one lock, so two callers cannot both see no entry and start
            // two downloads for one URL.
            synchronized (FileDownloader.class) {
                if (pendingCallbacks.get(fileUrl) != null) {
                    if (callback != null) {
                        pendingCallbacks.get(fileUrl).add(callback);
                    }
                    return;
                } else {
                    CopyOnWriteArrayList<APICallback<Pair<File, String>>> callList = new CopyOnWriteArrayList<>();
                    if (callback != null) {
                        callList.add(callback);
                    }
                    pendingCallbacks.put(fileUrl, callList);
                }
            }
            TaskScheduler.execute(new Runnable() {
                public void run() {
                    File file = null;
                    File cfile = new File(fileSavePath + File.separator + fileName);
                    Pair<File, String> value = null;
                    // Stays UNKNOWN only when downloadFile returned null. Otherwise it carries the
                    // pair's second element, which is the failure code whenever the file is null.
                    String errAt = "UNKNOWN";
                    if(!cfile.exists()) {
                        value = FileDownloader.downloadFile(fileUrl, fileSavePath, fileName, fileMD5, retryTimes);
                        if(value != null) {
                            file = (File)value.first;
                            errAt = (String)value.second;
                        }
                    } else {
                        file = cfile;
                        value = new Pair<File, String>(file, file.getAbsolutePath());
                    }
                    synchronized(FileDownloader.class) {
                        // Removing under the registration lock means a caller either joins this
                        // list before it is taken or starts a new download. Callbacks run on the
                        // scheduler thread while the lock is held, so fetchFileAsync calls from
                        // other threads wait until they return.
                        CopyOnWriteArrayList<APICallback<Pair<File, String>>> call = pendingCallbacks.remove(fileUrl);
                        if(file != null) {
                            for(APICallback<Pair<File, String>> cb: call) {
                                cb.onSuccess(value);
                            }
                        } else {
                            for(APICallback<Pair<File, String>> cb: call) {
                                cb.onError("DOWNLOAD-ERROR", errAt, null);
                            }
                        }
                    }
                }
            });
        } else if(callback != null) {
            callback.onError("NULL-PARAMS", TextUtils.isEmpty(fileUrl)?"urlPath is null":"fileSavePath is null", null);
        }
    }

    /**
     * Blocking. Returns true only when downloadFile gives a pair with a non-null file, so both an
     * existing file and a successful download count.
     */
    public static boolean ensureFile(String fileUrl, String fileSavePath, String fileName, String fileMD5, int retryTimes) {
        Pair<File, String> file = downloadFile(fileUrl, fileSavePath, fileName, fileMD5, retryTimes);
        return file != null && file.first != null;
    }
}
