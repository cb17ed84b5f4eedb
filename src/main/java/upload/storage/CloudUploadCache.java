/*
 * Shares one cache object per policy key, holding a task, that task's upload directory and a map
 * of pending flags. It also has a recursive directory-size helper. uploadDir is assigned only by
 * setTask.
 */
package upload.storage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import transfer.DownloadTask;

public class CloudUploadCache {

    public static ConcurrentHashMap<String, CloudUploadCache> INSTANCES = new ConcurrentHashMap<>();

    /**
     * Uses get and then putIfAbsent, so if two threads race on a new key, the loser discards its
     * own object and both return the one stored first.
     */
    public static CloudUploadCache getInstance(String policyKey) {
        CloudUploadCache cache = INSTANCES.get(policyKey);
        if (cache == null) {
            cache = new CloudUploadCache();
            CloudUploadCache existing = INSTANCES.putIfAbsent(policyKey, cache);
            if (existing != null) cache = existing;
        }
        return cache;
    }

    public final Map<String, Boolean> pendingFlags = new HashMap<>();
    public       DownloadTask        task;
    public volatile File uploadDir;



    /**
     * 返回空间大小
     */
    public static long directorySize(File filesDir) {
        long directorySize = 0L;
        File[] files = filesDir.listFiles();
        // listFiles returns null for a non-directory or an I/O error, giving 0. Otherwise sizes
        // add up recursively: a 100-byte file plus a subfolder holding 50 bytes gives 150.
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                directorySize += directorySize(file);
            } else {
                directorySize += file.length();
            }
        }
        return directorySize;
    }

    /**
     * For task id 7 the path is filesDir/cloud_uploading7. Only a File object is built here.
     */
    public void setTask(DownloadTask task) {
        this.task = task;
        //创建该task的独立文件夹
        uploadDir = new File(task.context.getFilesDir(), "cloud_uploading" + task.id);
    }
}
