/*
 * Drives the camera-based face capture screen: it attaches to a fragment and activity, builds the
 * camera and photinus overlay views, starts FacePresenter scanning, and routes presenter events
 * through uiHandler to update tips, timers, audio prompts and preview images. A countdown bounds
 * each scan attempt; on timeout, pause or back press a message box pauses the verify state and
 * offers retry or exit, with retryCount capped by client config. When a face is completed, the
 * face image, videos and extra media are queued on the OssUploadBatch, a FaceRequest is assembled
 * from the captured VerifyData, and a VerifyTask either uploads it or is parked when another
 * protocol follows. Errors from any thread funnel into sendErrorMessage, may be shown as dialogs,
 * and finish the activity with a code.
 */
package ui;

import app.storage.CodecUtils;
import app.storage.CountdownTimer;
import app.storage.LanguageManager;
import task.TaskRunner;
import app.upload.OssUploadBatch;
import app.upload.VerifyTask;
import face.FacePresenter;
import app.face.verify.FaceSession;
import app.face.verify.FrameHolder;
import face.VerifyCache;
import face.VerifyStage;
import camera.CameraProvider;
import camera.CameraSettings;
import facedetect.FaceRequest;
import validate.LambdaBase;
import oss.OssUploader;
import callback.VerifyCallback;
import apdid.ApdidClient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.veldavan.face.api.IDTFragment;
import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.camera.CameraSurfaceView;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.OSSConfig;
import com.veldavan.face.config.ProtocolContent;
import com.veldavan.face.log.MemoryService;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.model.BisBehavCommon;
import com.veldavan.face.network.model.BisBehavLog;
import com.veldavan.face.network.model.BisBehavTask;
import com.veldavan.face.network.model.BisBehavToken;
import com.veldavan.face.network.model.BisClientInfo;
import com.veldavan.face.network.model.Blob;
import com.veldavan.face.network.model.BlobElem;
import com.veldavan.face.network.model.FaceInfo;
import com.veldavan.face.network.model.Meta;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.network.model.RuntimeInfo;
import com.veldavan.face.network.model.ValidateContent;
import com.veldavan.face.network.model.ValidateData;
import com.veldavan.face.utils.ClientConfigUtil;
import com.veldavan.face.verify.DTFaceFacade;
import com.veldavan.face.verify.R;
import com.veldavan.toyger.base.HandlerThreadPool;
import com.veldavan.toyger.base.algorithm.TGFaceAttr;

import faceverify.AudioDownloadTask;
import faceverify.AudioHelper;
import faceverify.CapturedMedia;
import faceverify.ChameleonCollector;
import faceverify.FaceUtils;
import faceverify.ValidateCallback;
import faceverify.VerifyData;
import faceverify.VerifyPayload;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds all per-screen state in fields shared by fragment callbacks, handler messages and
 * control-thread tasks; most methods dereference fragment and activity without checks, so attach
 * or init must have set them first.
 */
public class FaceVerifyController implements FaceVerifyListener {
    /**
     * Milliseconds a nonzero quality state waits before the handler applies it; because
     * updateQualityState removes any queued 914 message first, only the last state within this
     * window reaches the presenter.
     */
    private static final int QUALITY_MSG_DELAY = 100;

    public Activity activity;
    public IDTFragment fragment;
    public CameraSurfaceView cameraView;
    public IDTFragment.ICloseCallBack closeCallBack;
    public FrameLayout cameraContainer;
    public FrameLayout photinusContainer;
    /**
     * Number of retries taken after timeouts or interruptions; reset to 0 when the presenter
     * initializes, incremented in retryScan, and compared with the configured cap in canRetry.
     */
    public int retryCount = 0;
    public View photinusView;
    /**
     * Starts at -1 so the first updateQualityState call always differs and gets posted; afterwards
     * it holds the last mapped state that was requested.
     */
    public int qualityState = -1;
    /**
     * Created in attach; the indexes chosen in uploadMedia are read back by buildVerifyRequest, so
     * both must use the same batch.
     */
    public OssUploadBatch uploader;
    /**
     * Current liveness action from arg2 of message 904; -1 means none yet. It selects the region
     * key in onFaceRegionChange and the name used for cost timing.
     */
    public int actionCode = -1;
    /**
     * Countdown for the current scan attempt, replaced on every startTimeout; cancel and tick are
     * used to pause and resume it, stop to end it.
     */
    public CountdownTimer frameTimer;
    // 0: scanning, 1: paused, 2: stopped
    public int stage = 0;
    /**
     * Overlay drawn above the camera surface that shows the last captured frame; created hidden in
     * ensureCameraView and revealed by showPreviewImage.
     */
    public ImageView previewImage;
    /**
     * Becomes true once an action other than 0 produces a quality title; while false, action 0
     * shows the photinus title and reportActionCost logs an actionEnd event for it.
     */
    public boolean photinusTipShown = false;
    /**
     * Config map handed to FacePresenter.updateConfig; the faceArea entry from eleRegion stays in
     * it across later region changes.
     */
    public Map<String, Object> extraParams = new HashMap<>();
    /**
     * Toggled by the fragment's elder-audio switch; gates spoken tips in onFaceStateChanged and
     * stopping audio before a dialog appears.
     */
    public boolean audioEnabled = false;
    /**
     * Written by uploadFaceImage on the control thread and read right after in the same task, so
     * onFaceCompleted skips uploadAndFinish once an error has been sent.
     */
    private boolean faceImageError = false;
    /**
     * Detection state that last triggered an audio tip, so a state repeated on every frame does
     * not replay its prompt.
     */
    public int lastStatusCode = -1;
    /**
     * Audio name chosen by updateTip and read later when tipRunnable runs.
     */
    public String tipKey;
    /**
     * Posted by updateTip so that only the newest tip runs; it loads the named audio from bundled
     * assets, from a cached download, or starts a download, and when the audio is already loaded
     * it may play it.
     */
    public final Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            String name = tipKey;
            // 修改使用的音频文件名称 
            AudioHelper.currentAudio = name;
            // The player is created lazily the first time any tip is needed.
            if (AudioHelper.audioPlayer == null) {
                AudioHelper.init();
            }
            // 检查是否已经加载音频到内存，避免重复加载
            if (!AudioHelper.audioIdMap.containsKey(name)) {
                try {
                    Context context = FaceSession.getInstance().getAppContext();
                    // If the package ships any files under dtf/audio/, audio is loaded from assets
                    // with the flag false; otherwise the cache directory is checked and, failing
                    // that, a download is started.
                    String[] names = context.getAssets().list("dtf/audio/");
                    if (names != null && names.length > 0) {
                        AudioHelper.loadAudio("dtf/audio/", name, false);
                    } else {
                        // 检查本地是否有该音频文件，防止重复下载
                        File pcm = new File(context.getCacheDir(), "dtf/face-audio/");
                        // Expected cache file is cacheDir/dtf/face-audio/<name>.mp3, loaded with
                        // the flag true only if it exists and isAudioValid accepts it.
                        File file = new File(pcm.getAbsolutePath() + File.separator + name + ".mp3");
                        if (file.exists() && AudioHelper.isAudioValid(name)) {
                            AudioHelper.loadAudio(pcm.getAbsolutePath(), name, true);
                        } else {
                            // Download URLs come from the client config's suitable map keyed by
                            // audio name; with no config, no map or no entry for this name nothing
                            // is fetched and the tip stays silent this time.
                            Map<String, String> map = new HashMap<>();
                            AndroidClientConfig config = FaceSession.getInstance().getClientConfig();
                            if (config != null) {
                                if (config.suitable != null) {
                                    map = config.suitable;
                                }
                            }
                            // 直接开始下载该音频文件
                            String tip = map.get(name);
                            if (map.size() > 0 && !TextUtils.isEmpty(tip)) {
                                // The download runs on TaskRunner off this thread; this branch
                                // itself plays nothing.
                                TaskRunner.execute(new AudioDownloadTask(name, tip));
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any failure in listing assets or loading audio is recorded and swallowed, so
                    // a missing prompt does not interrupt scanning.
                    RecordService.getInstance().recordException(e);
                }
            } else if (AudioHelper.playedIds.contains(AudioHelper.audioIdMap.get(name))) {
                AudioHelper.playAudio(AudioHelper.audioIdMap.get(name));
            }
        }
    };
    /**
     * Reset on each successful startCamera; onFaceCompleted logs the scan duration measured from
     * it.
     */
    public long verifyStartTime = System.currentTimeMillis();
    /**
     * Instance creation time; reportActionCost measures its total from here and onDestroy logs the
     * screen lifetime from it.
     */
    public long createTime = System.currentTimeMillis();
    /**
     * Reset at the end of every recordActionEnd so each action's cost runs from the previous
     * action boundary.
     */
    public long actionStartTime = 0;
    /**
     * Per-action durations in milliseconds keyed by action name, plus a total entry; once total
     * exists reportActionCost returns early, until retryScan clears the map for a new attempt.
     */
    public final Map<String, Long> actionCosts = new HashMap<>();
    /**
     * Handler bound to the looper of the thread that constructs this object; presenter, timers and
     * sendErrorMessage communicate with the UI only through these what codes.
     */
    public final Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Error result: obj is the code, optionally joined to a message with ~_~ as built
                // by sendErrorMessage.
                case 903:
                    String value = (String) msg.obj;
                    handleVerifyResult(value);
                    break;
                // Face state update: arg1 is the detection state, arg2 the action code, and the
                // data bundle may be null.
                case 904:
                    onFaceStateChanged(msg.arg1, msg.arg2, msg.peekData());
                    break;
                // Reports preview begin with 1, whereas startPreview always reports 0 when it
                // starts the camera.
                case 923:
                    if (fragment != null) {
                        fragment.onCameraPreviewBegin(1);
                    }
                    break;
                // Capture finished; starts the upload sequence.
                case 902:
                    onFaceCompleted();
                    break;
                // Preview width and height arrive as ints in arg1 and arg2 and widen to double for
                // the fragment.
                case 901:
                    onCameraSizeChanged(msg.arg1, msg.arg2);
                    break;
                // Photinus interrupted: the fragment is told and the color overlay is cleared to
                // transparent.
                case 917:
                    fragment.onPhotinusInterrupt();
                    if (photinusView != null) {
                        photinusView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                case 912:
                    // The color value travels in arg1.
                    onPhotinusColorUpdate(msg.arg1);
                    break;
                case 913:
                    // Verification begins: costs are finalized as success, the countdown is
                    // cancelled, a downscaled frame is frozen over the camera, and the photinus
                    // phase is closed before the fragment hears that verification started.
                    reportActionCost(true);
                    if (frameTimer != null) {
                        frameTimer.cancel();
                    }
                    showPreviewImage(true, true);
                    if (FacePresenter.getInstance().isUsePhotinus()) {
                        fragment.onPhotinusEnd();
                    }
                    fragment.onVerifyBegin();
                    break;
                case 911:
                    // Creates the photinus overlay if needed and notifies the fragment.
                    startPhotinus();
                    break;
                case 910:
                    // Starts a new countdown; retryScan sends this so the fresh timer is created
                    // from the handler.
                    startTimeout();
                    break;
                case 914:
                    // Applies a delayed quality state from updateQualityState to the presenter and
                    // to the local field.
                    FacePresenter.getInstance().setQualityState(msg.arg1);
                    qualityState = msg.arg1;
                    break;
            }
            // Every message is reported as handled, including unknown codes.
            return true;
        }
    });
    /**
     * Presenter state saved when a dialog pauses the scan and restored when it closes; null until
     * the first pause.
     */
    public VerifyStage stateBeforePause = null;

    /**
     * Finalizes timing once per attempt: stores the total since creation, fills the current
     * action's cost with that total if recordActionEnd never stored it, logs the events, and
     * merges the JSON of all costs into VerifyCache.extraMap as verifyCost. Example: created at
     * 1000 ms and called at 7500 ms with no entry for the action stores 6500 under both total and
     * the action.
     */
    public void reportActionCost(boolean success) {
        Map<String, String> extra = new HashMap<>();
        synchronized (actionCosts) {
            // Later calls return here, so the 913 success path and a later error path do not
            // double-report, and the extraMap merge is skipped as well.
            if (actionCosts.containsKey("total")) {
                return;
            }
            long current = System.currentTimeMillis();
            long total = current - createTime;
            actionCosts.put("total", total);
            String action = FaceUtils.actionName(actionCode);
            // The actionEnd event is skipped only when the action is 0 and the photinus title has
            // already been shown.
            if (actionCode != 0 || !photinusTipShown) {
                if (!actionCosts.containsKey(action)) {
                    actionCosts.put(action, total);
                }
                RecordService.getInstance().recordEvent(
                        2,
                        "actionEnd",
                        "name", action,
                        "cost", String.valueOf(total),
                        "type", success ? "success" : "fail"
                );
            }
            String cost = JSON.toJSONString(actionCosts);
            extra.put("verifyCost", cost);
            RecordService.getInstance().recordEvent(2, "actionCost", "cost", cost);
        }
        // extraMap is created lazily because buildVerifyRequest may also fill it; putAll keeps
        // entries from both sources, overwriting same keys.
        if (VerifyCache.getInstance().extraMap == null) {
            VerifyCache.getInstance().extraMap = new HashMap<>();
        }
        VerifyCache.getInstance().extraMap.putAll(extra);
    }

    /**
     * Creates a full-size overlay view once inside the fragment's photinus container; returns
     * false when the fragment supplies no container, and then color updates reach only the
     * fragment callback.
     */
    public boolean ensurePhotinusView() {
        if (photinusView != null) {
            return true;
        }
        photinusContainer = fragment.getPhotinusContainer();
        if (photinusContainer == null) {
            return false;
        }
        photinusContainer.setVisibility(View.VISIBLE);
        photinusView = new View(activity, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        photinusContainer.addView(photinusView, params);
        return true;
    }

    /**
     * Builds the camera surface and a hidden preview ImageView in the fragment's camera container,
     * both filling it; the ImageView is added second so it draws above the camera, and the
     * cameraView null check makes repeat calls no-ops.
     */
    public boolean ensureCameraView() {
        if (cameraView != null) {
            return true;
        }
        cameraContainer = fragment.getCameraContainer();
        if (cameraContainer == null) {
            return false;
        }
        cameraContainer.setVisibility(View.VISIBLE);
        cameraView = new CameraSurfaceView(activity, null);
        previewImage = new ImageView(activity, null);
        previewImage.setVisibility(View.GONE);
        previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
        cameraContainer.addView(cameraView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        cameraContainer.addView(previewImage, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return true;
    }

    /**
     * When the protocol has a next step the task is queued as pending and the activity jumps to
     * the next flow with PENDING codes; otherwise the upload starts now and its callback delivers
     * the result.
     */
    public void uploadAndFinish() {
        boolean hasNext = false;
        if (FaceSession.getInstance().getProtocolContent() != null) {
            hasNext = FaceSession.getInstance().getProtocolContent().hasNextProtocol();
        }
        final VerifyTask task = buildVerifyTask(hasNext);
        if (hasNext) {
            VerifyTask.addPendingTask(task);
            // Runs on the control thread, so the fragment and activity calls are posted to
            // uiHandler.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    fragment.onVerifyEnd();
                    FaceSession.getInstance().gotoNextFlow(activity, "PENDING", "PENDING", DTFaceFacade.S_EXTRAS);
                    activity.finish();
                }
            });
        } else {
            MemoryService.getInstance().trigger("faceVerify");
            task.uploadAsync();
        }
    }

    /**
     * Does nothing once the screen is stopped. startPreview runs first and registers the presenter
     * as camera callback, then presenter.init receives the camera interface; failure sends Z1001,
     * success resets retries, restarts the scan clock and starts the countdown.
     */
    public void startCamera() {
        if (stage == 2) {
            return;
        }
        RecordService.getInstance().recordEvent(2, "faceScan", "status", "start preview");
        SgomInfoManager.updateSgomInfo(-11706411, null);
        FacePresenter presenter = FacePresenter.getInstance();
        if (presenter == null) {
            return;
        }
        ensureCameraView();
        startPreview();
        // cameraView is still null here when the fragment had no camera container, which is
        // treated the same as an init failure.
        if (cameraView == null || !presenter.init(activity, uiHandler, cameraView.getCameraInterface())) {
            RecordService.getInstance().recordEvent(2, "faceScan", "status", "init toyger presenter fail");
            sendError("Z1001");
        } else {
            RecordService.getInstance().recordEvent(2, "faceScan", "status", "faceScan init Success");
            retryCount = 0;
            verifyStartTime = System.currentTimeMillis();
            startTimeout();
        }
    }

    /**
     * Forwards the preview size and clears the camera view background once frames have a size;
     * ignored before the camera view exists.
     */
    public void onCameraSizeChanged(double width, double height) {
        if (cameraView != null) {
            fragment.onCameraSizeChanged(width, height);
            cameraView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Shows the saved frame over the camera only when the screen is stopped, otherwise hides it;
     * then configures the camera with a 640 preview width and the presenter as frame callback, and
     * always reports preview begin with 0.
     */
    public void startPreview() {
        showPreviewImage(stage == 2, false);
        FacePresenter presenter = FacePresenter.getInstance();
        if (presenter != null && cameraView != null) {
            cameraView.setVisibility(View.VISIBLE);
            CameraSettings.previewWidth = 640;
            cameraView.init(activity, true, true, null);
            cameraView.setCameraCallback(presenter);
        }
        fragment.onCameraPreviewBegin(0);
    }

    @Override
    public void init(IDTFragment fragment, Activity activity) {
        this.fragment = fragment;
        if (this.fragment == null) {
            return;
        }
        this.activity = activity;
        closeCallBack = createCloseCallBack();
        this.fragment.setCloseCallBack(closeCallBack);
        this.fragment.setDTCallBack(new IDTFragment.IDTCallBack() {
            @Override
            public void onElderAudioSwitch(boolean enabled) {
                audioEnabled = enabled;
            }

            @Override
            public void onFaceRegionChange(Map<String, Object> parmas) {
                try {
                    JSONObject params = new JSONObject();
                    JSONObject json = new JSONObject();
                    if (parmas.containsKey("faceRegion")) {
                        json.put("faceRegion", JSON.parseArray((String) parmas.get("faceRegion")));
                        String key = "";
                        // Codes without a case, such as 4 or -1, leave the key as the empty
                        // string, and the region is filed under that key.
                        switch (actionCode) {
                            case 0:
                                key = "NoLiveness";
                                break;
                            case 1:
                                key = "zfaceBlinkLiveness";
                                break;
                            case 2:
                                key = "LeftYawLiveness";
                                break;
                            case 3:
                                key = "RightYawLiveness";
                                break;
                            case 5:
                                key = "LipMovementLiveness";
                                break;
                            case 6:
                                key = "PhotinusLiveness";
                                break;
                            case 7:
                                key = "NearFarLiveness";
                                break;
                            case 8:
                                key = "EquipmentLiveness";
                                break;
                            default:
                                break;
                        }
                        params.put(key, json);
                    }
                    if (parmas.containsKey("eleRegion")) {
                        // If eleRegion does not parse to an object the whole update returns, so
                        // any faceRegion prepared above is not sent either.
                        JSONObject faceArea = JSON.parseObject((String) parmas.get("eleRegion"));
                        if (faceArea == null) {
                            return;
                        }
                        // face检测区域
                        extraParams.put("faceArea", faceArea);
                        // The same json object is then filed under EquipmentLiveness, so it
                        // carries the faceRegion array when both keys were present and is empty
                        // otherwise.
                        FacePresenter.getInstance().updateConfig(extraParams);
                        // 设备活体检测区域
                        params.put("EquipmentLiveness", json);
                    }
                    FacePresenter.getInstance().setNativeStatus(params.toJSONString());
                    // 上报活体检测区域变更结果
                    RecordService.getInstance().recordEvent(2, "updateFaceCaptureRegion", "msg", params.toJSONString());
                } catch (Throwable e) {
                    // Parse errors or a non-string value are logged at level 3, and the presenter
                    // keeps its previous native status.
                    RecordService.getInstance().recordEvent(3, "updateFaceCaptureRegionError", "errMsg", RecordService.getStackTraceString(e));
                }
            }
        });
        // The UI-loaded notice comes before startCamera, which then asks the fragment for its
        // containers.
        this.fragment.onUILoadSuccess();
        startCamera();
    }

    /**
     * Maps a detection state to an audio tip name. Unmapped states return before touching audio,
     * so the current prompt keeps playing and lastStatusCode is unchanged; mapped states stop the
     * current audio and reschedule tipRunnable 16 ms out, replacing any pending run.
     */
    public void updateTip(int state) {
        switch (state) {
            case 1:
                tipKey = "dtf_integrity";
                break;
            case 2:
                tipKey = "dtf_closer";
                break;
            case 3:
                tipKey = "dtf_away";
                break;
            case 5:
            case 6:
                tipKey = "dtf_angle";
                break;
            case 8:
                tipKey = "dtf_light";
                break;
            case 11:
                tipKey = "dtf_blink";
                break;
            case 12:
                tipKey = "dtf_stay";
                break;
            case 14:
                tipKey = "dtf_left_yaw";
                break;
            case 15:
                tipKey = "dtf_right_yaw";
                break;
            case 19:
                tipKey = "dtf_too_more_face";
                break;
            default:
                return;
        }
        AudioHelper.stopAudio();
        uiHandler.removeCallbacks(tipRunnable);
        uiHandler.postDelayed(tipRunnable, 16);
        // Only mapped states are recorded here; onFaceStateChanged compares against it before
        // calling again.
        lastStatusCode = state;
    }

    /**
     * Starts a countdown whose length is coll.time when positive and 20 otherwise. Ticks and
     * finish may arrive off the main looper and are re-posted to uiHandler, so fragment updates
     * always run on that looper.
     */
    public void startTimeout() {
        int time = 20;
        AndroidClientConfig config = FaceSession.getInstance().getClientConfig();
        if (config != null && config.getColl() != null && config.getColl().time > 0) {
            time = config.getColl().time;
        }
        final int finalTime = time;
        frameTimer = CountdownTimer.start(time, new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(final int left) {
                // Re-enters this same method on the main looper, where the check then passes.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onTick(left);
                        }
                    });
                    return;
                }
                fragment.onTimeChanged(left, finalTime);
            }

            @Override
            public void onFinish() {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinish();
                        }
                    });
                    return;
                }

                // On expiry the presenter retries capture, the current action is recorded as
                // failed and frame attributes are logged; a retry dialog follows only while
                // canRetry allows, and canRetry shows the final dialog itself when it does not.
                FacePresenter.getInstance().notifyRetryCapture();
                // 上报当前action超时记录
                recordActionEnd(false);
                // 检测算法状态
                RecordService.getInstance().recordEvent(
                        2,
                        "faceScanFailed",
                        "errType",
                        "timeOut",
                        "msg",
                        FrameHolder.getInstance().attrsToString()
                );

                if (canRetry()) {
                    FacePresenter.getInstance().clearPreviewFrames();
                    // 超时弹窗，提示重试
                    String title = LanguageManager.getFaceString(activity,
                            "dialogTimeOutTitle", R.string.dtf_message_box_title_retry_face_scan);
                    // Any stage other than scanning swaps in the interruption title while keeping
                    // the timeout message.
                    if (stage != 0) {
                        title = LanguageManager.getFaceString(activity,
                                "dialogInterruptTitle", R.string.dtf_message_box_title_operation_fail);
                    }
                    MemoryService.getInstance().trigger("Z1005");
                    // No cancel label is passed; OK restarts through retryScan and cancel sends
                    // Z1005.
                    showMessageBox(title,
                            LanguageManager.getFaceString(activity,
                                    "dialogTimeOutMsg", R.string.dtf_message_box_message_retry_face_scan),
                            LanguageManager.getFaceString(activity,
                                    "dialogTimeOutConfirm", R.string.dtf_message_box_btn_retry_ok),
                            null, "Z1005", new IDTUICallBack.MessageBoxCallBack() {
                                @Override
                                public void onOK() {
                                    retryScan();
                                }

                                @Override
                                public void onCancel() {
                                    RecordService.getInstance().recordEvent(2, "faceScan", "status", "time out, user back");
                                    sendError("Z1005");
                                }
                            }
                    );
                }
            }
        });
    }

    /**
     * Stops the camera preview when a camera interface exists and always tells the fragment the
     * preview ended.
     */
    public void stopPreview() {
        CameraProvider provider;
        if (cameraView != null) {
            provider = cameraView.getCameraInterface();
        } else {
            provider = null;
        }
        if (provider != null) {
            provider.stopPreview();
        }
        fragment.onCameraPreviewEnd();
    }

    /**
     * Sorts error codes into four dialog groups (network, SDK, camera open, unsupported), shows
     * the matching localized box with callBack and returns true; any other code returns false so
     * the caller closes at once. Matching ignores case, and true means the box was requested even
     * if showMessageBox declined because one was already visible.
     */
    public boolean handleKnownError(String value, final IDTUICallBack.MessageBoxCallBack callBack) {
        if (value.equalsIgnoreCase("Z1025")
                || value.equalsIgnoreCase("Z1028")
                || value.equalsIgnoreCase("Z1026")
                || value.equalsIgnoreCase("Z1027")
                || value.equalsIgnoreCase("Z1011")
                || value.equalsIgnoreCase("Z1012")

        ) {
            showMessageBox(
                    LanguageManager.getFaceString(activity,
                            "dialogNetworkFailedTitle", R.string.dtf_message_box_title_network),
                    LanguageManager.getFaceString(activity,
                            "dialogNetworkFailedMsg", R.string.dtf_message_box_message_network),
                    LanguageManager.getFaceString(activity,
                            "dialogNetworkFailedConfirm", R.string.dtf_message_box_btn_ok_tip),
                    null, value, callBack
            );
            return true;
        } else if (value.equalsIgnoreCase("Z1001")
                || value.equalsIgnoreCase("Z1013")
                || value.equalsIgnoreCase("Z1023")) {
            showMessageBox(
                    LanguageManager.getFaceString(activity,
                            "dialogSDKErrTitle", R.string.dtf_message_box_title_sys_error),
                    LanguageManager.getFaceString(activity,
                            "dialogSDKErrMsg", R.string.dtf_message_box_message_sys_error),
                    LanguageManager.getFaceString(activity,
                            "dialogSDKErrConfirm", R.string.dtf_message_box_btn_ok_tip),
                    null, value, callBack
            );
            return true;
        } else if (value.equalsIgnoreCase("Z1020")
                || value.equalsIgnoreCase("Z1021")) {
            showMessageBox(
                    LanguageManager.getFaceString(activity,
                            "dialogCamOpenFailedTitle", R.string.dtf_message_box_title_camera_open_fail),
                    LanguageManager.getFaceString(activity,
                            "dialogCamOpenFailedMsg", R.string.dtf_message_box_message_reopen),
                    LanguageManager.getFaceString(activity,
                            "dialogCamOpenFailedConfirm", R.string.dtf_message_box_btn_ok_tip),
                    null, value, callBack
            );
            return true;
        } else if (value.equalsIgnoreCase("Z1004")
                || value.equalsIgnoreCase("Z1003")
                || value.equalsIgnoreCase("Z1018")
                || value.equalsIgnoreCase("Z1002")) {
            showMessageBox(
                    LanguageManager.getFaceString(activity,
                            "dialogArchSysFailedTitle", R.string.dtf_message_box_title_not_support),
                    LanguageManager.getFaceString(activity,
                            "dialogArchSysFailedMsg", R.string.dtf_message_box_message_not_support),
                    LanguageManager.getFaceString(activity,
                            "dialogArchSysFailedConfirm", R.string.dtf_message_box_btn_ok_tip),
                    null, value, callBack
            );
            return true;
        }
        return false;
    }

    /**
     * Final exit path: keeps bitmap bytes already in VerifyCache or copies them from FrameHolder,
     * which has to happen before recycle, then logs, hands the code and message to the presenter,
     * and finishes the activity.
     */
    public final void closeWithCode(String value, String msg) {
        if (VerifyCache.getInstance().bitmapBytes == null) {
            VerifyCache.getInstance().bitmapBytes = FrameHolder.getInstance().getBitmapBytes();
        }
        FrameHolder.getInstance().recycle();
        RecordService.getInstance().recordEvent(2, "ToygerActivityClose", "errCode", value);
        FacePresenter.getInstance().sendErrorCode(value, msg);
        activity.finish();
    }

    /**
     * Creates the photinus overlay if needed before the fragment starts the photinus phase.
     */
    public void startPhotinus() {
        ensurePhotinusView();
        fragment.onPhotinusBegin();
    }

    @Override
    public void attach(IDTFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
        this.stage = 0;
        uploader = new OssUploadBatch("FACE", FaceSession.getInstance().getApdidSeedValue());
    }

    /**
     * Joins code and optional message with ~_~ and posts message 903, so errors raised on any
     * thread are handled on uiHandler. Example: ("Z1005", "timeout") becomes "Z1005~_~timeout"; a
     * null message sends just "Z1005".
     */
    public void sendErrorMessage(String code, String message) {
        Message msg = Message.obtain();
        msg.what = 903;
        msg.obj = message == null ? code : code + "~_~" + message;
        uiHandler.sendMessage(msg);
    }

    /**
     * Maps detection state (state1) and action (state2) to a coarse quality state and posts it as
     * 914 only when it changed. States 0 and 12 keep the current value and so never post, 30 keeps
     * state2 as passed, unlisted states map to 0. Example: state1 27 gives 8 when state2 is 8 and
     * 7 for any other state2.
     */
    public final void updateQualityState(int state1, int state2) {
        switch (state1) {
            case 0:
            case 12:
                state2 = qualityState;
                break;
            case 11:
                state2 = 1;
                break;
            case 14:
                state2 = 2;
                break;
            case 15:
                state2 = 3;
                break;
            case 17:
                state2 = 5;
                break;
            case 18:
                state2 = 6;
                break;
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                if (state2 == 8) {
                    state2 = 8;
                } else {
                    state2 = 7;
                }
                break;
            case 30:
                break;
            default:
                state2 = 0;
                break;
        }

        // qualityState is updated here before the message arrives, so equality compares with the
        // last requested state rather than the last applied one.
        if (qualityState == state2) {
            return;
        }
        qualityState = state2;
        // Removing queued 914 messages keeps only the newest state; 0 is delivered at once, any
        // other value after QUALITY_MSG_DELAY.
        uiHandler.removeMessages(914);
        Message message = Message.obtain(uiHandler);
        message.what = 914;
        message.arg1 = qualityState;
        uiHandler.sendMessageDelayed(message, message.arg1 == 0 ? 0 : QUALITY_MSG_DELAY);
    }

    /**
     * Splits a ~_~ encoded error, defaults an empty code to Z1000, finalizes costs as failure,
     * ends the verify UI and closes. When the session wants error dialogs and the code is not
     * 3003, known codes close only after the user presses OK and unknown ones close at once with
     * an empty message; otherwise the message part is passed through.
     */
    public final void handleVerifyResult(String value) {
        String msg = "";
        if (value.contains("~_~")) {
            // The limit -1 keeps an empty trailing part, so "Z1001~_~" yields msg "" and index 1
            // always exists.
            String[] strings = value.split("~_~", -1);
            value = strings[0];
            msg = strings[1];
        }
        if (TextUtils.isEmpty(value)) {
            value = "Z1000";
        }
        reportActionCost(false);
        fragment.onVerifyEnd();
        boolean isDev3003 = value.equals("3003");
        if (FaceSession.getInstance().shouldShowErrorDialog() && !isDev3003) {
            final String finalValue = value;
            if (!handleKnownError(value, new IDTUICallBack.MessageBoxCallBack() {
                @Override
                public void onOK() {
                    closeWithCode(finalValue, "");
                }

                @Override
                public void onCancel() {
                }
            })) {
                closeWithCode(value, "");
            }
        } else {
            closeWithCode(value, msg);
        }
    }

    /**
     * Returns false once the face is completed. Otherwise retryCount is compared with coll.retry
     * (4 when there is no coll config): below it returns true, at or above it shows the
     * too-many-retries box whose OK sends Z1006. Example: with retry 2 the third timeout, at
     * retryCount 2, ends in that box; retry 0 ends on the first.
     */
    public boolean canRetry() {
        VerifyStage state = FacePresenter.getInstance().getVerifyState();
        if (VerifyStage.FACE_COMPLETED == state) {
            return false;
        }
        int maxRetry = 4;
        AndroidClientConfig config = FaceSession.getInstance().getClientConfig();
        if (config != null && config.getColl() != null) {
            maxRetry = config.getColl().retry;
        }
        if (retryCount < maxRetry) {
            return true;
        } else {
            FacePresenter.getInstance().clearPreviewFrames();
            // 超过最大允许的超时次数，弹窗提示后退出页面
            MemoryService.getInstance().trigger("Z1006");
            showMessageBox(
                    LanguageManager.getFaceString(activity,
                            "dialogTooManyRetriesTitle", R.string.dtf_message_box_title_retry_face_scan_time_out),
                    LanguageManager.getFaceString(activity,
                            "dialogTooManyRetriesMsg", R.string.dtf_message_box_message_retry_face_scan_time_out),
                    LanguageManager.getFaceString(activity,
                            "dialogTooManyRetriesConfirm", R.string.dtf_message_box_message_btn_retry_ok_time_out),
                    null, "Z1006", new IDTUICallBack.MessageBoxCallBack() {
                        @Override
                        public void onOK() {
                            RecordService.getInstance().recordEvent(2, "faceScan", "status", "time out, not success");
                            sendError("Z1006");
                        }

                        @Override
                        public void onCancel() {

                        }
                    }
            );
            return false;
        }
    }

    /**
     * Logs scan time, stops preview and countdown, removes the camera surface on a later handler
     * turn, and hands upload work to the control thread.
     */
    public final void onFaceCompleted() {
        RecordService.getInstance().recordEvent(2, "faceScan", "status", "face completed", "scanCost", String.valueOf(System.currentTimeMillis() - verifyStartTime));
        stopPreview();
        if (frameTimer != null) {
            frameTimer.stop();
        }
        RecordService.getInstance().recordEvent(2, "uploadFaceImage", "status", "start upload face image");
        // 可移除相机资源，不影响上传
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    cameraContainer.removeView(cameraView);
                } catch (Throwable e) {
                    RecordService.getInstance().recordException(e);
                }
            }
        });
        // uploadFaceImage queues the files before uploadAndFinish builds the request, because
        // buildVerifyRequest reads URLs by index from the same batch.
        TaskRunner.runOnControlThread(new Runnable() {
            @Override
            public void run() {
                uploadFaceImage(FaceSession.getInstance().getOssConfigOrDefault());
                if (!faceImageError) {
                    uploadAndFinish();
                }
            }
        });
    }

    /**
     * Builds the request now and defers payload encoding to a prepare action stored on the task.
     * When another protocol follows no presenter callback is attached; otherwise upload outcomes
     * go through createPresenterCallback. Params carry the request, an ossErrorRetry flag of
     * false, the optional callback and a ValidateCallback.
     */
    public VerifyTask buildVerifyTask(boolean hasNextProtocol) {
        final FaceRequest request = buildVerifyRequest();
        VerifyCallback callback = hasNextProtocol ? null : createPresenterCallback();
        final Map<String, Object> params = new HashMap<>();
        String sgomToken = SgomInfoManager.updateSgomInfo(-1910231429, null);
        // A non-empty token is written into the remark JSON as zconfigId; a remark that fails to
        // parse or update is left unchanged.
        if (!TextUtils.isEmpty(sgomToken)) {
            try {
                JSONObject obj = JSON.parseObject(request.getRemark());
                obj.put("zconfigId", sgomToken);
                request.setRemark(obj.toJSONString());
            } catch (Exception e) {
                // the remark stays unchanged
            }
        }
        params.put("validateParams", request);
        params.put("ossErrorRetry", Boolean.FALSE);
        if (callback != null) {
            params.put("zimValidateCallback", callback);
        }
        params.put("callback", new ValidateCallback(request, System.currentTimeMillis(), params));
        uploader.setListener(request);
        VerifyTask task = new VerifyTask();
        task.setUploadBatch(uploader);
        task.setParams(params);
        task.setPrepareAction(new Runnable() {
            @Override
            public void run() {
                // OSS image mode wraps the face data into a blob and meta structure serialized as
                // ValidateData; the other mode reuses the request's content bytes and wraps them
                // with zimId and extern parameters.
                if (FaceSession.getInstance().isOssImageMode()) {
                    FaceRequest request = (FaceRequest) params.get("validateParams");
                    String blobContent = request.getBlobContent();
                    List<String> audioIds = request.getVoiceAudioFileIds();
                    List<String> videoIds = request.getScreenVideoFileIds();

                    // One face entry with the request's confidence and, when present, its rect,
                    // placed in a single Pano blob element at index 0.
                    FaceInfo faceInfo = new FaceInfo();
                    faceInfo.confidence = request.getConfidence();
                    if (request.getFaceRect() != null) {
                        faceInfo.rect = request.getFaceRect();
                    }
                    faceInfo.feaVersion = "1.0";

                    BlobElem blobElem = new BlobElem();
                    blobElem.subType = "Pano";
                    blobElem.idx = 0;
                    blobElem.version = "1.0";
                    blobElem.type = "face";
                    blobElem.faceInfos = new ArrayList<>();
                    blobElem.faceInfos.add(faceInfo);
                    blobElem.content = blobContent;

                    Blob blob = new Blob();
                    blob.blobVersion = "";
                    blob.blobElem = new BlobElem[1];
                    blob.blobElem[0] = blobElem;

                    // Meta gets the quality score, collect info from FaceUtils, the voice and
                    // screen video id lists when present, and chameleon data only when that
                    // feature is on.
                    Meta meta = new Meta();
                    meta.serialize = 1;
                    meta.type = "zface";
                    meta.score = new HashMap<>();
                    meta.score.put("quality", request.getQuality());

                    meta.collectInfo = new HashMap<>();
                    FaceUtils.fillMeta(meta, request);
                    if (audioIds != null) {
                        meta.collectInfo.put("voiceAudioFileIds", audioIds);
                    }
                    if (videoIds != null) {
                        meta.collectInfo.put("screenVideoFileIds", videoIds);
                    }
                    // 采集信息接入
                    if (FaceSession.getInstance().isChameleonEnabled()) {
                        FaceUtils.addCollectInfo(meta.collectInfo, request);
                    }
                    FaceUtils.addMetaInfo(meta, request);
                    // A failure reading the runtime hash is ignored, and the payload is built
                    // without runtimeInfo.
                    try {
                        String hash = request.getRuntimeHash();
                        RuntimeInfo runtimeInfo = new RuntimeInfo();
                        runtimeInfo.hash = hash;
                        runtimeInfo.algVerison = "";
                        meta.collectInfo.put("runtimeInfo", runtimeInfo);
                    } catch (Exception e) {

                    }

                    ValidateData validateData = new ValidateData();
                    validateData.blob = blob;
                    validateData.meta = meta;

                    ValidateContent validateContent = new ValidateContent();
                    validateContent.content = JSON.toJSONString(validateData);

                    BisBehavLog behavLog = new BisBehavLog();

                    // Client info carries a fixed client version plus the device model and OS
                    // release; the behaviour token prefers the client-config token when non-empty,
                    // else the protocol token, and is left unset without a protocol.
                    BisClientInfo clientInfo = new BisClientInfo();
                    clientInfo.setClientVer("2.3.31");
                    clientInfo.setModel(android.os.Build.MODEL);
                    clientInfo.setOs("android");
                    clientInfo.setOsVer(android.os.Build.VERSION.RELEASE);

                    ProtocolContent p = request.getProtocol();
                    BisBehavToken behavToken = new BisBehavToken();
                    if (p != null) {
                        if (p.androidClientConfig != null && !TextUtils.isEmpty(p.androidClientConfig.token)) {
                            behavToken.setToken(p.androidClientConfig.token);
                        } else {
                            behavToken.setToken(p.token);
                        }
                        behavToken.setSampleMode(p.sampleMode);
                        behavToken.setType(p.type);
                    }

                    BisBehavCommon behavCommon = new BisBehavCommon();
                    behavCommon.setInvtp("normal");
                    behavCommon.setTm("");
                    behavCommon.setRetry("0");

                    List<BisBehavTask> behavTaskList = new ArrayList<>();
                    behavLog.setBehavCommon(behavCommon);
                    behavLog.setBehavTask(behavTaskList);
                    behavLog.setBehavToken(behavToken);
                    behavLog.setClientInfo(clientInfo);

                    // behavLog is base64 of the JSON string here; contentSig is filled only in
                    // secure-image mode and is empty otherwise.
                    validateContent.behavLog = CodecUtils.base64Encode(JSON.toJSONString(behavLog));
                    if (FaceSession.getInstance().useSecureImage()) {
                        validateContent.contentSig = CodecUtils.base64EncodeBytes(request.getSignSource());
                    } else {
                        validateContent.contentSig = "";
                    }
                    validateContent.behavLogSig = "";
                    validateContent.bisToken = "";
                    // bisToken uses the same preference as the behaviour token and stays empty
                    // without a protocol.
                    if (p != null) {
                        if (p.androidClientConfig != null && !TextUtils.isEmpty(p.androidClientConfig.token)) {
                            validateContent.bisToken = p.androidClientConfig.token;
                        } else {
                            validateContent.bisToken = p.token;
                        }
                    }

                    // The whole ValidateContent is encoded and stored on the request; this branch
                    // does not put it under data in params.
                    request.setValidateData(FaceUtils.encodeContent(JSON.toJSONString(validateContent)));
                } else {
                    FaceRequest request = (FaceRequest) params.get("validateParams");

                    ValidateContent validateContent = new ValidateContent();
                    // Content bytes are decoded with the platform default charset; null content is
                    // logged at level 4 and becomes an empty string.
                    byte[] content = request.getContentBytes();
                    if (content != null) {
                        validateContent.content = new String(content);
                    } else {
                        validateContent.content = "";
                        RecordService.getInstance().recordEvent(4, "verifyParamsErr", "errMsg", "content is null");
                    }

                    VerifyPayload payload = JSON.parseObject(validateContent.content, VerifyPayload.class);
                    // Collect, meta and fill steps run only when chameleon is on or the request
                    // already has failure URL pairs, but any payload with collectInfo is
                    // re-encoded, so the content changes form even without enrichment.
                    if (payload != null && payload.meta != null && payload.meta.collectInfo != null) {
                        // 采集信息接入
                        if (FaceSession.getInstance().isChameleonEnabled()
                                || (request.getPairs() != null && request.getPairs().size() > 0)) {
                            FaceUtils.addCollectInfo(payload.meta.collectInfo, request);
                            FaceUtils.addMetaInfo(payload.meta, request);
                            FaceUtils.fillMeta(payload.meta, request);
                        }
                        validateContent.content = FaceUtils.encodeContent(JSON.toJSONString(payload));
                    }

                    validateContent.contentSig = CodecUtils.base64EncodeBytes(request.getSignSource());

                    BisBehavLog behavLog = new BisBehavLog();

                    BisClientInfo clientInfo = new BisClientInfo();
                    clientInfo.setClientVer("2.3.31");
                    clientInfo.setModel(android.os.Build.MODEL);
                    clientInfo.setOs("android");
                    clientInfo.setOsVer(android.os.Build.VERSION.RELEASE);

                    ProtocolContent p = request.getProtocol();
                    BisBehavToken behavToken = new BisBehavToken();
                    if (p != null) {
                        if (p.androidClientConfig != null && !TextUtils.isEmpty(p.androidClientConfig.token)) {
                            behavToken.setToken(p.androidClientConfig.token);
                        } else {
                            behavToken.setToken(p.token);
                        }
                        behavToken.setSampleMode(p.sampleMode);
                        behavToken.setType(p.type);
                        // 接入APDID
                        String token = SgomInfoManager.getTokenResult(request.getContext());
                        behavToken.setApdidToken(TextUtils.isEmpty(token) ? "" : token);
                    }

                    BisBehavCommon behavCommon = new BisBehavCommon();
                    behavCommon.setInvtp("normal");
                    behavCommon.setTm("");
                    behavCommon.setRetry("0");

                    List<BisBehavTask> behavTaskList = new ArrayList<>();
                    behavLog.setBehavCommon(behavCommon);
                    behavLog.setBehavTask(behavTaskList);
                    behavLog.setBehavToken(behavToken);
                    behavLog.setClientInfo(clientInfo);

                    // The behaviour log JSON is hashed with MD5, hex-encoded and lowercased (bytes
                    // 0xAB 0x01 become "ab01") and added to the shared result_image_frame_hash
                    // collection; if MD5 is unavailable an empty string is added.
                    try {
                        StringBuilder sb = new StringBuilder();
                        MessageDigest messageDigest = null;
                        try {
                            messageDigest = MessageDigest.getInstance("MD5");
                            messageDigest.update(JSON.toJSONString(behavLog).getBytes());
                        } catch (NoSuchAlgorithmException e) {
                            // ignore
                        }
                        if (messageDigest != null) {
                            byte[] bytes = messageDigest.digest();
                            for (byte b : bytes) {
                                sb.append(String.format("%02X", b));
                            }
                        }
                        String hashCode = sb.toString().toLowerCase();
                        HandlerThreadPool.result_image_frame_hash.add(hashCode);

                        // Here behavLog is base64 of the JSON's default-charset bytes; an
                        // exception anywhere in this block is recorded and leaves behavLog unset.
                        validateContent.behavLog = CodecUtils.base64EncodeBytes(JSON.toJSONString(behavLog).getBytes());
                        validateContent.behavLogSig = "";
                    } catch (Exception e) {
                        RecordService.getInstance().recordException(e);
                    }
                    validateContent.bisToken = "";
                    if (p != null) {
                        if (p.androidClientConfig != null && !TextUtils.isEmpty(p.androidClientConfig.token)) {
                            validateContent.bisToken = p.androidClientConfig.token;
                        } else {
                            validateContent.bisToken = p.token;
                        }
                    }

                    // The final data is {zimId, zimData, externParam}, with zimData the
                    // ValidateContent JSON; it is also stored under data in params.
                    String contentJsonString = JSON.toJSONString(validateContent);

                    com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                    jsonObject.put("zimId", request.getZimId());
                    jsonObject.put("zimData", contentJsonString);

                    JSONObject externParam = new JSONObject();
                    externParam.put("meta_info", request.getRemark());

                    String videoName = request.getVerifyVideoName();
                    // The verify video is referenced as /bucket/videoName using the default OSS
                    // config, together with its MD5.
                    if (!TextUtils.isEmpty(videoName)) {
                        externParam.put("verifyVideo", new StringBuilder().append("/")
                                .append(FaceSession.getInstance().getOssConfigOrDefault().BucketName).append("/")
                                .append(videoName).toString());
                        externParam.put("verifyVideoMd5", request.getVerifyVideoMd5());
                    }

                    byte[] certImage = request.getCertImage();
                    // Certificate fields are sent only when both OCR info and a certificate image
                    // exist; the image goes as base64.
                    if (request.getOcrInfo() != null && certImage != null) {
                        externParam.put("cert_name", request.getOcrInfo().name);
                        externParam.put("cert_no", request.getOcrInfo().num);
                        externParam.put("cert_type", "IDCARD");
                        externParam.put("identity_type", "CERT");
                        externParam.put("custom_data_type", "BASE64_JPG");
                        externParam.put("custom_data", CodecUtils.base64EncodeBytes(certImage));
                    }

                    // 复用字段传递生僻字信息
                    AndroidClientConfig config = FaceSession.getInstance().getClientConfig();
                    // With rare-character UI on, cert_name and cert_no are overwritten with the
                    // scene id and transaction id, which are then cleared, so a second preparation
                    // would send empty strings.
                    if (config != null && config.getNavi() != null && config.getNavi().isNeedRareCharUi()) {
                        externParam.put("cert_name", FaceSession.getInstance().getSceneId());
                        FaceSession.getInstance().setSceneId("");
                        externParam.put("cert_no", FaceSession.getInstance().getTransactionId());
                        FaceSession.getInstance().setTransactionId("");
                    }

                    jsonObject.put("externParam", externParam);
                    request.setValidateData(jsonObject.toJSONString());
                    params.put("data", request.getValidateData());
                }
            }
        });
        return task;
    }

    /**
     * Shows at most one box: returns false without showing when one is already visible. A shown
     * box pauses the scan, and either button resumes it before running the caller's callback, so
     * retries and errors start from the resumed state. Enabled audio is stopped first.
     */
    public boolean showMessageBox(String title, String message, String ok, String cancel, String value, final IDTUICallBack.MessageBoxCallBack callBack) {
        if (audioEnabled) {
            AudioHelper.stopAudio();
        }
        if (fragment.hasShowMessageBox()) {
            return false;
        }
        boolean status = fragment.onMessageBoxShow(title, message, ok, cancel, value, new IDTUICallBack.MessageBoxCallBack() {
            @Override
            public void onOK() {
                setPausedState(false);
                if (callBack != null) {
                    callBack.onOK();
                }
            }

            @Override
            public void onCancel() {
                setPausedState(false);
                if (callBack != null) {
                    callBack.onCancel();
                }
            }
        });
        if (status) {
            setPausedState(true);
            return true;
        }
        return false;
    }

    public void sendError(String code) {
        // Sends an error with no message text, so handleVerifyResult receives the bare code.
        sendErrorMessage(code, null);
    }

    /**
     * Chooses the title line. States 20 to 23 always give the quality title; otherwise the action
     * decides, and actions 1, 2, 3, 6, 7 and 8 set photinusTipShown. Action 0 shows the photinus
     * title until that flag is set, then the blink title unless the state is 0. Example: after
     * action 1 has run, action 0 with state 5 gives faceTitleBlink.
     */
    public String getQualityTip(int code, int action) {
        int textRes = -1;
        String key = "";
        switch (code) {
            case 20:
            case 21:
            case 22:
            case 23:
                textRes = R.string.dtf_static_message_quality_tips;
                key = "qualityTitle";
                break;
        }
        if (textRes == -1) {
            switch (action) {
                case 0: {
                    if (!photinusTipShown) {
                        textRes = R.string.dtf_face_photinus_comm_tips_text;
                        key = "photinusCommTips";
                    } else {
                        if (code != 0) {
                            textRes = R.string.dtf_face_comm_tips_text;
                            key = "faceTitleBlink";
                        }
                    }
                    break;
                }
                case 6: {
                    textRes = R.string.dtf_face_photinus_comm_tips_text;
                    photinusTipShown = true;
                    key = "photinusCommTips";
                    break;
                }
                case 2: {
                    textRes = R.string.dtf_static_message_left_yaw_liveness;
                    photinusTipShown = true;
                    key = "leftYawLiveness";
                    break;
                }
                case 3: {
                    textRes = R.string.dtf_static_message_right_yaw_liveness;
                    photinusTipShown = true;
                    key = "rightYawLiveness";
                    break;
                }
                case 1: {
                    textRes = R.string.dtf_face_comm_tips_text;
                    photinusTipShown = true;
                    key = "faceTitleBlink";
                    break;
                }
                case 7:
                case 8: {
                    photinusTipShown = true;
                    break;
                }
            }
        }
        // Uncovered cases reach here with an empty key and -1, and LanguageManager resolves that
        // pair.
        return LanguageManager.getFaceString(activity, key, textRes);
    }

    /**
     * Pausing while the presenter is already in PAUSE only cancels the timer, so stateBeforePause
     * is not overwritten with PAUSE. Otherwise pausing cancels the timer and saves what
     * setVerifyState returns, and resuming ticks the timer and restores the saved state.
     */
    public final void setPausedState(boolean pause) {
        if (pause && FacePresenter.getInstance().getVerifyState() == VerifyStage.PAUSE) {
            if (frameTimer != null) {
                frameTimer.cancel();
            }
            return;
        }
        if (pause) {
            if (frameTimer != null) {
                frameTimer.cancel();
            }
            stateBeforePause = FacePresenter.getInstance().setVerifyState(VerifyStage.PAUSE);
        } else {
            if (frameTimer != null) {
                frameTimer.tick();
            }
            FacePresenter.getInstance().setVerifyState(stateBeforePause);
        }
    }

    /**
     * Closes timing for the current action: a known name logs actionEnd and stores the time since
     * actionStartTime, while the name "null" logs an error unless actionCode is -1; the start time
     * resets in every case. Example: started at 2000 ms and ended at 5200 ms stores 3200.
     */
    public void recordActionEnd(boolean result) {
        String actionName = FaceUtils.actionName(actionCode);
        if ("null".equals(actionName)) {
            if (-1 != actionCode) {
                RecordService.getInstance().recordEvent(
                        3,
                        "costActionCodeErr",
                        "currentActionCode",
                        String.valueOf(actionCode));
            }
        } else {
            long cost = System.currentTimeMillis() - actionStartTime;
            RecordService.getInstance().recordEvent(
                    2,
                    "actionEnd",
                    "name", actionName,
                    "cost", String.valueOf(cost),
                    "type", result ? "success" : "fail"
            );
            actionCosts.put(actionName, cost);
        }
        actionStartTime = System.currentTimeMillis();
    }

    /**
     * Restarts scanning after a dialog: restarts the camera preview when paused, returns stage to
     * scanning, refreshes the token, bumps retryCount for presenter and fragment, clears frame
     * data, and posts 910 for a new countdown. actionCode and costs are cleared so the next
     * attempt's timing starts fresh.
     */
    public final void retryScan() {
        if (stage == 1) {
            CameraSurfaceView provider = cameraView;
            if (provider != null) {
                CameraProvider cameraProvider = provider.getCameraInterface();
                if (cameraProvider != null && cameraProvider.getCamera() != null) {
                    try {
                        // Camera failures here are logged at level 4 and the retry continues.
                        cameraProvider.getCamera().startPreview();
                    } catch (Throwable e) {
                        RecordService.getInstance().recordEvent(4, "cameraException", "errMsg", RecordService.getStackTraceString(e));
                    }
                }
            }
        }
        stage = 0;
        SgomInfoManager.updateToken();
        RecordService.getInstance().recordEvent(2, "faceScan", "status", "time out, user retry:" + retryCount);
        retryCount++;
        // 清空帧数据
        FrameHolder.getInstance().reset();
        // 记录重试次数
        FacePresenter.getInstance().setRetryCount(retryCount);
        fragment.onRetry(retryCount);
        uiHandler.sendEmptyMessage(910);
        actionCode = -1;
        actionCosts.clear();
    }

    /**
     * Queues every capture artifact on the batch, using fixed indexes for known files (0 face
     * image, 1 color info, 2 color video, 8 zipped color frames, 5 verify video) and fresh ids
     * from OssUploader for the rest. addFailure records name and index pairs that
     * buildVerifyRequest turns into bucket URLs.
     */
    public void uploadMedia(byte[] image, OSSConfig config) {
        ApdidClient.reportEvent(-291334075, null);
        VerifyData data = FacePresenter.getInstance().getVerifyData();
        // The face image is queued at index 0 only in OSS image mode.
        if (image != null && FaceSession.getInstance().isOssImageMode()) {
            uploader.addFile(0, config.BucketName, config.FileNamePrefix + "_0.jpeg", image, config, false);
        }
        List<CapturedMedia> images = FacePresenter.getInstance().getMultiImages();
        String info = FacePresenter.getInstance().getVerifyMetaInfo();
        // add photo
        if (images != null && images.size() > 0) {
            for (CapturedMedia media : images) {
                int index = OssUploader.getInstance().nextId();
                // Names drop the multipic_ prefix and gain evidence_ when flagged, so evidence
                // media multipic_smile is stored as evidence_smile.
                uploader.addFile(index, config.BucketName,
                        CodecUtils.generateFileName(config.FileNamePrefix,
                                new StringBuilder().append(media.isEvidence ? "evidence_" : "").append(media.name.replace("multipic_", "")).toString(),
                                "jpeg"), media.bytes, config, false);
                uploader.addFailure(media.name, index);
                // Each media uuid in the meta info text is replaced by its upload URL, so the meta
                // JSON queued below points at the stored files.
                if (!TextUtils.isEmpty(info) && media.extras != null && media.extras.get("uuid") != null) {
                    info = info.replaceAll(media.extras.get("uuid"), uploader.getUrlByIndex(index));
                }
            }
        }
        if (!TextUtils.isEmpty(info)) {
            int index = OssUploader.getInstance().nextId();
            uploader.addFile(index, config.BucketName, CodecUtils.generateFileName(config.FileNamePrefix, "verifyMetaInfo", "json"),
                    info.getBytes(), config, false);
            uploader.addFailure("verifyMetaInfo", index);
        }
        if (FacePresenter.getInstance().isUsePhotinus()) {
            byte[] colorInfo = CodecUtils.readFileBytes(data.colorInfoPath);
            byte[] colorVideoData = CodecUtils.readFileBytes(data.colorVideoPath);
            // Both color files must be read; otherwise photinus is turned off, so
            // buildVerifyRequest leaves the color URLs empty.
            if (colorInfo != null && colorVideoData != null) {
                uploader.addFile(1, config.BucketName, CodecUtils.generateFileName(config.FileNamePrefix, "colorinfo", "json"), colorInfo, config, false);
                // && binds tighter than ||, so the mp4 is used when neither zip mode nor the
                // video-ex device flag is on, or when zipPhotinusFrames returns empty;
                // zipPhotinusFrames is only invoked when one of those two is on.
                if (!FacePresenter.getInstance().isPhotinusZip() && !ClientConfigUtil.isCfgVideoExDevice()
                        || TextUtils.isEmpty(FacePresenter.getInstance().zipPhotinusFrames())) {
                    uploader.addFile(2, config.BucketName, CodecUtils.generateFileName(config.FileNamePrefix, "colorvideo", "mp4"), colorVideoData, config, false);
                } else {
                    byte[] photinusZip = CodecUtils.readFileBytes(data.colorVideoPath);
                    uploader.addFile(8, config.BucketName, CodecUtils.generateFileName(config.FileNamePrefix, "colorvideo", "zip"), photinusZip, FaceSession.getInstance().getOssConfig(), false);
                }
            } else {
                FacePresenter.getInstance().setUsePhotinus(false);
            }
        }
        String path = data.videoPath;
        if (!TextUtils.isEmpty(path)) {
            byte[] face = CodecUtils.readFileBytes(path);
            // Files of two bytes or fewer are logged as invalid and not queued.
            if (face != null && face.length > 2) {
                // zip files start with "PK"
                String ext = face[0] == 80 && face[1] == 75 ? "zip" : "mp4";
                uploader.addFile(5, config.BucketName, CodecUtils.generateFileName(config.FileNamePrefix, "verifyvideo", ext), face, config, true);
            } else {
                RecordService.getInstance().recordEvent(4, "uploadFaceVideo", "status", "false", "errMsg", "evidence is invalid");
            }
        }
        List<CapturedMedia> lst = FacePresenter.getInstance().getMultiVideos();
        if (lst != null) {
            for (CapturedMedia media : lst) {
                // A video sharing the main verify video path is not uploaded again; its alt name,
                // or its name when none, is mapped to index 5.
                if (TextUtils.equals(path, media.path)) {
                    // 同路径视频只需要替换地址
                    if (!TextUtils.isEmpty(media.altName)) {
                        uploader.addFailure(media.altName, 5);
                    } else {
                        uploader.addFailure(media.name, 5);
                    }
                } else if (media.isVideo) {
                    byte[] video = CodecUtils.readFileBytes(media.path);
                    if (video != null && video.length > 2) {
                        String ext = video[0] == 80 && video[1] == 75 ? "zip" : "mp4";
                        int index = OssUploader.getInstance().nextId();
                        uploader.addFile(index, config.BucketName, CodecUtils.generateFileName(config.FileNamePrefix,
                                media.name.replace("multipic_", ""), ext), video, config, false);
                        uploader.addFailure(media.name, index);
                    }
                } else {
                    RecordService.getInstance().recordEvent(4, "uploadFaceVideo", "status", "false", "errMsg", media.name + " is invalid");
                }
            }
        }

        // Chameleon photos use the separate dt OSS config and are skipped with a log when it is
        // missing.
        if (FaceSession.getInstance().isChameleonEnabled()) {
            OSSConfig dtOssConfig = FaceSession.getInstance().getDtOssConfig();
            if (dtOssConfig != null) {
                uploadPhotos(dtOssConfig);
            } else {
                RecordService.getInstance().recordEvent(4, "Chameleon", "errMsg", "ossConfig is null");
            }
        }
    }

    /**
     * Maps a detection state to a localized key and fallback string resource; states without a
     * case pass an empty key and -1.
     */
    public String getFaceTipText(int code, Bundle params) {
        int textRes = -1;
        String key = "";
        switch (code) {
            case 1:
                textRes = R.string.dtf_no_face;
                key = "faceNotFound";
                break;
            case 2:
                textRes = R.string.dtf_distance_too_far;
                key = "faceTooFar";
                break;
            case 3:
                textRes = R.string.dtf_distance_too_close;
                key = "faceTooClose";
                break;
            case 4:
                textRes = R.string.dtf_face_not_in_center;
                key = "faceNotIn";
                break;
            case 8:
                textRes = R.string.dtf_bad_brightness;
                key = "faceBrightless";
                break;
            case 5:
            case 6:
            case 20:
                textRes = R.string.dtf_bad_pitch;
                key = "badPitch";
                break;
            case 19:
                textRes = R.string.dtf_face_too_more;
                key = "faceTooMore";
                break;
            case 11:
                textRes = R.string.dtf_blink_openness;
                key = "blink";
                break;
            case 9:
                textRes = R.string.dtf_bad_quality;
                key = "faceBadQuality";
                break;
            case 14:
                textRes = R.string.dtf_left_yaw_guide;
                key = "leftYaw";
                break;
            case 15:
                textRes = R.string.dtf_right_yaw_guide;
                key = "rightYaw";
                break;
            case 7:
                textRes = R.string.dtf_is_moving;
                key = "faceIsMoving";
                break;
            case 10:
                textRes = R.string.dtf_bad_eye_openness;
                key = "eyesOnScreen";
                break;
            case 22:
                textRes = R.string.dtf_has_hat;
                key = "hasHat";
                break;
            case 21:
            case 23:
                textRes = R.string.dtf_has_occlusion;
                key = "faceOcclusion";
                break;
            case 12:
            case 18:
                textRes = R.string.dtf_stack_time;
                key = "stackTime";
                break;
            case 30:
                textRes = R.string.dtf_face_not_in_position;
                key = "faceNotInPosition";
                break;
            case 25:
                textRes = R.string.dtf_target_too_far;
                key = "targetTooFar";
                break;
            case 26:
                textRes = R.string.dtf_target_too_close;
                key = "targetTooClose";
                break;
            case 27:
                textRes = R.string.dtf_calibrate_too_far;
                key = "calibrateTooFar";
                break;
            case 28:
                textRes = R.string.dtf_calibrate_too_close;
                key = "calibrateTooClose";
                break;
            case 29:
                textRes = R.string.dtf_nearfar_collect;
                key = "nearFarCollect";
                break;
            case 100:
                textRes = R.string.dtf_topText_do_photinus;
                key = "doPhotinus";
                break;
            default:
                break;
        }
        return LanguageManager.getFaceString(activity, key, textRes);
    }

    /**
     * Queues each non-null collected photo with a fresh id under the name at the same position in
     * photoNames.
     */
    public void uploadPhotos(OSSConfig config) {
        ChameleonCollector chameleonCollector = FacePresenter.getInstance().getChameleon();
        if (chameleonCollector != null) {
            List<byte[]> frames = chameleonCollector.photos;
            for (int i = 0; i < frames.size(); i++) {
                byte[] b = frames.get(i);
                if (b != null && config != null) {
                    uploader.addFile(OssUploader.getInstance().nextId(), config.BucketName, chameleonCollector.photoNames.get(i), b, config, false);
                }
            }
        }
    }

    /**
     * Close asks for confirmation. If the exit box is actually shown, the failure is logged, frame
     * data reset and the presenter's verify cancelled while it is open; OK then sends Z1008 and
     * cancel does nothing further. If a box was already visible nothing else happens.
     */
    public IDTFragment.ICloseCallBack createCloseCallBack() {
        return new IDTFragment.ICloseCallBack() {
            @Override
            public void onClose() {
                FacePresenter.getInstance().notifyNativeReady();
                // 提醒用户是否退出
                MemoryService.getInstance().trigger("Z1008");
                if (showMessageBox(
                        LanguageManager.getFaceString(activity,
                                "dialogExitTitle", R.string.dtf_message_box_title_exit_tip),
                        LanguageManager.getFaceString(activity,
                                "dialogExitMsg", R.string.dtf_message_box_message_exit_tip),
                        LanguageManager.getFaceString(activity,
                                "dialogExitConfirm", R.string.dtf_message_box_btn_ok_tip),
                        LanguageManager.getFaceString(activity,
                                "dialogExitCancel", R.string.dtf_message_box_btn_cancel_tip),
                        "Z1008", new IDTUICallBack.MessageBoxCallBack() {
                            @Override
                            public void onOK() {
                                RecordService.getInstance().recordEvent(2,
                                        "userBack", "type", "pressCloseButton");
                                sendError("Z1008");
                            }

                            @Override
                            public void onCancel() {

                            }
                        }
                )) {
                    RecordService.getInstance().recordEvent(
                            2,
                            "faceScanFailed",
                            "errType",
                            "back",
                            "msg",
                            FrameHolder.getInstance().attrsToString());
                    FrameHolder.getInstance().reset();
                    FacePresenter.getInstance().cancelVerify();
                }
            }

            @Override
            public void onBack() {
            }
        };
    }

    /**
     * Hiding always applies; showing only happens when not already visible, so the first frame
     * shown stays until hidden. With translate the frame is drawn with filtering at one sixth size
     * into an ARGB_4444 bitmap and then passed through scaleBitmap, and an out-of-memory error
     * leaves the view's previous content. Example: 1280x720 becomes 213x120. Without translate an
     * exact copy is set.
     */
    public final void showPreviewImage(boolean show, boolean translate) {
        if (previewImage != null) {
            if (!show) {
                previewImage.setVisibility(View.GONE);
            } else {
                if (previewImage.getVisibility() == View.VISIBLE) {
                    return;
                }
                previewImage.setVisibility(View.VISIBLE);
                Bitmap bitmap = FrameHolder.getInstance().getBitmap();
                if (translate) {
                    Bitmap newHolder = null;
                    if (bitmap != null) {
                        try {
                            float scale = 0.16666667f;
                            newHolder = Bitmap.createBitmap(((int) (bitmap.getWidth() / 6.0f)), ((int) (bitmap.getHeight() / 6.0f)), Bitmap.Config.ARGB_4444);
                            Canvas canvas = new Canvas(newHolder);
                            canvas.scale(scale, scale);
                            Paint paint = new Paint();
                            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                            canvas.drawBitmap(bitmap, 0, 0, paint);
                            newHolder = FaceUtils.scaleBitmap(newHolder, 1, true);
                        } catch (OutOfMemoryError e) {
                            //ignore
                        }
                    }
                    if (newHolder != null) {
                        previewImage.setImageBitmap(newHolder);
                    }
                }
                else if (bitmap != null) {
                    previewImage.setImageBitmap(Bitmap.createBitmap(bitmap));
                }
            }
        }
    }

    /**
     * Assembles the FaceRequest from the presenter's VerifyData and the batch's URLs, and caches
     * captured media in VerifyCache; it must run after uploadMedia because every URL is looked up
     * by the index chosen there.
     */
    public FaceRequest buildVerifyRequest() {
        ApdidClient.reportEvent(-354339754, null);
        VerifyData data = FacePresenter.getInstance().getVerifyData();
        String seed = FaceSession.getInstance().getApdidSeedValue();
        TGFaceAttr attr = data.faceAttr;
        RecordService.getInstance().recordEvent(2, "startNetVerify", "status", "start net verify");
        String videoUrl = "";
        String videoInfo = "";
        // Video text and index 5's URL are used only in verify mode with a video path; a missing
        // video is logged at level 4.
        if (FacePresenter.getInstance().isVerifyModeActive()) {
            if (!TextUtils.isEmpty(data.videoPath)) {
                videoInfo = CodecUtils.readFileText(data.videoPath);
                videoUrl = uploader.getUrlByIndex(5);
                RecordService.getInstance().recordEvent(2, "makeVideo", "status", "true");
            } else {
                RecordService.getInstance().recordEvent(4, "makeVideo", "status", "false");
            }
        }
        OSSConfig ossConfig = FaceSession.getInstance().getOssConfigOrDefault();
        // domain is /bucket/ (bucket faces gives /faces/) and prefixes the color URLs; the face
        // image URL is used without it.
        String domain = ossConfig != null ? "/" + ossConfig.BucketName + "/" : "/";
        String faceImageUrl = uploader.getUrlByIndex(0);
        String colorVideoUrl = "";
        String colorInfoUrl = "";
        if (FacePresenter.getInstance().isUsePhotinus()) {
            colorInfoUrl = new StringBuilder().append(domain).append(uploader.getUrlByIndex(1)).toString();
            colorVideoUrl = new StringBuilder().append(domain).append(uploader.getUrlByIndex(2)).toString();
        }

        OCRInfo ocrInfo = data.ocrInfo;
        List<Pair<String, String>> urlList = new ArrayList<>();
        List<Pair<String, Integer>> failures = uploader.getFailures();
        // Every recorded name and index pair becomes (name, /bucket/url); the presenter callback
        // later removes pairs whose URL matches a failed frame.
        if (ossConfig != null && failures != null && failures.size() > 0) {
            for (Pair<String, Integer> p : failures) {
                Pair<String, String> pair = new Pair<>(p.first, "/" + ossConfig.BucketName + "/" + uploader.getUrlByIndex(p.second));
                urlList.add(pair);
            }
        }

        FaceRequest request = new FaceRequest();
        request.setToken(seed)
                .setContext(FaceSession.getInstance().getAppContext())
                .setChannel(FacePresenter.getInstance().getPublicKey())
                .setRemark(FaceSession.getInstance().getVerifyInfo())
                .setRequestId(data.requestId)
                .setProtocol(FaceSession.getInstance().getProtocolContent())
                .setVideoUrl(videoUrl)
                .setVideoInfo(videoInfo)
                .setFaceImageUrl(faceImageUrl)
                .setColorInfoUrl(colorInfoUrl)
                .setColorVideoUrl(colorVideoUrl)
                .setFaceImage(data.faceImage)
                .setOcrInfo(ocrInfo)
                .setApdidToken(FaceSession.getInstance().getApdidToken())
                .setFaceData(data.faceData)
                .setImageBytes(data.imageBytes)
                .setFrontImage(data.frontImage)
                .setExtraInfo(data.extraInfo)
                // 上报出现异常的图片url
                .setPairs(urlList);

        ChameleonCollector collector = FacePresenter.getInstance().getChameleon();
        if (collector != null) {
            request.setTags(collector.tags).setTitle(collector.getTitle());
        }
        FaceInfo faceInfo = data.faceInfo;
        if (faceInfo != null) {
            Rect rect = faceInfo.rect;
            if (rect != null) {
                request.setFaceRect(rect);
            }
        }
        if (attr != null) {
            request.setFaceRegion(attr.faceRegion);
            request.setConfidence(attr.confidence);
            request.setQuality(attr.quality);
        }
        // Cached for the result path; bitmapBytes set here is what closeWithCode keeps instead of
        // copying again.
        VerifyCache.getInstance().videoPath = data.videoPath;
        VerifyCache.getInstance().faceImage = data.faceImage;
        VerifyCache.getInstance().faceData = data.faceData;
        VerifyCache.getInstance().verifyPhoto = data.verifyPhoto;
        VerifyCache.getInstance().bitmapBytes = FrameHolder.getInstance().getBitmapBytes();
        VerifyCache.getInstance().videoFrame = data.videoFrame;
        Map<String, String> logMap = data.logMap;
        if (logMap != null) {
            if (VerifyCache.getInstance().extraMap == null) {
                VerifyCache.getInstance().extraMap = new HashMap<>();
            }
            VerifyCache.getInstance().extraMap.putAll(logMap);
        }
        return request;
    }

    /**
     * Handles message 904: a change of action closes the previous one's timing as success, then
     * tips, quality state and audio follow the new state; audio is re-triggered only when the
     * detection state differs from the last spoken one.
     */
    public void onFaceStateChanged(int state1, int state2, Bundle extras) {
        if (actionCode != state2) {
            recordActionEnd(true);
        }
        actionCode = state2;
        String tip = getFaceTipText(state1, extras);
        String tipTitle = getQualityTip(state1, state2);
        fragment.onFaceTipsUpdateFace(tipTitle, tip, extras);
        updateQualityState(state1, state2);
        if (audioEnabled && lastStatusCode != state1) {
            updateTip(state1);
        }
    }

    public void onPhotinusColorUpdate(int color) {
        // The local overlay is colored only if it was created; the fragment is notified either
        // way.
        if (photinusView != null) {
            photinusView.setBackgroundColor(color);
        }
        // 向接入方回调色块
        fragment.onPhotinusColorUpdate(color);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onBackPressed() {
        if (fragment.onBackPressed()) {
            return true;
        }
        if (fragment.hasShowMessageBox()) {
            return true;
        }
        if (closeCallBack == null) {
            closeCallBack = createCloseCallBack();
        }
        closeCallBack.onClose();
        return true;
    }

    @Override
    public void onDestroy() {
        if (frameTimer != null) {
            frameTimer.stop();
        }
        FacePresenter.getInstance().release();
        OssUploader.getInstance().release();
        long cost = System.currentTimeMillis() - createTime;
        String[] args = new String[]{"timeCost", Long.toString(cost)};
        RecordService.getInstance().recordEvent(2, "destroyToygerActivity", args);
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.removeMessages(0);
    }

    @Override
    public void onPause() {
        VerifyStage state = FacePresenter.getInstance().getVerifyState();
        if (stage != 2
                && VerifyStage.RET != state
                && VerifyStage.FACE_COMPLETED != state
                && VerifyStage.PHOTINUS != state
        ) {
            if (cameraView != null) {
                CameraProvider provider = cameraView.getCameraInterface();
                if (provider != null && provider.getCamera() != null) {
                    try {
                        // 执行切到后台动作的时候，停止检测摄像头
                        provider.stopCamera();
                    } catch (Throwable e) {
                        RecordService.getInstance().recordEvent(4, "cameraException", "errMsg", RecordService.getStackTraceString(e));
                    }
                }
            }
            if (frameTimer != null) {
                frameTimer.stop();
            }
            // The box gets a null OK label and an exit button that sends Z1046; once retries are
            // used up canRetry shows its own box instead.
            if (canRetry()) {
                showMessageBox(
                        LanguageManager.getFaceString(activity,
                                "dialogInterruptTitle", R.string.dtf_message_box_title_operation_fail),
                        "",
                        null,
                        LanguageManager.getFaceString(activity,
                                "dialogInterruptCancel", R.string.dtf_message_box_btn_retry_exit),
                        "Z1046", new IDTUICallBack.MessageBoxCallBack() {
                            @Override
                            public void onOK() {

                            }

                            @Override
                            public void onCancel() {
                                RecordService.getInstance().recordEvent(2, "userBack", "type", "pressCloseButton");
                                sendError("Z1046");
                            }
                        }
                );
            }
            stage = 1;
        }
    }

    @Override
    public void onResume() {
        if (stage == 2) {
            RecordService.getInstance().recordEvent(2, "userBack", "type", "pressBackClose", "msg",
                    FrameHolder.getInstance().attrsToString());
            sendError("Z1008");
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        stage = 2;
        fragment.hideMessageBox();
        showPreviewImage(true, false);
    }

    /**
     * Errors go through sendErrorMessage; on upload failure the chameleon collector filters its
     * data, then every pair whose URL contains a failed frame's name is removed from the request
     * before the base class handles the failure.
     */
    public VerifyCallback createPresenterCallback() {
        return new LambdaBase() {
            @Override
            public void onError(String errCode, String retMsg) {
                sendErrorMessage(errCode, retMsg);
            }

            @Override
            public boolean onUploadFailed(VerifyTask task, List<Pair<Integer, String>> failFrames) {
                ChameleonCollector collector = FacePresenter.getInstance().getChameleon();
                if (collector != null && task != null) {
                    collector.applyFilter(task.getParams(), failFrames);
                }
                // 过滤单帧失败的图片和帧批次
                FaceRequest request = (FaceRequest) task.getParams().get("validateParams");
                List<Pair<String, String>> pairs = request.getPairs();
                for (Pair<Integer, String> f : failFrames) {
                    List<Pair<String, String>> removed = new ArrayList<>();
                    // Matches are collected first and removed afterwards, so the index loop never
                    // shrinks the list it walks.
                    for (int i = 0; i < pairs.size(); i++) {
                        if (pairs.get(i).second.contains(f.second)) {
                            removed.add(pairs.get(i));
                        }
                    }
                    for (Pair<String, String> p : removed) {
                        pairs.remove(p);
                    }
                }
                request.setPairs(pairs);
                return super.onUploadFailed(task, failFrames);
            }
        };
    }

    /**
     * Uses the alternate image in secure-image mode and the face image otherwise. A missing image
     * sends Z6004 and a missing OSS config sends Z1025; both set faceImageError so onFaceCompleted
     * skips building the task. Otherwise every media file is queued.
     */
    public final void uploadFaceImage(OSSConfig config) {
        VerifyData data = FacePresenter.getInstance().getVerifyData();
        byte[] image = null;
        if (FaceSession.getInstance().useSecureImage()) {
            image = data.alternateImage;
        } else {
            image = data.faceImage;
        }
        faceImageError = false;
        if (image == null) {
            faceImageError = true;
            sendError("Z6004");
            return;
        }
        if (config == null) {
            RecordService.getInstance().recordEvent(4, "uploadFaceImage", "status", "false", "errMsg", "ossConfig is invalid");
            faceImageError = true;
            sendError("Z1025");
        } else {
            uploadMedia(image, config);
        }
    }
}
