/*
 * Collects the files for one upload round together with the business id and token, a listener, and
 * a list of failure reasons. Files go into either a main list or a retry list, and getUrlByIndex
 * looks up a file's URL by its index across both. The lists are copy-on-write, so they can be
 * iterated while other threads add to them.
 */
package app.upload;

import facedetect.FaceRequest;
import app.oss.OssUploader;

import android.text.TextUtils;
import android.util.Pair;

import com.veldavan.face.config.OSSConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OssUploadBatch {
    /**
     * No shown code sets this flag, so it stays false unless a caller assigns the public field
     * directly.
     */
    public boolean retryEnabled;
    public List<OssUploader.OssFile> files;
    public List<OssUploader.OssFile> retryFiles;
    public FaceRequest listener;
    public List<Pair<String, Integer>> failReasons;
    public String bizId;
    public String bizToken;

    public OssUploadBatch(String bizId, String bizToken) {
        // With an empty or null bizId the constructor returns early and leaves both file lists and
        // the ids null. getUrlByIndex checks for that case.
        if (TextUtils.isEmpty(bizId)) return;
        this.bizId = bizId;
        this.bizToken = bizToken;
        files = new CopyOnWriteArrayList<>();
        retryFiles = new CopyOnWriteArrayList<>();
    }

    public List<OssUploader.OssFile> getRetryFiles() {
        return retryFiles;
    }

    public void addFile(int index, String dir, String fileName, byte[] content, OSSConfig remoteConfig, boolean needLog) {
        files.add(new OssUploader.OssFile(index, dir, fileName, content, remoteConfig, needLog));
    }

    /**
     * Creates the failure list lazily on the first call, using a double check under a lock on this
     * so that concurrent first calls create only one list. Returns this so that calls can be
     * chained.
     */
    public OssUploadBatch addFailure(String errorCode, int weight) {
        if (failReasons == null) {
            synchronized (this) {
                if (failReasons == null) {
                    failReasons = new CopyOnWriteArrayList<>();
                }
            }
        }

        failReasons.add(new Pair<>(errorCode, weight));
        return this;
    }

    public OssUploadBatch setListener(FaceRequest listener) {
        this.listener = listener;
        return this;
    }

    public FaceRequest getListener() {
        return listener;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public List<OssUploader.OssFile> getFiles() {
        return files;
    }

    /**
     * Returns null until addFailure has been called at least once.
     */
    public List<Pair<String, Integer>> getFailures() {
        return failReasons;
    }

    /**
     * Searches the main files before the retry files and returns the URL of the first entry whose
     * index matches. If index 3 appears in both lists, the main entry wins. Returns an empty
     * string when there is no match or both lists are null.
     */
    public String getUrlByIndex(int index) {
        if (files != null) {
            for (OssUploader.OssFile file : files) {
                if (file.index == index) {
                    return file.url;
                }
            }
        }

        if (retryFiles != null) {
            for (OssUploader.OssFile file : retryFiles) {
                if (file.index == index) {
                    return file.url;
                }
            }
        }

        return "";
    }
}
