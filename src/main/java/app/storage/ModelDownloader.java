/*
 * Makes sure the model files a face session needs are present, from bundled assets or from files
 * in the app's model directory, and downloads whatever is missing. prepareModels walks three
 * stages in order: the face model, then the quality model when the client config enables it or
 * forceCheck is set, then an optional model described by the LV_FACE_MODEL extension parameter.
 * Each call starts at most one download, and after a face or quality download succeeds it calls
 * itself again to re-check from the start. Downloads go through startDownloadAsync onto the
 * control thread, where startModelDownload runs one ModelFetcher per type and parks extra
 * callbacks in pendingCallbacks until notifySuccess or notifyError answers them all.
 */
package app.storage;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;

import baseverify.ModelFetcher;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.APICallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.executor.TaskScheduler;
import app.face.verify.FaceSession;

public class ModelDownloader {
    /**
     * Keyed by type FACE, QUALITY or RAW. An entry exists only from the start of a download of
     * that type until notifySuccess or notifyError removes it. Every check-and-change of the map
     * holds the ModelDownloader.class lock.
     */
    public static Map<String, CopyOnWriteArrayList<APICallback<String>>> pendingCallbacks = new ConcurrentHashMap<>();

    public static void cleanModels(Context context) {
        RecordService.getInstance().recordEvent(4, "modelDownload", "status", "clean");

        // Clears the stored faceModelURL setting before the directory is examined.
        ConfigStore.put("faceModelURL", null);

        String dirPath = ModelDownloader.getModelDir(context);
        if(!TextUtils.isEmpty(dirPath)) {
            // Logs at level 2 whatever paths FileUtils.listFilePaths returns for the model
            // directory, if there are any.
            List<String> deleteFailList = FileUtils.listFilePaths(dirPath);
            if(deleteFailList.size() > 0) {
                RecordService.getInstance().recordEvent(2, "modelDownload", "deleteFailList", Arrays.toString(deleteFailList.toArray()));
            }
        }
    }

    /**
     * Errors from the face or quality stage reach callback.onError. Any RAW-stage outcome,
     * including a failed download or an exception, ends as onSuccess, so the optional model never
     * holds back the caller.
     */
    public static void prepareModels(final Context context, final List<String> modelUrls, final List<String> qualityUrls, final boolean forceCheck, final APICallback<String> callback) {
        // A one-element array lets the anonymous callback below, created before the stage is
        // chosen, read the stage set later; an effectively final local could not be reassigned.
        final String[] modelType = new String[1];
        APICallback<String> dcb = new APICallback<String>() {
            @Override
            public void onSuccess(String source) {
                // Any stage other than RAW re-enters prepareModels, which re-checks every stage
                // from the face model on. RAW is the last stage, so its success goes straight to
                // the caller.
                if("RAW".equals(modelType[0])) {
                    if(callback != null) {
                        callback.onSuccess(source);
                    }
                } else {
                    prepareModels(context, modelUrls, qualityUrls, forceCheck, callback);
                }
            }

            @Override
            public void onError(String source, String error, String stack) {
                if(callback != null) {
                    if ("RAW".equals(modelType[0])) {
                        callback.onSuccess("SUCCESS");
                    } else {
                        callback.onError(source, error, stack);
                    }
                }
            }
        };

        // A face model counts as present when the asset exists or a file in the model directory
        // matches the key used by getFaceModelFile. Caller URLs are stored in params under that
        // same key, which startModelDownload reads back for FACE.
        if(!ModelDownloader.hasBundledFaceModel(context) && !ModelDownloader.hasFaceModelFile(context)) {
            modelType[0] = "FACE";
            Map<String, Object> params = new HashMap();
            if(modelUrls != null && modelUrls.size() > 0) {
                params.put("fd4ddd72c85fd5fe2913be520df32ed0", modelUrls);
            }
            ModelDownloader.startDownloadAsync(context, "FACE", forceCheck, params, dcb);
            return;
        }
        AndroidClientConfig clientConfig = FaceSession.getInstance().getClientConfig();
        // forceCheck runs this stage even when the config is null or does not enable it. modelType
        // gets a value other than RAW, so success re-enters prepareModels just as in the face
        // stage.
        if(((clientConfig != null && clientConfig.enableQualityConfig()) || forceCheck) && !ModelDownloader.hasBundledQualityModel(context) && !ModelDownloader.hasQualityModelFile(context)) {
            modelType[0] = "e047462a83518c799c4082850d19c250";
            Map<String, Object> paramsx = new HashMap<>();
            if(qualityUrls != null && qualityUrls.size() > 0) {
                paramsx.put("e047462a83518c799c4082850d19c250", qualityUrls);
            }
            ModelDownloader.startDownloadAsync(context, "QUALITY", forceCheck, paramsx, dcb);
            return;
        }
        // From here on the stage is RAW, so every outcome ends as success for the caller.
        if(clientConfig != null && clientConfig.clientExtParams != null && clientConfig.clientExtParams.containsKey("LV_FACE_MODEL")) {
            modelType[0] = "RAW";
            JSONObject param = clientConfig.clientExtParams.getJSONObject("LV_FACE_MODEL");
            try {
                // disable removes any file ending in _high and finishes without downloading.
                if(param.getBooleanValue("disable")) {
                    ModelDownloader.deleteHighModel(context);
                    dcb.onSuccess("SUCCESS");
                    return;
                } else {
                    JSONArray urls = param.getJSONArray("urls");
                    List<String> paload = new ArrayList();
                    for(Object url: urls) {
                        paload.add(url.toString());
                    }
                    String md5 = param.getString("md5");
                    Map<String, Object> paramsx = new HashMap<>();
                    paramsx.put("urls", paload);
                    paramsx.put("md5", md5);
                    // The name ends in _high so that getHighModelFile and deleteHighModel can find
                    // the file later by that suffix. For example, md5 abc gives abc_high.
                    paramsx.put("fileName", md5 + "_high");
                    File modelFile = ModelDownloader.getHighModelFile(context);
                    if(modelFile != null) {
                        String readFileText = CodecUtils.readFileText(modelFile.getAbsolutePath());
                        // The existing high model is kept only when the value
                        // CodecUtils.readFileText returns for it equals md5. Otherwise every _high
                        // file is removed before the new download starts.
                        if(!md5.equals(readFileText)) {
                            ModelDownloader.deleteHighModel(context);
                            ModelDownloader.startDownloadAsync(context, "RAW", forceCheck, paramsx, dcb);
                            return;
                        }
                        dcb.onSuccess("SUCCESS");
                        return;
                    }
                    ModelDownloader.startDownloadAsync(context, "RAW", forceCheck, paramsx, dcb);
                    return;
                }
            } catch(Throwable thr) {
                RecordService.getInstance().recordException(thr);
                dcb.onSuccess("SUCCESS");
                return;
            }
        }
        modelType[0] = "RAW";
        dcb.onSuccess("SUCCESS");
    }

    public static boolean hasFaceModelFile(Context context) {
        return ModelDownloader.getFaceModelFile(context) != null;
    }

    public static boolean hasQualityModelFile(Context context) {
        return ModelDownloader.getQualityModelFile(context) != null;
    }

    /**
     * A bundled asset counts as present, so prepareModels starts no download for that model.
     */
    public static boolean hasBundledFaceModel(Context context) {
        return ModelDownloader.hasAsset(context, "toyger.face.dat");
    }

    public static boolean hasBundledQualityModel(Context context) {
        return ModelDownloader.hasAsset(context, "toyger.quality.dat");
    }

    public static void deleteModels(Context context, String filter) {
        String modelDir = ModelDownloader.getModelDir(context);
        if(!TextUtils.isEmpty(modelDir)) {
            FileUtils.deleteFilesMatching(new File(modelDir), filter, null);
        }
    }

    public static void deleteHighModel(Context context) {
        String modelDir = ModelDownloader.getModelDir(context);
        if(!TextUtils.isEmpty(modelDir)) {
            FileUtils.deleteFilesMatching(new File(modelDir), null, "_high");
        }
    }

    /**
     * Forwards to startModelDownload; startDownloadAsync calls this on the control thread.
     */
    public static void requestModel(Context context, String type, boolean forceCheck, Map<String, Object> params, APICallback<String> callback) {
        startModelDownload(context, type, forceCheck, params, callback);
    }

    public static void dispatchSuccess(String modelType) {
        notifySuccess(modelType);
    }

    /**
     * Takes the whole callback list out under the lock and calls it outside the lock. A callback
     * that requests the same type again therefore starts a new download rather than joining the
     * finished one. Types with no waiters do nothing.
     */
    public static void notifySuccess(String modelType) {
        if (modelType != null) {
            List<APICallback<String>> callList;
            synchronized (ModelDownloader.class) {
                callList = pendingCallbacks.remove(modelType);
            }
            if(callList != null) {
                for(APICallback<String> call: callList) {
                    call.onSuccess("SUCCESS");
                }
            }
        }
    }

    public static void dispatchError(String modelType, String source, String stack, String error) {
        notifyError(modelType, source, stack, error);
    }

    /**
     * Argument positions are kept end to end. ModelFetcher's onError(name, errors, exStack)
     * arrives here as source, stack, error and leaves as onError(source, stack, error), which is
     * onError(name, errors, exStack) again. A null type is only logged, and any waiters stay
     * registered.
     */
    public static void notifyError(String modelType, String source, String stack, String error) {
        if(modelType == null) {
            RecordService.getInstance().recordEvent(2, "modelDownload", "msg", "type is null");
            return;
        }
        List<APICallback<String>> callList;
        synchronized (ModelDownloader.class) {
            callList = pendingCallbacks.remove(modelType);
        }
        if(callList != null) {
            for (APICallback<String> call : callList) {
                call.onError(source, stack, error);
            }
        }
    }

    public static File getFaceModelFile(Context context) {
        return ModelDownloader.findModelFile(context, "fd4ddd72c85fd5fe2913be520df32ed0", false);
    }

    public static File getQualityModelFile(Context context) {
        return ModelDownloader.findModelFile(context, "e047462a83518c799c4082850d19c250", false);
    }

    public static File getHighModelFile(Context context) {
        return ModelDownloader.findModelFile(context, null, true);
    }

    /**
     * The path is <files dir>/dtf/model, and the directory is created on each call if missing.
     * Returns null when the context is null or FileUtils.getFilesDirPath returns null, and every
     * caller here then treats the model as absent.
     */
    public static String getModelDir(Context context) {
        if(context == null) {
            return null;
        } else {
            String filesDirPath = FileUtils.getFilesDirPath(context);
            if(filesDirPath != null) {
                String dir = filesDirPath + File.separator + "dtf" + File.separator + "model";
                FileUtils.createDirectory(new File(dir));
                return dir;
            } else {
                return null;
            }
        }
    }

    /**
     * openFd throws both for a missing asset and for one stored compressed in the APK, and both
     * cases are reported as absent. If close throws after a successful open, found is already
     * true.
     */
    public static boolean hasAsset(Context context, String sourcePath) {
        boolean found = false;
        try {
            AssetFileDescriptor afd = context.getAssets().openFd(sourcePath);
            if(afd != null) {
                found = true;
                afd.close();
            }
        } catch(Throwable thr) {
            // missing asset or failed close: keep the current result
        }
        return found;
    }

    /**
     * With findCache set, only names ending in _high are checked, and an empty md5 returns the
     * first such file in listFiles order, which is unspecified. Otherwise each file's
     * CodecUtils.readFileText value is compared with md5 and the first match wins. A null md5
     * without findCache returns null at once.
     */
    public static File findModelFile(Context context, String md5, boolean findCache) {
        String modelDir = ModelDownloader.getModelDir(context);
        if(!TextUtils.isEmpty(modelDir) && (md5 != null || findCache)) {
            File[] files = new File(modelDir).listFiles();
            if(files != null && files.length > 0) {
                for(File file: files) {
                    if(findCache?file.getName().endsWith("_high"):true) {
                        if (TextUtils.isEmpty(md5)) {
                            return file;
                        }
                        if (md5.equals(CodecUtils.readFileText(file.getAbsolutePath()))) {
                            return file;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Static synchronized, so it shares the ModelDownloader.class lock with the notify methods.
     * The existing-entry check and the registration are therefore atomic with respect to their
     * removal of the entry. An unknown type is logged and its callback is never called; a type
     * already downloading only gains the callback.
     */
    public static synchronized void startModelDownload(Context context, String type, boolean needAutoUpdate, Map<String, Object> params, final APICallback<String> callback) {
        if (!"FACE".equals(type) && !"RAW".equals(type) && !"QUALITY".equals(type)) {
            RecordService.getInstance().recordEvent(2, "modelDownload", "type", type == null?"NULL":type);
            return;
        } else if(pendingCallbacks.get(type) != null) {
            if(callback != null) {
                pendingCallbacks.get(type).add(callback);
            }
            return;
        } else {
            CopyOnWriteArrayList<APICallback<String>> whenDone = new CopyOnWriteArrayList();
            if(callback != null) {
                whenDone.add(callback);
            }
            pendingCallbacks.put(type, whenDone);
            List<String> url;
            String downloadMd5;
            String modelFileName;
            ArrayList<String> pendingUrls;
            switch (type) {
                case "RAW":
                    // RAW takes its URL list, md5 and fileName only from params, as prepareModels
                    // builds them; with null params all three are null.
                    List<String> urls = params != null ? ((List<String>) params.get("urls")) : null;
                    downloadMd5 = params != null ? ((String) params.get("md5")) : null;
                    modelFileName = params != null ? ((String) params.get("fileName")) : null;
                    ModelFetcher highModel = new ModelFetcher(downloadMd5, modelFileName);
                    highModel.download(context, urls, needAutoUpdate, new APICallback<String>() {
                        public void onSuccess(String source) {
                            dispatchSuccess("RAW");
                        }

                        public void onError(String name, String errors, String exStack) {
                            dispatchError("RAW", name, errors, exStack);
                        }
                    });
                    return;
                case "QUALITY":
                    pendingUrls = new ArrayList<>();
                    url = null;
                    if (params != null) {
                        // Caller URLs go first in the list, and the three fixed URLs are added
                        // after them.
                        url = ((List<String>) params.get("e047462a83518c799c4082850d19c250"));
                    }
                    if("QUALITY".equals(type)) {
                        if(url != null) {
                            pendingUrls.addAll(url);
                        }
                        pendingUrls.add("https://cdn.example/npm/dtfconfig/1.0.2/lib/toyger.quality.android.wasm");
                        pendingUrls.add("https://static.example/64ce83c2-97db-4024-9af3-ef6ffee08f52.png");
                        pendingUrls.add("https://storage.example/model/toyger.quality.2.2.7.android.dat");
                    }
                    // The second constructor argument is null here, unlike RAW, which passes its
                    // _high file name.
                    ModelFetcher additionModel = new ModelFetcher("e047462a83518c799c4082850d19c250", null);
                    additionModel.download(context, pendingUrls, needAutoUpdate, new APICallback<String>() {
                        public void onSuccess(String source) {
                            dispatchSuccess("QUALITY");
                        }

                        public void onError(String name, String errors, String exStack) {
                            dispatchError("QUALITY", name, errors, exStack);
                        }
                    });
                    return;
                case "FACE":
                    List<String> urls3 = null;
                    if(params != null) {
                        urls3 = ((List<String>) params.get("fd4ddd72c85fd5fe2913be520df32ed0"));
                    }
                    ArrayList<String> pendingUrls3 = new ArrayList<>();
                    if("FACE".equals(type)) {
                        if(urls3 != null) {
                            pendingUrls3.addAll(urls3);
                        }
                        pendingUrls3.add("https://cdn.example/npm/dtfconfig/1.0.1/lib/toyger.face.android.wasm");
                        pendingUrls3.add("https://static.example/7504f3f0-aca8-4636-b486-e396559d3efb.png");
                        pendingUrls3.add("https://storage.example/model/toyger.face.dat");
                    }
                    ModelFetcher mainModel = new ModelFetcher("fd4ddd72c85fd5fe2913be520df32ed0", null);
                    // Each fetcher callback dispatches by its own type, which answers and clears
                    // every callback waiting on that type.
                    mainModel.download(context, pendingUrls3, needAutoUpdate, new APICallback<String>() {
                        public void onSuccess(String source) {
                            dispatchSuccess("FACE");
                        }

                        public void onError(String name, String errors, String exStack) {
                            dispatchError("FACE", name, errors, exStack);
                        }
                    });
            }
        }
    }

    /**
     * Posts the request to TaskScheduler's control thread and returns at once, so the registration
     * in pendingCallbacks happens there rather than on the calling thread.
     */
    public static void startDownloadAsync(final Context context, final String type, final boolean needAutoUpdate, final Map<String, Object> params, final APICallback<String> callback) {
        TaskScheduler.runOnControlThread(new Runnable() {
            public void run() {
                ModelDownloader.requestModel(context, type, needAutoUpdate, params, callback);
            }
        });
    }
}
