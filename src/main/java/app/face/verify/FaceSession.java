/*
 * Holds the state of one face verification run in a process-wide singleton: caller-supplied
 * callbacks, fragment classes, tokens and flags, plus the server Protocol, whose nested client
 * config many getters read with a null check at each level. setProtocol stores that config, drops
 * the cached OSS expiry, and pushes a token and a simple-flags switch into static toyger state.
 * Derived getters (expiry, liveness mode, minimum capture frames) therefore only give config-based
 * answers after it has run. sendErrorCode logs, flushes and hands the final code to the result
 * callback on the main thread. reset clears callbacks, listeners and cached values so the same
 * singleton can serve the next run.
 */
package app.face.verify;

import app.apdid.ApdidClient;
import app.face.core.AppContextProvider;
import app.face.core.ListenerHolder;
import app.storage.ErrorConfigLoader;
import app.storage.ModelDownloader;
import app.storage.RequestIdGenerator;
import app.storage.StreamUtils;
import app.task.TaskRunner;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.alipay.zoloz.toyger.blob.FaceDataFrameInfo;
import com.veldavan.face.api.IDTFragment;
import com.veldavan.face.api.IDTLoadingFragment;
import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.AndroidDocConfig;
import com.veldavan.face.config.Coll;
import com.veldavan.face.config.CustomUIConfig;
import com.veldavan.face.config.NavigatePage;
import com.veldavan.face.config.OSSConfig;
import com.veldavan.face.config.Protocol;
import com.veldavan.face.config.ProtocolContent;
import com.veldavan.face.config.SDKAction;
import com.veldavan.face.config.SceneEnv;
import com.veldavan.face.config.SolutionConfig;
import com.veldavan.face.config.WishConfig;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.model.NetworkEnv;
import com.veldavan.face.utils.ClientConfigUtil;
import com.veldavan.face.verify.IFlowCheck;
import com.veldavan.face.verify.IOcrResultCallback;
import com.veldavan.face.verify.IVerifyResultCallBack;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fields are public as well as exposed through accessors, so any code writing them directly
 * bypasses the setters' guards, such as the positive-only limits and the application-context
 * conversion.
 */
public class FaceSession {

    public String tokenString;
    public String bizType;
    public String verifyInfoJson;
    public String apdidResult;
    public String apdidSeed;
    public Context appContext;
    public WeakReference<Context> contextRef;
    public OSSConfig ossConfig;
    public NetworkEnv networkEnv;
    public Protocol protocol;
    public List<byte[]> imageFrames;
    public IDTUIListener uiListener;
    public IVerifyResultCallBack resultCallback;
    public JSONObject extraParams;
    public Class customClass;
    public String bucketName;
    public WishConfig wishConfig;
    public CustomUIConfig customUiConfig;

    /**
     * volatile is required for the double-checked locking in getInstance, so another thread can
     * never observe a partly constructed session.
     */
    public static volatile FaceSession sInstance;
    public Class<? extends IDTFragment> verifyFragmentClass;
    public Class<? extends IDTFragment> resultFragmentClass;
    public Class<? extends IDTLoadingFragment> loadingFragmentClass;
    public Class<? extends IDTFragment> secondaryFragmentClass;

    public String transactionId;
    public boolean cloudEnabled;
    public String bizCode;
    public boolean finished = false;
    /**
     * Default used until setCaptureFrames receives a positive value; retryLimit below follows the
     * same rule through setRetryLimit.
     */
    public int captureFrames = 20;
    public int retryLimit = 20;
    public boolean sdkEnabled = true;
    /**
     * Guards the one-time Z1045 report in getAppContext. reset does not clear it, so the report
     * fires at most once while this flag stays set.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);
    public boolean simulateMode = false;
    public boolean combinedLiveness = false;
    public Map<String, String> customParams = new HashMap<>();
    public boolean guideEnabled;
    /**
     * -1 means not yet computed; isNearFarLiveness caches 1 or 0 here, and reset restores -1.
     */
    public int livenessMode = -1;
    public String reserveParam = "";
    /**
     * -1 means not yet computed; once set, the value is in seconds, as computed in
     * getOssExpireTime.
     */
    public long ossExpireTime = -1L;
    /**
     * Generated when the session is created and generated again on every reset, so each run gets
     * its own id.
     */
    public String requestId = RequestIdGenerator.generate();
    public String sceneId;
    public boolean ocrEnabled;
    public IOcrResultCallback ocrCallback;
    public IFlowCheck flowChecker;
    public ListenerHolder uiListenerHolder = new ListenerHolder();


    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both saw null from creating two sessions.
     */
    public static FaceSession getInstance() {
        if (sInstance == null) {
            synchronized (FaceSession.class) {
                if (sInstance == null) {
                    sInstance = new FaceSession();
                }
            }
        }
        return sInstance;
    }

    public FaceSession setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public ProtocolContent getProtocolContent() {
        if (protocol != null) {
            return protocol.protocolContent;
        } else {
            return null;
        }
    }

    public boolean isCloudEnabled() {
        return cloudEnabled;
    }

    public void setCloudEnabled(boolean cloudEnabled) {
        this.cloudEnabled = cloudEnabled;
    }

    public void setUiListener(IDTUIListener uiListener) {
        this.uiListener = uiListener;
    }

    /**
     * Runs fillApdidToken first, so for EKYC the returned JSON carries a freshly written
     * apdidToken field; for other biz types the stored JSON is returned unchanged.
     */
    public String getVerifyInfo() {
        fillApdidToken();
        return verifyInfoJson;
    }

    public void setGuideEnabled(boolean guideEnabled) {
        this.guideEnabled = guideEnabled;
    }

    public AndroidDocConfig getDocConfig() {
        if (protocol != null && protocol.protocolContent != null) {
            return protocol.protocolContent.docConfig;
        } else {
            return null;
        }
    }

    public void setVerifyFragmentClass(Class<? extends IDTFragment> verifyFragmentClass) {
        this.verifyFragmentClass = verifyFragmentClass;
    }

    public boolean isNfcDocument() {
        if (protocol != null && protocol.protocolContent != null && protocol.protocolContent.docConfig != null && protocol.protocolContent.docConfig.getColl() != null) {
            return "NFC".equals(protocol.protocolContent.docConfig.getColl().opType);
        } else {
            return false;
        }
    }

    public String getBucketName() {
        return bucketName;
    }

    /**
     * Returns "" without touching anything unless bizType is exactly "EKYC". Otherwise it fetches
     * a token for apdidSeed and rewrites verifyInfoJson with an apdidToken key, overwriting any
     * earlier value. The rewrite happens only when that JSON is non-empty, but the token is
     * returned either way.
     */
    public String fillApdidToken() {
        if (!isEkyc()) {
            return "";
        }
        String apdidToken = ApdidClient.getToken(apdidSeed);
        if (!TextUtils.isEmpty(verifyInfoJson)) {
            JSONObject jsonObject = JSON.parseObject(verifyInfoJson);
            jsonObject.put("apdidToken", apdidToken);
            verifyInfoJson = jsonObject.toJSONString();
        }
        return apdidToken;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Only the first non-null context is kept, and it is stored as its application context. Later
     * calls are ignored, so an Activity passed in is not retained here.
     */
    public FaceSession setAppContext(final Context appContext) {
        if (this.appContext == null && appContext != null) {
            this.appContext = appContext.getApplicationContext();
        }
        return this;
    }

    public FaceSession setOcrCallback(IOcrResultCallback callback) {
        this.ocrCallback = callback;
        return this;
    }

    public boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public boolean isSimulateOrCombined() {
        return simulateMode || isCombinedLiveness();
    }

    public NetworkEnv getNetworkEnv() {
        return networkEnv;
    }

    public void setApdidSeed(final String token) {
        apdidSeed = token;
    }

    /**
     * An OSS config given through setOssConfig takes precedence. Otherwise the protocol's
     * dtOSSConfig is used, and its bucket name is copied into bucketName so getBucketName matches
     * the returned config. Returns null when neither exists.
     */
    public OSSConfig getOssConfigOrDefault() {
        if (ossConfig != null) {
            return ossConfig;
        } else {
            OSSConfig dtOssConfig = getDtOssConfig();
            if (dtOssConfig != null) {
                bucketName = dtOssConfig.BucketName;
            }
            return dtOssConfig;
        }
    }

    public void setResultFragmentClass(Class<? extends IDTFragment> resultFragmentClass) {
        this.resultFragmentClass = resultFragmentClass;
    }

    public boolean isSimulateMode() {
        return simulateMode;
    }

    public Class<? extends IDTFragment> getResultFragmentClass() {
        return resultFragmentClass;
    }

    /**
     * Runs on a background task, and apdidSeed is read when the task runs, not when it is
     * scheduled. A null or empty result keeps the previous apdidResult, so getApdidToken may
     * return an old value or null until the task completes.
     */
    public void fetchApdidToken() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                String apdidResult = ApdidClient.fetchToken(apdidSeed);
                if (apdidResult != null && !apdidResult.isEmpty()) {
                    FaceSession.this.apdidResult = apdidResult;
                }
            }
        });
    }

    public void setOssConfig(OSSConfig ossConfig) {
        // bucketName is taken from the new config, keeping getBucketName in step with
        // getOssConfig.
        this.bucketName = ossConfig.BucketName;
        this.ossConfig = ossConfig;
    }

    public IDTUIListener getUiListener() {
        return uiListener;
    }

    /**
     * Lookup order: first a custom message set through putCustomParam, then the asset file keyed
     * by the code, then by the code plus "-Android". The asset file is read on every call.
     * Example: "VerifyError|X1" is looked up as "X1", and an asset entry "X1" yields its text
     * followed by X1 in brackets. If nothing matches, or reading or parsing throws, the event is
     * logged and the custom value (possibly null) is returned.
     */
    public String getErrorMessage(String errorCode) {
        // String.replace removes every occurrence of the prefix, not just the leading one.
        if (errorCode.startsWith("VerifyError|")) {
            errorCode = errorCode.replace("VerifyError|", "");
        }
        String message = FaceSession.getInstance().getCustomParam(errorCode);
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        try {
            AssetManager assets = appContext.getResources().getAssets();
            String defaultErrorConfig = StreamUtils.readString(assets.open("dtf_code_config.json"));
            JSONObject jsonObject = JSON.parseObject(defaultErrorConfig);
            if (jsonObject.containsKey(errorCode)) {
                message = jsonObject.getString(errorCode) + "（" + errorCode + ")";
            } else if (jsonObject.containsKey(errorCode + "-Android")) {
                message = jsonObject.getString(errorCode + "-Android") + "（" + errorCode + ")";
            } else {
                RecordService.getInstance().recordEvent(4, "errConfigParseError", "msg", errorCode + "'s reason is not exist.");
            }
        } catch (Throwable throwable) {
            RecordService.getInstance().recordEvent(4, "errConfigParseError", "msg", RecordService.getStackTraceString(throwable));
        }
        return message;
    }

    public void setNetworkEnv(NetworkEnv networkEnv) {
        this.networkEnv = networkEnv;
    }

    public Class getCustomClass() {
        return customClass;
    }

    public boolean isGuideEnabled() {
        return this.guideEnabled;
    }

    public void setWishConfig(WishConfig wishConfig) {
        // The ErrorConfigLoader cache is cleared only for a non-null config; passing null keeps
        // whatever is cached.
        if (wishConfig != null) {
            ErrorConfigLoader.clearCache();
        }
        this.wishConfig = wishConfig;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    /**
     * Detection is turned off only when the client config has simpleFlags containing an "enable"
     * key whose value is false. A missing config, missing flags, a missing key or true all turn it
     * on. setProtocol calls this each time the protocol changes.
     */
    public void applySimpleFlags() {
        AndroidClientConfig clientConfig = getClientConfig();
        if (clientConfig == null) {
            SgomInfoManager.setSimpleFlagsDetect(true);
        } else {
            JSONObject jSONObject = clientConfig.getSimpleFlags();
            if (jSONObject != null && jSONObject.containsKey("enable")) {
                boolean parameterAsBoolean = jSONObject.getBooleanValue("enable");
                if (!parameterAsBoolean) {
                    SgomInfoManager.setSimpleFlagsDetect(false);
                    return;
                }
            }
            SgomInfoManager.setSimpleFlagsDetect(true);
        }
    }

    /**
     * Falls back to "0" when there is no config, no suitable map or no suitableType key; a key
     * mapped to null returns null.
     */
    public String getSuitableType() {
        AndroidClientConfig clientConfig = getClientConfig();
        if (clientConfig == null || clientConfig.suitable == null || !clientConfig.suitable.containsKey("suitableType")) {
            return "0";
        } else {
            return clientConfig.suitable.get("suitableType");
        }
    }

    public AndroidClientConfig getClientConfig() {
        if (protocol != null && protocol.protocolContent != null) {
            return protocol.protocolContent.androidClientConfig;
        } else {
            return null;
        }
    }

    public WishConfig getWishConfig() {
        return wishConfig;
    }

    public void setTransactionId(final String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Returns null when no context was set, after reset cleared the reference, or once the context
     * has been garbage collected.
     */
    public Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    /**
     * A certify id counts as expired only when it is non-empty and differs from apdidSeed,
     * ignoring case. Example: seed "abc" with id "ABC" is not expired. An expired id is logged
     * together with phase, cost and message, where an empty message becomes "NULL".
     */
    public boolean reportExpired(final String packageData, final String phase, final long expiredTime, final String text) {
        boolean isCertifyIdExpired = false;
        if (!TextUtils.isEmpty(packageData) && !packageData.equalsIgnoreCase(this.getApdidSeedValue())) {
            isCertifyIdExpired = true;
            RecordService.getInstance().recordEvent(4, "expiredCertification", "certifyId", packageData, "actionName", phase, "cost", String.valueOf(expiredTime), "errMsg", TextUtils.isEmpty(text) ? "NULL" : text);
        }
        return isCertifyIdExpired;
    }

    public String getApdidSeedValue() {
        return apdidSeed;
    }

    public boolean gotoNextFlow(final Context context, final String s, final String s2, final Map<String, Object> map) {
        // Returns false when no flow checker has been set.
        return flowChecker != null && flowChecker.gotoNextFlow(context, s, s2, map);
    }

    public void setContext(Context context) {
        // Only the old reference object is cleared; the context it pointed to is not affected.
        if (contextRef != null) {
            contextRef.clear();
        }
        contextRef = new WeakReference<>(context);
    }

    public boolean isFinished() {
        return finished;
    }

    public FaceSession setResultCallback(IVerifyResultCallBack callBack) {
        resultCallback = callBack;
        return this;
    }

    /**
     * True if any SDK action in the client config is named "ocr" in any letter case, for example
     * "OCR"; false without a config or actions.
     */
    public boolean hasOcrAction() {
        AndroidClientConfig clientConfig = getClientConfig();
        if (clientConfig == null) {
            return false;
        }
        ArrayList<SDKAction> actions = clientConfig.getSdkActionList();
        if (actions == null || actions.size() <= 0) {
            return false;
        }
        for (SDKAction action : actions) {
            if ("ocr".equalsIgnoreCase(action.actionName)) {
                return true;
            }
        }
        return false;
    }

    public String getApdidToken() {
        return apdidResult;
    }

    public boolean isOcrEnabled() {
        return ocrEnabled;
    }

    public void setReserveParam(String reserveParam) {
        this.reserveParam = reserveParam;
    }

    public FaceSession setLoadingFragmentClass(Class<? extends IDTLoadingFragment> faceIdPrepareFragmentClass) {
        this.loadingFragmentClass = faceIdPrepareFragmentClass;
        return this;
    }

    /**
     * Returns the cached value if present. Otherwise it converts sceneEnv.sysTime from
     * milliseconds to seconds and adds 900. Example: "5000000" gives 5000 + 900 = 5900. A zero
     * time or a parse failure is logged and leaves -1, so the next call tries again.
     */
    public long getOssExpireTime() {
        if (ossExpireTime != -1L) {
            return ossExpireTime;
        }
        AndroidClientConfig clientConfig = getClientConfig();
        if (clientConfig != null) {
            SceneEnv sceneEnv = clientConfig.getSceneEnv();
            if (sceneEnv != null) {
                try {
                    long parseLong = Long.parseLong(sceneEnv.sysTime);
                    if (parseLong != 0L) {
                        this.ossExpireTime = (parseLong / 1000) + 15 * 60; //15分钟过期
                    } else {
                        RecordService.getInstance().recordEvent(3, "ossExpiresException", "errMsg", "sysTime is null");
                    }
                } catch (Throwable th) {
                    RecordService.getInstance().recordEvent(3, "ossExpiresException", "errMsg", RecordService.getStackTraceString(th));
                }
            }
        }
        return ossExpireTime;
    }

    /**
     * Returns the ListenerHolder created with the session. This is separate from the uiListener
     * set through setUiListener and is not replaced by reset.
     */
    public IDTUIListener getUiListenerHolder() {
        return uiListenerHolder;
    }

    public void setSdkEnabled(boolean sdkEnabled) {
        this.sdkEnabled = sdkEnabled;
    }

    public String getTokenString() {
        return tokenString;
    }

    public void setSimulateMode(boolean enableSimulate) {
        this.simulateMode = enableSimulate;
    }

    public FaceSession setFlowChecker(IFlowCheck flowChecker) {
        this.flowChecker = flowChecker;
        return this;
    }

    public void setTokenString(String packageName) {
        this.tokenString = packageName;
    }

    public JSONObject getExtraParams() {
        return extraParams;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public Class<? extends IDTFragment> getVerifyFragmentClass() {
        return this.verifyFragmentClass;
    }

    public String getCustomParam(String errorCode) {
        // Null when no custom entry exists for the key.
        return customParams.get(errorCode);
    }

    public OSSConfig getDtOssConfig() {
        if (protocol != null && protocol.protocolContent != null) {
            return protocol.protocolContent.dtOSSConfig;
        } else {
            return null;
        }
    }

    public String getSceneId() {
        return sceneId;
    }

    public boolean isUi993() {
        AndroidClientConfig androidClientConfig = getClientConfig();
        // True only when the client config's ui value is 993; false without a config.
        return androidClientConfig != null && androidClientConfig.getUi() == 993;
    }

    public FaceSession setVerifyInfoJson(final String verifyInfoJson) {
        this.verifyInfoJson = verifyInfoJson;
        return this;
    }

    public String getBizCode() {
        return bizCode;
    }

    /**
     * The expiry cache is cleared first, so getOssExpireTime recomputes from the new sysTime. The
     * static token prefers the Android client config token when it is non-empty, otherwise
     * protocolContent.token, even if that is null. A null protocol or content leaves the static
     * token as it was, and applySimpleFlags then enables detection.
     */
    public void setProtocol(final Protocol protocol) {
        this.ossExpireTime = -1L;
        this.protocol = protocol;
        if (this.protocol != null && this.protocol.protocolContent != null) {
            if (this.protocol.protocolContent.androidClientConfig != null && !TextUtils.isEmpty(this.protocol.protocolContent.androidClientConfig.token)) {
                FaceDataFrameInfo.info_cache = this.protocol.protocolContent.androidClientConfig.token;
            } else {
                FaceDataFrameInfo.info_cache = this.protocol.protocolContent.token;
            }
        }
        applySimpleFlags();
    }

    public void setCaptureFrames(int captureFrames) {
        // Zero or negative values are ignored and the previous count is kept.
        if (captureFrames > 0) {
            this.captureFrames = captureFrames;
        }
    }

    /**
     * Uses the config's capture frame limit with a floor of 10: a limit of 6 gives 10, and 25
     * gives 25. A missing, zero or negative limit gives 30. This does not depend on the
     * captureFrames field.
     */
    public int getMinCaptureFrames() {
        AndroidClientConfig clientConfig = getClientConfig();
        if (clientConfig != null) {
            Coll coll = clientConfig.getColl();
            if (coll != null) {
                int captureFrameLimit = coll.getCaptureFrameLimit();
                if (captureFrameLimit > 0) {
                    return Math.max(captureFrameLimit, 10);
                }
            }
        }
        return 30;
    }

    public boolean isEkyc() {
        return "EKYC".equals(bizType);
    }

    /**
     * Fields not touched here, such as protocol, ossConfig, appContext, transactionId,
     * verifyInfoJson, simulateMode, cloudEnabled and the result and secondary fragment classes,
     * carry over into the next run.
     */
    public void reset() {
        flowChecker = null;
        ocrCallback = null;
        imageFrames = null;
        resultCallback = null;
        uiListener = null;
        customUiConfig = null;
        requestId = RequestIdGenerator.generate();
        extraParams = null;
        loadingFragmentClass = null;
        verifyFragmentClass = null;
        wishConfig = null;
        ErrorConfigLoader.clearCache();
        customParams.clear();
        // Any throwable from clearing is swallowed so that the remaining fields are still reset.
        try {
            if (contextRef != null) {
                contextRef.clear();
            }
        } catch (Throwable throwable) {
        }
        ClientConfigUtil.liII();
        combinedLiveness = false;
        finished = false;
        // Set to "" rather than null, so reportExpired compares later ids against an empty seed.
        apdidSeed = "";
        livenessMode = -1;
        ossExpireTime = -1L;
        tokenString = null;
    }

    public void setBizCode(final String bizCode) {
        this.bizCode = bizCode;
    }

    /**
     * Writes into the protocol's own suitable map, so getSuitableType returns the new value
     * afterwards; without a config, nothing happens.
     */
    public void setSuitableType(String suitableType) {
        AndroidClientConfig clientConfig = getClientConfig();
        if (clientConfig != null) {
            clientConfig.suitable.put("suitableType", suitableType);
        }
    }

    /**
     * When no context was set, it is taken from AppContextProvider. The first time this fallback
     * runs, Z1045 is sent through sendErrorCode, which can end the run through the result
     * callback. The code is sent even if the provider supplied a context.
     */
    public Context getAppContext() {
        if (appContext == null) {
            setAppContext(AppContextProvider.getInstance().getContext());
            if (!initialized.getAndSet(true)) {
                sendErrorCode("Z1045", null);
            }
        }
        return appContext;
    }

    public String getReserveParam() {
        return reserveParam;
    }

    /**
     * The solution config's navigation page is preferred; the Android client config's page is used
     * only when that one is null. Returns null without a protocol.
     */
    public NavigatePage getNavigatePage() {
        if (protocol != null && protocol.protocolContent != null) {
            SolutionConfig solutionConfig = protocol.protocolContent.solutionConfig;
            NavigatePage navigatePage = null;
            if (solutionConfig != null) {
                navigatePage = solutionConfig.navi;
            }
            if (navigatePage == null) {
                AndroidClientConfig androidClientConfig = protocol.protocolContent.androidClientConfig;
                if (androidClientConfig != null) {
                    return androidClientConfig.getNavi();
                }
            }
            return navigatePage;
        } else {
            return null;
        }
    }

    public void setOcrEnabled(boolean ocrEnabled) {
        this.ocrEnabled = ocrEnabled;
    }

    public Class<? extends IDTFragment> getSecondaryFragmentClass() {
        return secondaryFragmentClass;
    }

    /**
     * For Z1040, downloaded models are cleaned first. The event is then recorded and, when file
     * logging is off, flushed at once. A posted delivery reads resultCallback only when it runs,
     * so a reset in between drops the result. On the main thread the callback is read once into a
     * local.
     */
    public void sendErrorCode(final String errCode, final String msg) {
        if ("Z1040".equals(errCode)) {
            ModelDownloader.cleanModels(FaceSession.getInstance().getAppContext());
        }
        RecordService.getInstance().recordEvent(2, "sendErrorCode", "errCode", errCode);
        if (!RecordService.NEED_FILE_LOG) {
            RecordService.getInstance().flush(true);
        }
        // the result callback is always invoked on the main thread
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (resultCallback != null) {
                        resultCallback.sendResAndExit(errCode, msg);
                    }
                }
            });
        } else {
            final IVerifyResultCallBack resultCallBack = this.resultCallback;
            if (resultCallBack != null) {
                resultCallBack.sendResAndExit(errCode, msg);
            }
        }

    }

    public int getCaptureFrames() {
        return captureFrames;
    }

    public void setSecondaryFragmentClass(Class<? extends IDTFragment> verifyFragmentClass) {
        this.secondaryFragmentClass = verifyFragmentClass;
    }

    public OSSConfig getOssConfig() {
        return ossConfig;
    }

    public AndroidDocConfig getAndroidDocConfig() {
        if (protocol != null && protocol.protocolContent != null) {
            AndroidDocConfig androidDocConfig = protocol.protocolContent.docConfig;
            if (androidDocConfig != null) {
                return androidDocConfig;
            }
        }
        return null;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public FaceSession setCombinedLiveness(final boolean combinedLiveness) {
        this.combinedLiveness = combinedLiveness;
        return this;
    }

    public boolean reportExpiredDefault(final String certifyId, final String phase, final long expiredTime) {
        // Passes a null message, so an expired id is logged with "NULL" as its message.
        return this.reportExpired(certifyId, phase, expiredTime, null);
    }

    public boolean isCombinedLiveness() {
        return combinedLiveness;
    }

    /**
     * The loaded config replaces customUiConfig only when valid, otherwise the previous one is
     * kept. Its error message is returned in both cases.
     */
    public String handleErrorConfig(int errorConfigPageIndex, String sourceName) {
        CustomUIConfig customUiConfig = ErrorConfigLoader.loadCustomUiConfig(errorConfigPageIndex, sourceName);
        if (customUiConfig.isValid()) {
            this.customUiConfig = customUiConfig;
        }
        return customUiConfig.getErrMsg();
    }

    public Class<? extends IDTLoadingFragment> getLoadingFragmentClass() {
        return loadingFragmentClass;
    }

    public IOcrResultCallback getOcrCallback() {
        return this.ocrCallback;
    }

    public void setRetryLimit(int limit) {
        if (limit > 0) {
            this.retryLimit = limit;
        }
    }

    /**
     * The target object is created on first use; putAll overwrites existing keys of the same name
     * with the new values.
     */
    public void mergeExtraParams(JSONObject extraParam) {
        if (this.extraParams == null) {
            extraParams = new JSONObject();
        }
        this.extraParams.putAll(extraParam);
    }

    public void putCustomParam(String key, String value) {
        // Null keys are dropped. Null or empty values are stored, and getErrorMessage then treats
        // them as having no custom message.
        if (key != null) {
            this.customParams.put(key, value);
        }
    }

    public String getRequestId() {
        // Regenerates the id if setRequestId stored null.
        if (requestId == null) {
            requestId = RequestIdGenerator.generate();
        }
        return requestId;
    }

    /**
     * Looks only at a config given through setOssConfig, not at the protocol's fallback config.
     */
    public boolean isOssUseAsPossible() {
        if (this.ossConfig != null) {
            return this.ossConfig.useOSSAsPossible;
        }
        return false;
    }

    public void setCustomClass(Class customClass1) {
        this.customClass = customClass1;
    }

    /**
     * Returns the cached mode if set. Otherwise the mode becomes 1 when the algorithm's
     * "liveness_combination" array contains "NearFarLiveness", and 0 otherwise. Without a client
     * config or algorithm object it stays -1 and returns false, so a later call with a protocol
     * recomputes it.
     */
    public boolean isNearFarLiveness() {
        if (livenessMode != -1) {
            return livenessMode == 1;
        }
        AndroidClientConfig clientConfig = FaceSession.getInstance().getClientConfig();
        if (clientConfig != null) {
            JSONObject algorithm = clientConfig.getAlgorithm();
            if (algorithm != null) {
                JSONArray livenessCombinations = algorithm.getJSONArray("liveness_combination");
                if (livenessCombinations != null && livenessCombinations.contains("NearFarLiveness")) {
                    livenessMode = 1;
                } else {
                    livenessMode = 0;
                }
            }
        }
        return livenessMode == 1;
    }
}
