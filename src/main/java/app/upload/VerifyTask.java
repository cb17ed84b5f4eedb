/*
 * Runs one verification: it can first upload a batch of files through the shared OssUploader
 * singleton, then sends the params to NetworkVerifier. Upload and verification events reach
 * callers through internalCallback, which passes each one on to every callback registered with the
 * task. setParams must run before uploadAsync or requestVerify, because it places internalCallback
 * into the params under "zimValidateCallback". A static list keeps tasks ordered by priority for
 * other code.
 */
package app.upload;

import app.task.TaskScheduler2;
import app.face.verify.FaceSession;
import app.network.NetworkVerifier;
import app.oss.OssUploader;
import app.verify.VerifyCallback;

import android.text.TextUtils;
import android.util.Pair;

import com.veldavan.face.config.OSSConfig;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.APICallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class VerifyTask {
    /**
     * Shared by all tasks. In the shown code, tasks are added only through addPendingTask and
     * removed only by clearing the whole list.
     */
    public static volatile List<VerifyTask> pendingTasks = new CopyOnWriteArrayList();
    /**
     * A copy-on-write list, so the loops that pass events on are not disturbed when a callback is
     * added during delivery.
     */
    public List<VerifyCallback> callbacks = new CopyOnWriteArrayList();
    // Forwards every event to all registered callbacks
    public ListenerAdapter internalCallback = new ListenerAdapter() {
        @Override
        public void onStatus(int i, String str) {
            for (VerifyCallback verifyCallback : (List<VerifyCallback>) VerifyTask.callbacksOf(VerifyTask.this)) {
                verifyCallback.onStatus(i, str);
            }
        }

        @Override
        public void onEvent(String str, String str2, String str3) {
            for (VerifyCallback verifyCallback : (List<VerifyCallback>) VerifyTask.callbacksOf(VerifyTask.this)) {
                verifyCallback.onEvent(str, str2, str3);
            }
        }

        @Override
        public boolean shouldRetry(VerifyTask verifyTask, List<Pair<Integer, String>> list) {
            // Returns true if any registered ListenerAdapter returns true. Callbacks that are
            // plain VerifyCallbacks get no say, and with no adapters the result is false. Because
            // `|=` does not short-circuit, every adapter is still asked after one has said yes.
            boolean z = false;
            for (VerifyCallback verifyCallback : (List<VerifyCallback>) VerifyTask.callbacksOf(VerifyTask.this)) {
                if (verifyCallback instanceof ListenerAdapter) {
                    z |= ((ListenerAdapter) verifyCallback).shouldRetry(VerifyTask.this, list);
                }
            }
            return z;
        }

        @Override
        public void onRetry() {
            for (VerifyCallback verifyCallback : (List<VerifyCallback>) VerifyTask.callbacksOf(VerifyTask.this)) {
                if (verifyCallback instanceof ListenerAdapter) {
                    ((ListenerAdapter) verifyCallback).onRetry();
                }
            }
        }

        @Override
        public void onError(String str, String str2) {
            for (VerifyCallback verifyCallback : (List<VerifyCallback>) VerifyTask.callbacksOf(VerifyTask.this)) {
                verifyCallback.onError(str, str2);
            }
        }

        @Override
        public void onServerError(String str, String str2) {
            for (VerifyCallback verifyCallback : (List<VerifyCallback>) VerifyTask.callbacksOf(VerifyTask.this)) {
                verifyCallback.onServerError(str, str2);
            }
        }

        @Override
        public void onSuccess() {
            for (VerifyCallback verifyCallback : (List<VerifyCallback>) VerifyTask.callbacksOf(VerifyTask.this)) {
                verifyCallback.onSuccess();
            }
        }
    };
    public Map<String, Object> params;
    public Runnable prepareAction;
    /**
     * The comparator in addPendingTask uses this value. It defaults to -1 and has no setter in
     * this class.
     */
    public int priority = -1;
    public OssUploadBatch uploadBatch;

    /**
     * Records how many tasks were still pending before discarding them. Nothing is recorded when
     * the list is already empty.
     */
    public static void clearPendingTasks() {
        if (pendingTasks.size() > 0) {
            RecordService.getInstance().recordEvent(2, "VerifyTask", "leftTask", String.valueOf(pendingTasks.size()));
        }
        pendingTasks.clear();
    }

    public static Map paramsOf(VerifyTask verifyTask) {
        return verifyTask.params;
    }

    /**
     * Adds retry hooks to VerifyCallback. By default an adapter never asks for a retry and ignores
     * onRetry.
     */
    public abstract static class ListenerAdapter implements VerifyCallback {
        public boolean shouldRetry(VerifyTask verifyTask, List<Pair<Integer, String>> list) {
            return false;
        }

        public void onRetry() {
        }
    }

    public static void runUpload(VerifyTask verifyTask) {
        verifyTask.uploadFiles();
    }

    /**
     * Needs uploadBatch. If it is missing, the task records an error and stops without uploading
     * or verifying.
     */
    public final void uploadFiles() {
        OssUploadBatch ossUploadBatch = this.uploadBatch;
        if (ossUploadBatch == null) {
            RecordService.getInstance().recordEvent(2, "VerifyTask", "errMsg", "uploadOSSContentNull");
            return;
        }
        // The uploader is a singleton, so it is cleared first; otherwise files left from an
        // earlier task would upload along with this batch.
        OssUploader.getInstance().clearFiles();
        if (ossUploadBatch.getFiles() != null && this.uploadBatch.getFiles().size() > 0) {
            for (OssUploader.OssFile ossFile : this.uploadBatch.getFiles()) {
                OssUploader.getInstance().addFile(ossFile);
            }
        }
        // Retry files are queued only when the batch's retryEnabled flag is set.
        if (this.uploadBatch.isRetryEnabled() && this.uploadBatch.getRetryFiles() != null && this.uploadBatch.getRetryFiles().size() > 0) {
            for (OssUploader.OssFile ossFile2 : this.uploadBatch.getRetryFiles()) {
                OssUploader.getInstance().addFile(ossFile2);
            }
        }
        OssUploader.getInstance().startUpload(new OssUploader.UploadListener() {
            public Set<String> err2 = new HashSet();
            // Stays "Z6004" until a file error replaces it. Each later error overwrites it, so the
            // final value reflects the last failing file.
            public String errCode = "Z6004";
            public List<Pair<Integer, String>> failFiles = new ArrayList();

            @Override
            public boolean onFileError(int i, String str, String str2, String str3) {
                // Maps the uploader's int code through toErrorCode. For example, 2 gives "Z5113"
                // and any unlisted code gives "Z1012".
                this.errCode = VerifyTask.errorCodeOf(VerifyTask.this, i);
                this.failFiles.add(new Pair<>(Integer.valueOf(i), "/" + str + "/" + str2));
                OSSConfig ossConfig = FaceSession.getInstance().getOssConfig();
                // A file whose name starts with the configured non-empty prefix is reported as
                // "Z6005", whatever its numeric code.
                if (str2 != null && ossConfig != null && !TextUtils.isEmpty(ossConfig.chameleonFileNamePrefix) && str2.startsWith(ossConfig.chameleonFileNamePrefix)) {
                    this.errCode = "Z6005";
                    this.err2.add("Z6005");
                } else {
                    this.err2.add(this.errCode);
                }
                RecordService.getInstance().recordEvent(4, "ossUploadFileError", "idx", i + "", "fileName", str2, "errMsg", str3, "errCode", this.errCode);
                // An "InvalidAccessKeyId" message, matched without regard to case, is reported to
                // callbacks as "Z6003", and the method returns true to the uploader. Every other
                // error returns false.
                if ("InvalidAccessKeyId".equalsIgnoreCase(str3)) {
                    VerifyTask.internalCallbackOf(VerifyTask.this).onError("Z6003", str3);
                    return true;
                }
                return false;
            }

            @Override
            public void onUploadError(String[] strArr) {
                if (strArr != null) {
                    RecordService.getInstance().recordEvent(2, "uploadFilesError", strArr);
                }
            }

            @Override
            public void onUploadComplete(int i, int i2, String str, String[] strArr) {
                if (strArr != null) {
                    RecordService.getInstance().recordEvent(2, "uploadFilesForValidate", strArr);
                }
                // An empty bucket name from the uploader falls back to the session's bucket name
                // before it is stored as the reserve param.
                if (TextUtils.isEmpty(str)) {
                    str = FaceSession.getInstance().getBucketName();
                }
                FaceSession.getInstance().setReserveParam(str);
                // The upload counts as successful only when both counts are equal. Adapters then
                // get onRetry, the listener's debug flag is cleared and "ossErrorRetry" is set to
                // false before verification.
                if (i == i2) {
                    RecordService.getInstance().recordEvent(2, "ossUploadFileSuccess", "count", i2 + "");
                    VerifyTask.internalCallbackOf(VerifyTask.this).onRetry();
                    VerifyTask.this.uploadBatch.getListener().setDebug(false);
                    if (VerifyTask.paramsOf(VerifyTask.this) != null) {
                        VerifyTask.paramsOf(VerifyTask.this).put("ossErrorRetry", Boolean.FALSE);
                    }
                } else {
                    RecordService.getInstance().recordEvent(2, "ossUploadFileFailed", "count", i2 + "", "code", this.err2.toString());
                    // If no adapter asks for a retry, verification runs anyway. "ossErrorRetry" is
                    // set to true only when some failure was "Z6004". For example, a single
                    // failure with code 2 leaves err2 as {Z5113}, so the flag is not touched. If
                    // any adapter does ask for a retry, verification is skipped and errCode is
                    // reported.
                    if (!VerifyTask.internalCallbackOf(VerifyTask.this).shouldRetry(VerifyTask.this, this.failFiles)) {
                        if (this.err2.contains("Z6004")) {
                            VerifyTask.this.uploadBatch.getListener().setDebug(true);
                            if (VerifyTask.paramsOf(VerifyTask.this) != null) {
                                VerifyTask.paramsOf(VerifyTask.this).put("ossErrorRetry", Boolean.TRUE);
                            }
                        }
                        VerifyTask.runVerify(VerifyTask.this);
                        return;
                    }
                    VerifyTask.internalCallbackOf(VerifyTask.this).onError(this.errCode, null);
                    return;
                }
                VerifyTask.runVerify(VerifyTask.this);
            }

            @Override
            public boolean onFileUploaded(int i, String str, String str2) {
                return false;
            }
        });
    }

    /**
     * Reports "Z1027" when setParams was never called. Otherwise it runs the prepare action on
     * every call, then passes the params, together with the APICallback stored under "callback",
     * to the verifier.
     */
    public final void requestVerify() {
        if (this.params == null) {
            RecordService.getInstance().recordEvent(2, "VerifyTask", "msg", "verifyNull");
            this.internalCallback.onError("Z1027", null);
            return;
        }
        Runnable runnable = this.prepareAction;
        if (runnable != null) {
            runnable.run();
        }
        NetworkVerifier.getInstance().verify(this.params, (APICallback) this.params.get("callback"));
    }

    public static void runVerify(VerifyTask verifyTask) {
        verifyTask.requestVerify();
    }

    public static String errorCodeOf(VerifyTask verifyTask, int i) {
        return verifyTask.toErrorCode(i);
    }

    public static ListenerAdapter internalCallbackOf(VerifyTask verifyTask) {
        return verifyTask.internalCallback;
    }

    public static List callbacksOf(VerifyTask verifyTask) {
        return verifyTask.callbacks;
    }

    public Map<String, Object> getParams() {
        return this.params;
    }

    public VerifyTask setPrepareAction(Runnable runnable) {
        this.prepareAction = runnable;
        return this;
    }

    /**
     * The map must not be null. A caller's callback stored under "zimValidateCallback" is moved
     * into callbacks and replaced with internalCallback, so events from the verifier go through
     * the same path that passes them to every callback.
     */
    public VerifyTask setParams(Map<String, Object> map) {
        this.params = map;
        try {
            if (map.containsKey("zimValidateCallback")) {
                addCallback((VerifyCallback) this.params.remove("zimValidateCallback"));
            }
        } catch (Throwable th) {
            RecordService.getInstance().recordException(th);
        }
        this.params.put("zimValidateCallback", this.internalCallback);
        return this;
    }

    public VerifyTask setUploadBatch(OssUploadBatch ossUploadBatch) {
        this.uploadBatch = ossUploadBatch;
        return this;
    }

    // Uploads the batch files on the scheduler before verifying; verifies directly when there is nothing to upload
    public void uploadAsync() {
        OssUploadBatch ossUploadBatch = this.uploadBatch;
        if (ossUploadBatch == null || ossUploadBatch.getFiles() == null || this.uploadBatch.getFiles().size() <= 0) {
            requestVerify();
        } else {
            // The upload runs on the control thread. Verification then starts from the upload
            // listener's completion handler rather than from here.
            TaskScheduler2.runOnControlThread(new Runnable() {
                @Override
                public void run() {
                    VerifyTask.runUpload(VerifyTask.this);
                }
            });
        }
    }

    public VerifyTask addCallback(VerifyCallback verifyCallback) {
        this.callbacks.add(verifyCallback);
        return this;
    }

    public int getPriority() {
        return this.priority;
    }

    /**
     * Maps 0 to "Z6004", 1 to "Z5112", 2 to "Z5113", 5 to "Z5114" and 6 to "Z5116". Any other
     * value, for example 3, gives "Z1012".
     */
    public final String toErrorCode(int i) {
        return i == 0 ? "Z6004" : 2 == i ? "Z5113" : 1 == i ? "Z5112" : 5 == i ? "Z5114" : 6 == i ? "Z5116" : "Z1012";
    }

    /**
     * Null tasks are ignored. The list is re-sorted after every add once it holds two or more
     * tasks.
     */
    public static void addPendingTask(VerifyTask verifyTask) {
        if (verifyTask != null) {
            pendingTasks.add(verifyTask);
            if (pendingTasks.size() > 1) {
                // Highest priority first
                Collections.sort(pendingTasks, new Comparator<VerifyTask>() {
                    @Override
                    public int compare(VerifyTask verifyTask, VerifyTask verifyTask2) {
                        // Subtracts the first task's priority from the second's. For priorities -1
                        // and 5 the result is 5 - (-1) = 6, which is positive, so the task with 5
                        // sorts first.
                        return verifyTask2.getPriority() - verifyTask.getPriority();
                    }
                });
            }
        }
    }
}
