/*
 * Runs one face-capture session as a process-wide singleton. Camera preview frames arrive through
 * onPreviewFrame, get a rotation and are passed to ToygerFaceService, whose callbacks (onFaceState
 * and the overloads named a) move verifyState through INIT, FACE_CAPTURING, PHOTINUS,
 * FACE_COMPLETED and RET and forward results to the UI Handler as Message codes. While the
 * algorithm reports action 6 with a face, frames are also copied into a PhotinusEmulator
 * recording. After the algorithm finishes, an optional ChameleonCollector grabs one extra JPEG
 * before capture completes. In verify mode, recent frames are buffered for a video upload, and
 * failure cases upload to OSS on background tasks counted in badCaseCount, which delays video-file
 * deletion until release.
 */
package app.face.verify;

import app.storage.BitmapDecoder;
import app.storage.CodecUtils;
import app.storage.FileUtils;
import app.storage.ModelDownloader;
import app.storage.OssUploader;
import app.storage.ResourceUtils;
import app.task.TaskRunner;
import app.upload.OssConstants;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.alipay.zoloz.toyger.blob.FaceDataFrameInfo;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.DeviceSetting;
import com.veldavan.face.config.OSSConfig;
import com.veldavan.face.config.Upload;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.APICallback;
import com.veldavan.face.network.model.FaceInfo;
import com.veldavan.face.photinus.PhotinusCallbackListener;
import com.veldavan.face.photinus.PhotinusEmulator;
import com.veldavan.face.photinus.PhotinusFrame;
import com.veldavan.face.utils.ClientConfigUtil;
import com.veldavan.face.verify.IVerifyResultCallBack;
import com.veldavan.toyger.base.ToygerAttr;
import com.veldavan.toyger.base.algorithm.TGDepthFrame;
import com.veldavan.toyger.base.algorithm.TGFrame;
import com.veldavan.toyger.base.algorithm.ToygerCameraConfig;
import com.veldavan.toyger.base.face.ToygerFaceAttr;
import com.veldavan.toyger.base.face.ToygerFaceCallback;
import com.veldavan.toyger.base.face.ToygerFaceInfo;
import com.veldavan.toyger.base.face.ToygerFaceService;
import com.veldavan.toyger.base.face.ToygerFaceState;
import com.veldavan.toyger.base.face.ToygerPairFaceInfo;

import faceverify.ChameleonCollector;
import faceverify.EmptyCallback;
import faceverify.FaceInfo2;
import faceverify.FaceInfoCollector;
import faceverify.FaceUtils;
import faceverify.StringUtils2;
import faceverify.ToygerStateBase;
import faceverify.UploadResultListener;
import faceverify.VerifyCallback;
import faceverify.VerifyData;
import faceverify.VerifyRunnable;
import faceverify.VideoUploader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 验证流程控制器（单例），负责：
 * - 管理面部采集状态机（VerifyStage）
 * - 接收 FrameSource.CameraProvider 推送的帧
 * - 驱动 ToygerFaceService 算法服务
 * - 管理 Photinus 视频采集
 * - Chameleon 图像采集调度
 * - 验证数据收集与上传（FaceInfoCollector + VerifyData）
 */
public class FaceVerifyController implements ToygerFaceCallback, FrameSource.FrameCallback {

    /**
     * Created eagerly when the class loads; getInstance and the inner tasks all use this one
     * object, so its fields carry over between sessions unless resetSession or release clears
     * them.
     */
    public static FaceVerifyController instance = new FaceVerifyController();

    /** UI 线程 Handler，用于将状态变更转发到主线程 */
    public Handler uiHandler;
    /**
     * Supplies view rotation, ROI, mirror flag, color and depth sizes and the Camera; set by init
     * and nulled by release.
     */
    public FrameSource.CameraProvider cameraProvider;
    /**
     * A new instance is built on each init and nulled by release; every updateNativeState
     * pass-through checks it for null first, so those calls do nothing outside a session.
     */
    public ToygerFaceService faceService;
    /**
     * Last value sent through setNativeState107; it is copied into the FaceInfoCollector whenever
     * face info is collected.
     */
    public int nativeState = 0;

    /**
     * Verify-mode frame buffer, created by setVerifyMode or lazily in onPreviewFrame.
     * Copy-on-write iteration lets trimRecentFrames copy it on the UI Handler's thread while
     * frames are added without a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<FrameSource.PreviewFrame> previewFrames;

    /** Photinus 录制器 */
    public PhotinusEmulator photinusEmulator;
    /** Photinus 开始时间戳 */
    public Long photinusStartTime;
    /** 当前验证的最终数据（验证结果、图片数据等） */
    public VerifyData verifyData = new VerifyData();
    /** 当前验证状态 */
    public VerifyStage verifyState = VerifyStage.INIT;
    /** 进入 Photinus 前的验证状态 */
    public VerifyStage previousState = verifyState;
    /**
     * 传给 TGFrame 的帧标志：
     * - FACE_CAPTURING 阶段: 0
     * - 其他: 1
     */
    public int frameRotation = 0;
    /**
     * Gate that lets one frame at a time into processImage: getAndSet(true) drops frames that
     * arrive while it is held. resetSession replaces it with a fresh unset instance.
     */
    public AtomicBoolean previewBusy = new AtomicBoolean(false);
    /** 验证结果回调 */
    public IVerifyResultCallBack resultCallback;
    /**
     * When true, onPreviewFrame only records lastFrame and returns. init sets it when
     * FaceSession.shouldSkipPreview is true, and updateConfig clears it.
     */
    public boolean skipPreview = false;
    /** 是否已完成摄像头配置 */
    public boolean cameraConfigured = false;
    /** 算法配置 */
    public Map<String, Object> configMap = new HashMap<>();

    /** 是否处于验证模式 */
    public boolean verifyModeActive = false;
    /** 活检视频收集参数：最大录制帧数 */
    public int maxRecentFrames = 30;
    /** 活检视频收集参数：剩余帧数 */
    public int remainingFrames = 5;
    /** 活检视频收集参数：是否正在收集 badcase 帧 */
    public boolean collectingBadCase = false;
    /** 活检视频收集参数：最近帧列表 */
    public CopyOnWriteArrayList<FrameSource.PreviewFrame> recentFrames;
    /**
     * Set by release and cleared by init; scheduleRelease deletes video files only while this is
     * true and badCaseCount is zero.
     */
    public boolean released = false;
    /** 进行中的 badcase 上传数量 */
    public AtomicInteger badCaseCount = new AtomicInteger(0);

    // Chameleon 采集器
    public ChameleonCollector chameleon;
    // 人脸信息收集器
    public FaceInfoCollector faceInfoCollector;
    // 最近一帧预览数据
    public FrameSource.PreviewFrame lastFrame;
    // Photinus 视频录制是否启用
    public boolean usePhotinus = false;
    // 是否需要平滑过渡
    public boolean enableSmoothTransition = true;
    // Photinus 算法类型
    public int photinusType = 0;
    /** Photinus 录制是否激活 */
    public boolean photinusActive = false;
    /** 是否需要重新配置 Photinus */
    public boolean needRefreshConfig = true;
    // Photinus 启动时的摄像头旋转角度
    public int cameraRotation;
    // 质量错误是否已上报
    public boolean qualityErrorReported = false;

    /**
     * 获取单例实例
     *
     * @return 单例对象
     */
    public static FaceVerifyController getInstance() {
        return instance;
    }

    /**
     * 算法状态变更回调：根据 staticMessage 驱动阶段转换，并转发数据到 UI。
     */
    public boolean onFaceState(ToygerFaceState facenet, ToygerFaceAttr attr) {
        // 质量错误：清空模型，上报 msg=QUALITY_ERROR，中止后续处理
        if (!qualityErrorReported && facenet.messageCode == 24) {
            // Setting the flag first makes this branch run once; only release resets it, because
            // resetSession leaves it unchanged.
            qualityErrorReported = true;
            ModelDownloader.cleanModels(FaceSession.getInstance().getAppContext());
            RecordService.getInstance().recordEvent(4, "faceServiceConfig", "msg", "QUALITY_ERROR");
            sendErrorMessage("");
            // Returning here skips the action handling, FrameHolder updates and the 904 forward
            // for this state.
            return true;
        }

        // staticMessage selects the stage change below; messageCode travels separately in arg1 of
        // the 904 message.
        int action = facenet.staticMessage;
        attr.setCurrentAction(FaceUtils.toAction(action));
        // FrameHolder receives every attribute set and decides through updateBestFrame which frame
        // to keep as best.
        FrameHolder.getInstance().addAttr(attr);
        FrameHolder.getInstance().updateBestFrame(attr);
        // action == 6 且有人脸时进入 Photinus 阶段，开始推送帧给 Photinus
        if (action == 6 && attr.hasFace) {
            // Only the first action-6 state saves previousState, so repeated action-6 callbacks
            // cannot overwrite the saved stage with PHOTINUS.
            if (!photinusActive) {
                previousState = verifyState;
                verifyState = VerifyStage.PHOTINUS;
                photinusActive = true;
            }
        } else if (photinusActive && action != 0) {
            // Any non-zero action that is not 6-with-a-face aborts the recording. The UI gets 917,
            // the saved stage is restored, and needRefreshConfig makes the next feedPhotinusFrame
            // restart the recorder. Action 0 leaves an active recording running.
            Message tipTimeout = Message.obtain();
            tipTimeout.what = 917;
            sendMessageToUi(tipTimeout);
            photinusActive = false;
            verifyState = previousState;
            needRefreshConfig = true;
            photinusEmulator.abandon();
        }
        if (uiHandler != null) {
            Message msg = Message.obtain();
            msg.what = 904;
            msg.arg1 = facenet.messageCode;
            msg.arg2 = facenet.staticMessage;
            // verifyData is updated only while a UI handler is attached, because the update sits
            // inside this check.
            verifyData.update(facenet, attr);
            if (verifyData.bundle != null) {
                msg.setData(verifyData.bundle);
            }
            sendMessageToUi(msg);
        }
        return true;
    }

    /**
     * 发送空消息到 UI 线程 Handler
     *
     * @param what 消息类型
     */
    public final synchronized void postUiEmptyMessage(int what) {
        // Synchronized on the controller like removeHandler, so the null check and the send cannot
        // interleave with the handler being cleared.
        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(what);
        }
    }

    /**
     * 将预览帧数据喂给 Photinus。
     */
    public final void feedPhotinusFrame(FrameSource.PreviewFrame frame) {
        // The first frame after activation, or after an abort, starts the recorder sized to this
        // frame. The flag is cleared whatever startPhotinus returns.
        if (needRefreshConfig) {
            startPhotinus(frame.getWidth(), frame.getHeight());
            needRefreshConfig = false;
        }
        byte[] buf = null;
        // The bytes are copied so the recording keeps its own data while the camera reuses the
        // buffer. A backing array of 460800 bytes gives a 460800-byte copy. Read-only or
        // array-less buffers throw from array(), so those cases read remaining() bytes with get(),
        // which advances the buffer's position.
        try {
            byte[] array = frame.getColorBuffer().array();
            buf = new byte[array.length];
            System.arraycopy(array, 0, buf, 0, array.length);
        } catch (ReadOnlyBufferException e) {
            if (buf == null) {
                buf = new byte[frame.getColorBuffer().remaining()];
                frame.getColorBuffer().get(buf);
            }
        } catch (UnsupportedOperationException e) {
            if (buf == null) {
                buf = new byte[frame.getColorBuffer().remaining()];
                frame.getColorBuffer().get(buf);
            }
        } finally {
            if (buf == null) {
                byte[] dummy = new byte[frame.getColorBuffer().remaining()];
                frame.getColorBuffer().get(dummy);
            }
        }
        // Every frame is stamped with the rotation captured in startPhotinus, not with a per-frame
        // value.
        PhotinusFrame pFrame = new PhotinusFrame(buf);
        pFrame.rotation = cameraRotation;
        photinusEmulator.addFrame(pFrame);
    }

    /**
     * 清空帧列表
     */
    public void clearFrameLists() {
        // Null-tolerant: either list may not exist yet if verify mode was never entered.
        if (recentFrames != null) {
            recentFrames.clear();
        }
        if (previewFrames != null) {
            previewFrames.clear();
        }
    }

    /**
     * 获取 Chameleon 采集器
     *
     * @return ChameleonCollector 对象，未初始化时为 null
     */
    public ChameleonCollector getChameleon() {
        return chameleon;
    }

    /**
     * 启用/禁用 Photinus 视频录制
     *
     * @param enable 是否启用 Photinus
     */
    public void setUsePhotinus(boolean enable) {
        usePhotinus = enable;
    }

    /**
     * 清空预览帧数组
     */
    public void clearPreviewFrames() {
        clearList(previewFrames);
    }

    /**
     * Completes capture. handleNativeEvent(902) posts the recentFrames merge to the UI Handler,
     * then a second UI-posted task hands the upload decision to TaskScheduler2. Both go through
     * the same Handler queue, so in verify mode the merge runs before the upload reads
     * recentFrames.
     */
    public void completeFaceCapture() {
        if (uiHandler != null) {
            handleNativeEvent(902);
            postToUi(new Runnable() {
                @Override
                public void run() {
                    TaskRunner.TaskScheduler2.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (uiHandler != null) {
                                // In verify mode with no FaceInfoCollector, recentFrames are
                                // uploaded as a video with a VerifyCallback bound to this
                                // controller. Otherwise, or if starting the upload throws, 902 is
                                // posted directly.
                                if (FaceVerifyController.getInstance().isVerifyModeActive() && faceInfoCollector == null) {
                                    try {
                                        VideoUploader videoUploader = new VideoUploader(recentFrames, "toyger_verify_video", new VerifyCallback(FaceVerifyController.this));
                                        videoUploader.start();
                                    } catch (Throwable t) {
                                        postUiEmptyMessage(902);
                                    }
                                } else {
                                    postUiEmptyMessage(902);
                                }
                            }
                        }
                    });
                }
            });

        }
        // The stage changes at once, before the posted tasks run, and also when no handler is
        // attached.
        verifyState = VerifyStage.FACE_COMPLETED;
    }

    /**
     * 判断配置是否固定使用 0 号摄像头（非自动选择）
     *
     * @return true 表示固定使用 0 号摄像头
     */
    public final boolean isFrontCamera() {
        // Only the first DeviceSetting counts: the result is true only for a non-auto camera with
        // id 0. A null config or an empty settings array gives false.
        AndroidClientConfig clientCfg = FaceSession.getInstance().getClientConfig();
        if (clientCfg == null) {
            return false;
        }
        DeviceSetting[] deviceSettings = clientCfg.getDeviceSettings();
        if (deviceSettings.length <= 0) {
            return false;
        }
        DeviceSetting deviceSetting = deviceSettings[0];
        return deviceSetting != null && !deviceSetting.isCameraAuto() && deviceSetting.getCameraID() == 0;
    }

    public void notifyRetryCapture() {
        // Sends native state 108 with an empty value; it does nothing before init or after
        // release.
        if (faceService != null) {
            faceService.updateNativeState(108, "");
        }
    }

    /**
     * 摄像头异常回调
     *
     * @param errorCode 错误码
     * @param e         错误的堆栈信息
     */
    @Override
    public void onCameraError(int errorCode, Throwable e) {
        String errorMessage = "";

        // Codes 100, 101 and 102 produce an empty message, and only 101 also records the
        // throwable. Any other code produces text naming the code. Every path then sends 903 to
        // the UI through sendErrorMessage.
        switch (errorCode) {
            case 102: {
                errorMessage = "";
                break;
            }
            case 101: {
                errorMessage = "";
                if (null != e) {
                    RecordService.getInstance().recordException(e);
                }
                break;
            }
            case 100: {
                errorMessage = "";
                break;
            }
            default: {
                errorMessage = "unkown Camera Code =>" + errorCode;
            }
            break;
        }
        sendErrorMessage(errorMessage);
    }

    @Override
    public void onCameraStopped() { }

    /**
     * 将两个坐标值转发到 UI 线程。
     */
    @Override
    public void onFocusChanged(double focusX, double focusY) {
        // Coordinates are cast to int, which truncates toward zero: 12.9 becomes 12 and -0.7
        // becomes 0.
        Message msg = Message.obtain();
        msg.what = 901;
        msg.arg1 = (int) focusX;
        msg.arg2 = (int) focusY;
        sendMessageToUi(msg);
    }

    /**
     * 摄像头就绪回调：把摄像头交给 Chameleon 采集器。
     */
    @Override
    public void onCameraOpened() {
        // Chameleon needs the Camera so that onPreviewFrame can restore its white balance and zoom
        // after an extra capture. When guide mode left chameleon null, nothing is stored.
        Camera camera = cameraProvider.getCamera();
        if (camera != null && chameleon != null) {
            chameleon.camera = camera;
        }
    }

    /**
     * 将摄像头配置推送给 ToygerFaceService 算法服务。
     */
    public final void configureCamera() {
        ToygerCameraConfig cameraConfig = new ToygerCameraConfig();
        AndroidClientConfig clientConfig = FaceSession.getInstance().getClientConfig();
        // Mirroring is decided in order. An explicit Upload.isMirror from the client config wins.
        // Otherwise the provider's preview mirror flag is used and written back into the config,
        // so later readers of Upload see the same decision.
        Upload upload = null;
        Boolean isMirror = null;
        if (clientConfig != null) {
            // 只取配置值
            upload = clientConfig.getUpload();
            if (upload != null && upload.isMirror != null) {
                isMirror = upload.isMirror;
            }
        }
        if (cameraProvider != null) {
            // 用户没有配置的话，用api的预览配置
            if (isMirror == null) {
                isMirror = cameraProvider.isMirror();
                // 把决策结果写回配置
                if (upload != null) {
                    upload.isMirror = isMirror;
                }
            }
            // is_mirror is stored as text, for example "true". Without a provider the key keeps
            // whatever an earlier session put there, since this class never clears configMap.
            configMap.put("is_mirror", Boolean.toString(isMirror));
            cameraProvider.getCameraParams();
            cameraConfig.roiRect = cameraProvider.getROI();
        }
        // camera_config is stored even without a provider; in that case it keeps the roiRect a new
        // ToygerCameraConfig starts with.
        configMap.put("camera_config", cameraConfig);
        if (faceService != null) {
            // A failed config logs an event and sends an error to the UI. On success, a present
            // wish config sends states 103 and 104 as false; otherwise state 105 is sent as false.
            if (!faceService.config(configMap)) {
                RecordService.getInstance().recordEvent(4, "faceServiceConfig", "status", "false");
                sendErrorMessage("");
            } else if (FaceSession.getInstance().getWishConfig() != null) {
                setNativeSmoothing(false);
                setNativeMirror(false);
            } else {
                setNativeFlag105(false);
            }
        }
    }

    /**
     * 获取当前验证收集的人脸信息列表
     *
     * @return 人脸信息列表，未收集时为 null
     */
    public List<FaceInfo2> getFaceInfos() {
        return faceInfoCollector != null ? faceInfoCollector.getFaceInfos() : null;
    }

    /**
     * 判断 Photinus 是否为视频扩展录制模式
     *
     * @return true 表示视频扩展模式
     */
    public boolean isPhotinusVideoEx() {
        if (photinusEmulator != null) {
            return photinusEmulator.isVideoEx();
        }
        return false;
    }

    public void release() {
        // Errors from the service's release are swallowed so the rest of the teardown still runs.
        if (faceService != null) {
            try {
                faceService.release();
            } catch (Exception ignored) {
            }
        }

        clearList(previewFrames);
        clearList(recentFrames);
        // After this, any posted task or callback still running finds uiHandler null and sends
        // nothing.
        removeHandler();
        cameraProvider = null;
        faceService = null;
        qualityErrorReported = false;
        // With released set, scheduleRelease may delete video files once no badcase upload
        // remains.
        released = true;

        // 释放 VerifyData 中所有大对象
        if (verifyData.faceBitmap != null && !verifyData.faceBitmap.isRecycled()) {
            verifyData.faceBitmap.recycle();
            verifyData.faceBitmap = null;
        }
        verifyData.reset();
        verifyData.verifyToken = null;
        verifyData.publicKey = null;
        verifyData.contentAttr = null;
        verifyData.content = null;
        verifyData.cachedPayload = null;
        verifyData.cachedImage = null;
        verifyData.contentBitmap = null;
        verifyData.cachedInfo = null;

        if (chameleon != null) {
            chameleon.release();
            chameleon = null;
        }

        // Any Throwable from discard is recorded, so teardown continues to the collectors below.
        try {
            if (photinusEmulator != null) {
                photinusEmulator.discard();
                photinusEmulator = null;
            }
        } catch (Throwable e) {
            RecordService.getInstance().recordException(e);
        }
        // A fresh VerifyData replaces the cleared one, so code still holding the old instance sees
        // its nulled fields.
        verifyData = new VerifyData();
        if (faceInfoCollector != null) {
            faceInfoCollector.release();
            faceInfoCollector = null;
        }
        // 释放最近一帧
        lastFrame = null;

        // File deletion is handed to the control thread and happens only when no badcase upload is
        // pending; each finishing upload calls scheduleRelease again.
        scheduleRelease();
    }

    /**
     * 获取本次验证的 verifyMetaInfo
     *
     * @return 未收集时为 null，无该字段时为空字符串
     */
    public String getVerifyMetaInfo() {
        // Returns null without a collector. Returns an empty string when biometricInfo, its extras
        // or the verifyMetaInfo key is missing. Otherwise it returns the stored value.
        if (faceInfoCollector == null) {
            return null;
        }
        String meta = "";
        if (faceInfoCollector.biometricInfo != null
                && faceInfoCollector.biometricInfo.extras != null
                && faceInfoCollector.biometricInfo.extras.containsKey("verifyMetaInfo")) {
            meta = faceInfoCollector.biometricInfo.extras.get("verifyMetaInfo");
        }
        return meta;
    }

    /**
     * 获取当前验证的最终数据
     *
     * @return VerifyData 对象
     */
    public VerifyData getVerifyData() {
        return verifyData;
    }

    /**
     * 清空帧列表
     *
     * @param l 帧列表
     */
    public final void clearList(List<FrameSource.PreviewFrame> l) {
        // Null and already-empty lists are left untouched.
        if (l != null && (l.size() > 0)) {
            l.clear();
        }
    }

    public void notifyNativeReady() {
        // Sends native state 109 with an empty value; it does nothing while faceService is null.
        if (faceService != null) {
            faceService.updateNativeState(109, "");
        }
    }

    /**
     * 读取公钥文件内容
     *
     * @return 公钥字符串
     */
    public String getPublicKey() {
        // The asset text is placed in configMap under "pubkey" during init and reaches the service
        // with the rest of the config.
        return CodecUtils.readAssetText(FaceSession.getInstance().getAppContext(), "bid-log-key-public.key");
    }

    /**
     * 发送错误消息到 UI 线程。
     *
     * @param errCode 错误码
     */
    public final void sendErrorMessage(String errCode) {
        // The UI receives what 903 with the code string in obj; the message is dropped when no
        // handler is attached.
        Message errMsg = Message.obtain();
        errMsg.what = 903;
        errMsg.obj = errCode;
        sendMessageToUi(errMsg);
    }

    /**
     * 设置验证结果回调
     *
     * @param callback 回调接口
     */
    public void setResultCallback(IVerifyResultCallBack callback) {
        resultCallback = callback;
    }

    /**
     * 判断是否启用 Photinus 验证
     *
     * @return true 表示启用 Photinus
     */
    public boolean isUsePhotinus() {
        return usePhotinus;
    }

    /**
     * 把预览帧并入最近帧列表，只保留最后 maxRecentFrames 帧。
     */
    public void trimRecentFrames() {
        // Runs on the UI Handler thread, so after removeHandler it does nothing. The loop keeps
        // only the newest maxRecentFrames entries: with 30, existing 25 plus 12 new frames make
        // 37, and the 7 oldest are removed.
        postToUi(new Runnable() {
            @Override
            public void run() {
                if (null == recentFrames) {
                    recentFrames = new CopyOnWriteArrayList();
                }
                recentFrames.addAll(previewFrames);
                while (0 < (recentFrames.size() - maxRecentFrames)) {
                    recentFrames.remove(0);
                }
            }
        });
    }

    public VerifyStage setVerifyState(VerifyStage state) {
        // Returns the stage being replaced.
        VerifyStage state2 = verifyState;
        this.verifyState = state;
        return state2;
    }

    /**
     * 设置人脸验证模式。
     *
     * @param isVerifyType 是否启用验证模式
     */
    public synchronized void setVerifyMode(boolean isVerifyType) {
        // Entering verify mode creates or empties both frame lists and cancels any badcase
        // countdown. Leaving it changes only the flag, so existing lists stay as they are.
        verifyModeActive = isVerifyType;
        if (verifyModeActive) {
            if (null == previewFrames) {
                previewFrames = new CopyOnWriteArrayList();
            } else {
                clearList(previewFrames);
            }
            if (null == recentFrames) {
                recentFrames = new CopyOnWriteArrayList();
            } else {
                clearList(recentFrames);
            }
            remainingFrames = 0;
            collectingBadCase = false;
            clearList(recentFrames);
        }

    }

    /**
     * 启动 Photinus 视频录制并注册回调。
     */
    public final boolean startPhotinus(int width, int height) {
        // 911 is posted before initialization, so the UI sees it even when initialize fails and
        // this returns false.
        postUiEmptyMessage(911);
        // The recorder gets the algorithm rotation from getCameraRotation, photinusType and the
        // smoothing flag, together with the fixed arguments 5 and 2.
        if (!photinusEmulator.initialize(
                FaceSession.getInstance().getAppContext(),
                width, height,
                FaceVerifyController.getInstance().getCameraRotation(),
                photinusType, 5, 2, enableSmoothTransition)
        ) {
            return false;
        }
        // cameraRotation is the raw view rotation, not the adjusted getCameraRotation value, and
        // it is stamped on each PhotinusFrame fed afterwards.
        cameraRotation = cameraProvider.getCameraViewRotation();
        photinusStartTime = System.currentTimeMillis();
        photinusEmulator.setCallbackListener(new PhotinusListener(this));
        photinusEmulator.begin();

        RecordService.getInstance().recordEvent(
                2,
                "photinusStart",
                "usePhotinus", String.valueOf(usePhotinus));
        return true;
    }

    /**
     * 重置验证会话状态
     */
    public final void resetSession() {
        // Called at the start of init. usePhotinus defaults to true here, and init then overrides
        // it from Upload.photinusVideo when an upload config exists.
        verifyData.reset();
        verifyState = VerifyStage.INIT;
        // A new AtomicBoolean, rather than set(false), releases the processing gate even if an
        // earlier frame left it held.
        previewBusy = new AtomicBoolean(false);
        cameraConfigured = false;
        usePhotinus = true;
        enableSmoothTransition = true;
        photinusActive = false;
        needRefreshConfig = true;
        try {
            if (photinusEmulator != null) {
                photinusEmulator.discard();
                photinusEmulator = null;
            }
        } catch (Throwable e) {
            RecordService.getInstance().recordException(e);
        }
        cameraRotation = 0;
        photinusStartTime = null;
        clearList(previewFrames);
        clearList(recentFrames);
    }

    /**
     * 透传算法状态 103。
     *
     * @param enabled 状态值
     */
    public void setNativeSmoothing(boolean enabled) {
        // Sends native state 103 as the text "true" or "false"; exceptions from the service are
        // dropped.
        if (faceService != null) {
            try {
                faceService.updateNativeState(103, String.valueOf(enabled));
            } catch (Exception e) {
            }
        }
    }

    /**
     * 获取验证结果回调
     *
     * @return 回调接口，未设置时为 null
     */
    public IVerifyResultCallBack getResultCallback() {
        return resultCallback;
    }

    /**
     * 获取收集器中的人脸信息列表
     *
     * @return 人脸信息列表，无数据时为 null
     */
    public List<FaceInfo2> getFaceInfoList() {
        return faceInfoCollector != null ? faceInfoCollector.faceInfoList : null;
    }

    /**
     * 更新算法参数配置。
     *
     * @param config 动态配置项
     */
    public void updateConfig(Map<String, Object> config) {
        // Null is ignored. Entries are merged into configMap and replace equal keys, and
        // skipPreview is cleared so onPreviewFrame resumes processing. The merged map reaches the
        // service only through configureCamera, which runs once per session because of
        // cameraConfigured.
        if (null != config) {
            RecordService.getInstance().recordEvent(2, "toygerConfigUpdate", "msg", JSON.toJSONString(config));
            configMap.putAll(config);
            skipPreview = false;
        }
    }

    /**
     * 重置算法服务内部状态。
     */
    public void resetFaceService() {
        if (faceService != null) {
            // Exceptions from the service's reset are dropped.
            try {
                faceService.reset();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 透传算法状态 104。
     */
    public void setNativeMirror(boolean flag) {
        // Sends native state 104 as "true" or "false"; exceptions are dropped.
        if (faceService != null) {
            try {
                faceService.updateNativeState(104, String.valueOf(flag));
            } catch (Exception e) {
            }
        }
    }

    /**
     * 初始化人脸采集。
     */
    public boolean init(Context context, Handler handler, FrameSource.CameraProvider cameraProvider) {
        // A null context gives a null appContext, which is still passed to faceService.init.
        Context appContext = context != null ? context.getApplicationContext() : null;
        // resetSession runs first, so Photinus state and frame lists left by a previous session
        // are cleared before the new handler and provider are set.
        resetSession();
        uiHandler = handler;
        this.cameraProvider = cameraProvider;
        // 每次 init 都是新会话：重置释放标志
        released = false;
        faceService = new ToygerFaceService();
        // On failure this returns false with uiHandler and cameraProvider already set and
        // verifyState still INIT, so onPreviewFrame processes nothing.
        if (!faceService.init(appContext, false, this)) {
            return false;
        }
        AndroidClientConfig clientConfig = FaceSession.getInstance().getClientConfig();
        if (clientConfig != null) {
            Upload uploadCfg = clientConfig.getUpload();
            if (uploadCfg != null) {
                // Upload settings replace the Photinus defaults from resetSession and decide
                // whether a Chameleon collector is created below.
                usePhotinus = uploadCfg.photinusVideo;
                photinusType = uploadCfg.photinusType;
                enableSmoothTransition = uploadCfg.enableSmoothTransition;
                FaceSession.getInstance().setGuideEnabled(uploadCfg.chameleonFrameEnable);// 是否使用chameleon
            }
            if (FaceSession.getInstance().shouldSkipPreview()) {
                skipPreview = true;
            }
        }
        if (usePhotinus) {
            try {
                // A construction failure goes through sendErrorCode, which moves the state to RET
                // and reports through the result callback before init returns false.
                photinusEmulator = new PhotinusEmulator();
            } catch (Throwable e) {
                sendErrorCode("", null);
                return false;
            }
        }
        if (FaceSession.getInstance().isGuideEnabled()) {
            chameleon = new ChameleonCollector();
        }
        // This check comes after the Photinus and Chameleon setup, so with a null client config
        // those objects exist even though init returns false.
        if (clientConfig == null) {
            RecordService.getInstance().recordEvent(4, "ClientConfigError", "status", "ClientCfg null");
            return false;
        }
        // Verify mode follows FaceSession.isSimulateOrCombined, and maxRecentFrames replaces its
        // default of 30 with the session's minimum capture frames.
        setVerifyMode(FaceSession.getInstance().isSimulateOrCombined());
        maxRecentFrames = FaceSession.getInstance().getMinCaptureFrames();
        // Each model is added only when its file exists and its bytes can be read; a missing model
        // leaves any earlier entry for that key in place.
        File highModelFile = ModelDownloader.getHighModelFile(FaceSession.getInstance().getAppContext());
        if (highModelFile != null) {
            // 设置高精度模型
            byte[] modelBytes = CodecUtils.readFileBytes(highModelFile.getAbsolutePath());
            if (modelBytes != null) {
                configMap.put("toyger.face.high.dat", modelBytes);
            }
        }
        File faceModel = ModelDownloader.getFaceModelFile(FaceSession.getInstance().getAppContext());
        if (faceModel != null) {
            // 设置模型
            byte[] modelBytes = CodecUtils.readFileBytes(faceModel.getAbsolutePath());
            if (modelBytes != null) {
                configMap.put("toyger.face.dat", modelBytes);
            }
        }
        File faceQuality = ModelDownloader.getQualityModelFile(FaceSession.getInstance().getAppContext());
        if (faceQuality != null) {
            // 设置质量模型
            byte[] modelBytes = CodecUtils.readFileBytes(faceQuality.getAbsolutePath());
            if (modelBytes != null) {
                configMap.put("toyger.quality.dat", modelBytes);
            }
        }
        // algorithm and upload fall back to an empty string when the client config has none, so
        // those keys are always present.
        configMap.put("porting", "JRCloud");
        configMap.put("pubkey", getPublicKey());
        configMap.put("meta_serializer", Integer.toString(1));
        configMap.put("photinus", usePhotinus);
        configMap.put("enableVideoCapture", FaceSession.getInstance().isSimulateOrCombined());
        configMap.put("LocalMatchingCommand", clientConfig.getVerifyMode());
        configMap.put("algorithm", clientConfig.getAlgorithm() != null ? clientConfig.getAlgorithm() : "");
        configMap.put("upload", clientConfig.getUpload() != null ? clientConfig.getUpload() : "");
        // Only a fully successful init reaches FACE_CAPTURING, the stage in which onPreviewFrame
        // starts feeding the algorithm.
        verifyState = VerifyStage.FACE_CAPTURING;
        return true;
    }

    public void scheduleRelease() {
        // Both release and every finished badcase upload call this, so whichever finishes last
        // deletes the files. For example, release with two uploads pending logs a wait; the first
        // upload to finish (count 1) logs again; the second (count 0) deletes.
        TaskRunner.TaskScheduler2.runOnControlThread(new Runnable() {
            @Override
            public void run() {
                // release 已调用且没有进行中的 badcase 上传时删除视频文件，否则记录等待
                if (released && badCaseCount.get() == 0) {
                    ResourceUtils.deleteVideoFiles(ResourceUtils.activeToken);
                } else {
                    RecordService.getInstance().recordEvent(2, "videoReleaseWait",
                            "hasRelease", String.valueOf(released),
                            "badCaseCount", String.valueOf(badCaseCount.get()));
                }
            }
        });
    }

    /**
     * 计算摄像头旋转角度。
     */
    public final int getCameraRotation() {
        // Starts from the provider's view rotation and, unless isFrontCamera is true, mirrors it
        // as (360 - r) % 360: 90 becomes 270 and 0 stays 0.
        int rotation = 0;
        if (cameraProvider != null) {
            rotation = cameraProvider.getCameraViewRotation();
            if (!isFrontCamera()) { rotation = (360 - rotation) % 360; }
        }

        AndroidClientConfig clientCfg = FaceSession.getInstance().getClientConfig();
        // With a first DeviceSetting, algorithm-auto repeats the same computation, while a manual
        // setting replaces it with getAlgorithmAngle. Without device settings the provider-based
        // value stands, and without a provider it is 0.
        if (clientCfg != null && clientCfg.getDeviceSettings() != null && clientCfg.getDeviceSettings().length > 0) {
            DeviceSetting deviceSetting = clientCfg.getDeviceSettings()[0];
            if (deviceSetting.isAlgorithmAuto()) {
                if (cameraProvider != null) {
                    rotation = cameraProvider.getCameraViewRotation();
                    if (!isFrontCamera()) { rotation = (360 - rotation) % 360; }
                }
            } else {
                rotation = deviceSetting.getAlgorithmAngle();
            }
        }
        return rotation;
    }

    /**
     * 移除 UI Handler 并清除消息（用于 release）
     */
    public final synchronized void removeHandler() {
        // Runs under the same lock as the send and post methods, so once it returns they see null
        // and post nothing.
        if (uiHandler != null) {
            uiHandler.removeCallbacks(null);
            uiHandler.removeMessages(0);
            uiHandler = null;
        }
    }

    @Override
    public boolean a(Bitmap bitmap, ToygerFaceAttr attr) {
        // Stores the algorithm's face bitmap; release recycles it.
        verifyData.faceBitmap = bitmap;
        return true;
    }

    /**
     * 透传算法状态 105。
     *
     * @param flag 状态值
     */
    public void setNativeFlag105(boolean flag) {
        // Sends native state 105 as "true" or "false"; exceptions are dropped.
        if (faceService != null) {
            try {
                faceService.updateNativeState(105, String.valueOf(flag));
            } catch (Exception e) {
            }
        }
    }

    /**
     * 向 UI 线程发送消息
     *
     * @param message Message 对象
     */
    public final synchronized void sendMessageToUi(Message message) {
        // Messages are dropped when no handler is attached, for example after release.
        if (uiHandler != null) {
            uiHandler.sendMessage(message);
        }
    }

    /**
     * 检查当前是否为验证模式
     *
     * @return true 表示验证模式激活
     */
    public boolean isVerifyModeActive() {
        return verifyModeActive;
    }

    /**
     * 记录错误码并触发验证结果回调。
     *
     * @param errorCode 错误码
     * @param errorMsg  错误描述
     */
    public void sendErrorCode(String errorCode, String errorMsg) {
        // The event is logged, and the log flushed when file logging is off, before the RET check.
        // Repeated calls therefore still log, while only the first reaches the callback.
        RecordService.getInstance().recordEvent(2, "sendErrorCode", "errCode",errorCode);
        if (!RecordService.NEED_FILE_LOG) {
            RecordService.getInstance().flush(true);
        }
        // RET lets the callback fire once per session; the stage goes back to INIT only through
        // resetSession. getInstance returns this same object.
        if (VerifyStage.RET == getInstance().getVerifyState()) {
            return;
        }
        getInstance().setVerifyState(VerifyStage.RET);
        IVerifyResultCallBack resultCallback = getInstance().getResultCallback();
        if (null != resultCallback) {
            resultCallback.sendResAndExit(errorCode,errorMsg);
        }
    }

    /**
     * 透传算法状态 102。
     */
    public void setNativeStatus(String flag) {
        // Sends native state 102 with the given text; exceptions are dropped.
        if (faceService != null) {
            try {
                faceService.updateNativeState(102, flag);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 向 UI 线程提交 Runnable
     *
     * @param action 要执行的 Runnable
     */
    public final synchronized void postToUi(Runnable action) {
        // Runnables are dropped when no handler is attached.
        if (uiHandler != null) {
            uiHandler.post(action);
        }
    }

    /**
     * 获取 Photinus 帧的 zip 压缩包路径。
     */
    public String zipPhotinusFrames() {
        // Returns an empty string without an emulator. The previously stored path is passed in,
        // and a non-empty result replaces it; an empty result is returned but does not overwrite
        // the stored path.
        String resultPath = "";
        if (photinusEmulator != null) {
            String zipPath = photinusEmulator.zipPhotinusFrames(verifyData.photinusZipPath, cameraProvider.getColorWidth(), cameraProvider.getColorHeight(), getCameraRotation());
            if (!TextUtils.isEmpty(zipPath)) {
                verifyData.photinusZipPath = zipPath;
            }
            resultPath = zipPath;
        }
        return resultPath;
    }

    /**
     * 获取当前验证状态
     *
     * @return 当前 VerifyStage 枚举值
     */
    public VerifyStage getVerifyState() {
        return verifyState;
    }

    /**
     * 透传算法状态 106
     */
    public void setNativeFlag106(int i) {
        // Sends native state 106 with the number as text.
        if (faceService != null) {
            try {
                faceService.updateNativeState(106, String.valueOf(i));
            } catch (Exception e) {
            }
        }
    }

    /**
     * 透传自定义状态 107
     */
    public void setNativeState107(int i) {
        if (faceService != null) {
            try {
                // nativeState is updated before the service call, so it holds the value even if
                // the call throws.
                nativeState = i;
                faceService.updateNativeState(107, String.valueOf(i));
            } catch (Exception e) {
            }
        }
    }

    /**
     * 验证模式下根据事件码管理 badcase 帧收集。
     */
    public final void handleNativeEvent(int what) {
        // Event codes come from a(int, Map), where -42 becomes 11 and -43 becomes 1, and from
        // completeFaceCapture, which passes 902. Outside verify mode, or before recentFrames
        // exists, nothing happens.
        if (uiHandler == null || !verifyModeActive) {
            return;
        }
        if (recentFrames == null) {
            return;
        }
        boolean collecting = false;
        boolean completed = false;
        // 11, 14 or 15 start a five-frame badcase countdown. 1 cancels collection, empties
        // recentFrames and clears FaceDataFrameInfo.info_cache_bak. 902 merges the buffered frames
        // into recentFrames.
        if (what == 11 || what == 14 || what == 15) {
            collecting = true;
        } else if (what == 902) {
            completed = true;
        } else if (what == 1) {
            remainingFrames = 0;
            collectingBadCase = false;
            clearList(recentFrames);
            FaceDataFrameInfo.info_cache_bak = "";
        }
        if (collecting) {
            remainingFrames = 5;
            collectingBadCase = true;
        } else if (completed) {
            trimRecentFrames();
        }
    }

    /**
     * 推帧服务
     *
     * @param frame 获取预览帧
     */
    @Override
    public void onPreviewFrame(FrameSource.PreviewFrame frame) {
        // The first frame with lastFrame null sends 923. release nulls lastFrame but resetSession
        // does not, so a second init without release sends no 923.
        if (null == lastFrame) {
            Message m = Message.obtain();
            m.what = 923;
            sendMessageToUi(m);
        }
        lastFrame = frame;
        // lastFrame is still updated while skipping, so face-info collection reads the newest
        // camera id and orientations.
        if (skipPreview) {
            return;
        }
        // Configuration runs on the first processed frame of a session; resetSession clears
        // cameraConfigured so the next session configures again.
        if (!cameraConfigured) {
            configureCamera();
            cameraConfigured = true;
        }
        // Photinus is fed before the busy gate, so the recording receives frames the algorithm
        // drops.
        if ((VerifyStage.PHOTINUS == verifyState) && photinusActive) {
            feedPhotinusFrame(frame);
        }
        if ((VerifyStage.FACE_CAPTURING == verifyState) || (VerifyStage.FACE_CAPTURING_DARK == verifyState) || (VerifyStage.PHOTINUS == verifyState)) {
            // A frame that arrives while an earlier one is still in processImage is discarded
            // here.
            if (previewBusy.getAndSet(true)) {
                return;
            }
            int rotation = getCameraRotation();
            frame.setRotation(rotation);
            // Frames are buffered only in verify mode, when lili11i() is false and recentFrames is
            // null or empty. During a countdown set to 5, the next five frames decrement it to 4
            // through 0 and are added; the sixth makes it -1 and triggers the merge. After the
            // merge fills recentFrames, buffering stops.
            if (FaceVerifyController.getInstance().isVerifyModeActive()
                    && !ClientConfigUtil.lili11i()
                    && (null == recentFrames || (0 >= recentFrames.size()))) {
                if (collectingBadCase && (0 > --remainingFrames)) {
                    trimRecentFrames();
                } else {
                    if (null == previewFrames) {
                        previewFrames = new CopyOnWriteArrayList();
                    }
                    // The size is checked before the add, so with maxRecentFrames 30 the list
                    // grows to 31 and then stays at 31, each add evicting the oldest.
                    if (previewFrames.size() > maxRecentFrames) {
                        previewFrames.remove(0);
                    }
                    previewFrames.add(frame);
                }
            }
            try {
                // FrameHolder needs the backing array; buffers without an accessible one throw,
                // and that frame is skipped for FrameHolder only.
                byte[] frameData = frame.getColorBuffer().array();
                FrameHolder.getInstance().setFrame(frameData, frame.getWidth(), frame.getHeight(), rotation);
            } catch (Exception ignored) {
            }
            ByteBuffer colorBuffer = frame.getColorBuffer();
            ArrayList<TGFrame> colorFrames = null;
            if (colorBuffer != null) {
                colorFrames = new ArrayList<>();
                // The last argument is frameRotation, which a(int, Map) sets to 0 in
                // FACE_CAPTURING and 1 otherwise.
                colorFrames.add(new TGFrame(colorBuffer, frame.getWidth(), frame.getHeight(), rotation, frame.getFormat(), frameRotation));
            }
            ByteBuffer depthBuffer = frame.getDepthBuffer();
            TGDepthFrame depthFrame = null;
            if (depthBuffer != null) {
                depthFrame = new TGDepthFrame(depthBuffer, frame.getDepthWidth(), frame.getDepthHeight(), rotation);
            }
            if (faceService != null) {
                // processImage runs on this thread, and previewBusy is released only after it
                // returns.
                faceService.processImage(colorFrames, depthFrame);
            }
            previewBusy.set(false);
            boolean advancePipeline = false;
            if (chameleon != null) {
                // When a Chameleon capture is pending, the current frame becomes the extra image,
                // encoded as JPEG and queued with its OSS key and bucket path.
                if (chameleon.pendingCapture) {
                    HashMap<String, String> cameraParams = new HashMap<>();
                    if (null != chameleon.camera) {
                        cameraParams.put("whiteBalance", chameleon.whiteBalance);
                        cameraParams.put("zoom", chameleon.zoom);
                    }
                    OSSConfig ossConfig = FaceSession.getInstance().getDtOssConfig();
                    if (null != ossConfig) {
                        // The object key and its "bucket/key" path are recorded before encoding. A
                        // failed decode below still adds a null image.
                        String objectKey = CodecUtils.generateFileName(ossConfig.chameleonFileNamePrefix, "chameleon", "jpeg");
                        chameleon.objectPaths.add(StringUtils2.builder("").append(ossConfig.BucketName).append("/").append(objectKey).toString());
                        chameleon.objectKeys.add(objectKey);
                        chameleon.recordParams(cameraParams, "");
                        try {
                            Bitmap bitmap = BitmapDecoder.decode(frame);
                            if (null != bitmap) {
                                AndroidClientConfig clientCfg = FaceSession.getInstance().getClientConfig();
                                Upload uploadCfg = null;
                                if (null != clientCfg) { uploadCfg = clientCfg.getUpload(); }
                                // Width defaults to 480 without an upload config. A bitmap wider
                                // than a positive desiredWidth is scaled down: 720 wide with 480
                                // gives 480.
                                int desiredWidth = 480;
                                if (null != uploadCfg) { desiredWidth = uploadCfg.desiredWidth; }
                                if ((bitmap.getWidth() > desiredWidth) && (desiredWidth > 0)) {
                                    bitmap = FaceUtils.scaleBitmap(bitmap, desiredWidth);
                                }
                                float compressRate = chameleon.jpegQuality;
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                // Quality in (0, 1] is a fraction scaled to percent, so 0.85 gives
                                // 85 and 1.0 gives 100. Values above 1 are used directly, so 90
                                // stays 90. Zero or negative values fall back to 70.
                                if ((compressRate > 1.0f) || (compressRate <= 0.0f)) {
                                    if (compressRate > 0.0f) { bitmap.compress(Bitmap.CompressFormat.JPEG, (int) compressRate, baos); } else { bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos); }
                                } else {
                                    compressRate *= 100.0f;
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, (int) compressRate, baos);
                                }
                                try {
                                    baos.flush();
                                    baos.close();
                                } catch (IOException e) {
                                    RecordService.getInstance().recordException(e);
                                }
                                byte[] imageData = baos.toByteArray();
                                // Only the JPEG bytes are kept, so the decoded bitmap is recycled.
                                bitmap.recycle();
                                chameleon.images.add(imageData);
                            } else {
                                // A null entry is added so this failed capture still has an images
                                // entry for its recorded key.
                                RecordService.getInstance().recordEvent(4, "Chameleon", "errMsg", "bitmap is null");
                                chameleon.images.add(null);
                            }
                        } catch (Throwable e) {
                            RecordService.getInstance().recordException(e);
                        }
                        // Cleared even when encoding threw, so each capture request takes one
                        // frame.
                        chameleon.pendingCapture = false;
                        if (null != chameleon.camera) {
                            // White balance and zoom are restored from values saved in chameleon;
                            // "whiteBalanceFormer" and a zoom of -1 skip restoring that setting.
                            Camera.Parameters parameters = chameleon.getParameters(chameleon.camera);
                            if (null != parameters) {
                                if (!"whiteBalanceFormer".equals(chameleon.restoreWhiteBalance)) {
                                    parameters.setWhiteBalance(chameleon.restoreWhiteBalance);
                                }
                                if (-1 != chameleon.restoreZoom) {
                                    parameters.setZoom(chameleon.restoreZoom);
                                }
                                try {
                                    chameleon.camera.setParameters(parameters);
                                } catch (Throwable ex) {
                                    RecordService.getInstance().recordEvent(4, "cameraError", "errMsg", RecordService.getStackTraceString(ex));
                                }
                            }
                        }
                        // Only reached with an OSS config. Without one, pendingCapture stays set,
                        // so each later processed frame tries again and logs again.
                        advancePipeline = true;
                    } else {
                        RecordService.getInstance().recordEvent(4, "Chameleon", "errMsg", "ossConfig is null");
                    }
                }
                if (advancePipeline) {
                    // After the extra image, the flow continues as the finish callback does:
                    // Photinus sessions post a VerifyRunnable, and others complete capture
                    // directly.
                    if (usePhotinus) { postToUi(new VerifyRunnable(this)); } else { completeFaceCapture(); }
                }
            }
        }
    }

    /**
     * 算法状态回调：转交给 onFaceState 处理。
     */
    @Override
    public boolean a(ToygerStateBase facenet, ToygerAttr attr, Map internal) {
        // Delegates to onFaceState after casting to the face-specific state and attribute types.
        return onFaceState((ToygerFaceState)facenet, (ToygerFaceAttr)attr);
    }

    /**
     * 算法完成回调：保存结果数据并推进到下一阶段。
     */
    @Override
    public boolean a(int stateCode, byte[] verifyToken, byte[] publicKey, boolean isVerifyMode) {
        // Stores the token and key that release later clears, then posts 913. When there is no
        // Chameleon collector or startCapture returns false, the flow advances at once; otherwise
        // onPreviewFrame advances it after taking the extra image.
        verifyData.verifyToken = verifyToken;
        verifyData.publicKey = publicKey;
        SgomInfoManager.updateSgomInfo(-129750822, null);
        postUiEmptyMessage(913);
        if (usePhotinus) {
            if (chameleon == null || !chameleon.startCapture(4)) {
                postToUi(new VerifyRunnable(this));
            }
        } else {
            if (chameleon == null || !chameleon.startCapture(4)) {
                completeFaceCapture();
            }
        }
        return true;
    }

    /**
     * 算法事件回调：处理 badcase 收集事件与错误码，返回 true 表示已处理。
     */
    @Override
    public boolean a(int stateCode, Map<String, Object> config) {
        // frameRotation is recomputed on every event; -1 then forces it to 1, even during
        // FACE_CAPTURING.
        frameRotation = (VerifyStage.FACE_CAPTURING == verifyState) ? 0 : 1;
        String errText = "";
        switch (stateCode) {
            case -43:
                handleNativeEvent(1);
                break;
            case -42:
                handleNativeEvent(11);
                break;
            case -7:
                break;
            case -4:
                if (config != null && (config.get("errSubCode") != null) && (config.get("errSubCode") instanceof String)) {
                    errText = (String) config.get("errSubCode");
                }
                if (TextUtils.isEmpty(errText)) { errText = ""; }
                break;
            case -3:
            case -2:
                errText = "";
                break;
            case -1:
                frameRotation = 1;
                break;
            default:
                break;
        }
        // Only -4 can set a non-empty errText, and only when errSubCode is a non-empty String; all
        // other codes leave errText empty and send nothing.
        if (!TextUtils.isEmpty(errText)) { sendErrorMessage(errText); }
        return true;
    }

    /**
     * 坐标变换：将彩色摄像头归一化坐标转换为深度摄像头归一化坐标。
     */
    @Override
    public PointF a(PointF normalizedPoint) {
        // With a 640x480 color and 320x240 depth stream, (0.5, 0.5) becomes pixel (320, 240). If
        // colorToDepth returned (160, 120), the result would be (0.5, 0.5). Without a provider, a
        // copy of the input is returned.
        PointF colorRef = new PointF(normalizedPoint.x, normalizedPoint.y);
        if (cameraProvider != null) {
            int colorWidth = cameraProvider.getColorWidth();
            int colorHeight = cameraProvider.getColorHeight();
            int depthWidth = cameraProvider.getDepthWidth();
            int depthHeight = cameraProvider.getDepthHeight();
            PointF colorPixel = new PointF();
            colorPixel.x = normalizedPoint.x * colorWidth;
            colorPixel.y = normalizedPoint.y * colorHeight;
            PointF depthPixel = cameraProvider.colorToDepth(colorPixel);
            colorRef.x = depthPixel.x / depthWidth;
            colorRef.y = depthPixel.y / depthHeight;
        }
        return colorRef;
    }

    /**
     * 面部元数据补全回调
     */
    @Override
    public void a(Map<String, Object> data) {
        // Each key overwrites its VerifyData field only when present, so a partial map keeps
        // earlier values. previewTrace is stored as text on the session. A value of another type
        // throws ClassCastException.
        if (data != null) {
            Object o = data.get("elementContent");
            if (o != null) { verifyData.content = (byte[]) o; }
            o = data.get("elementContentMd5");
            if (o != null) { verifyData.contentMd5 = (String) o; }
            o = data.get("elementContentBitmap");
            if (o != null) { verifyData.contentBitmap = (byte[]) o; }
            o = data.get("elementContentAttr");
            if (o != null) { verifyData.contentAttr = (ToygerFaceAttr) o; }
            o = data.get("elementFaceAttr");
            if (o != null) { verifyData.faceInfo = (FaceInfo) o; }
            o = data.get("collectInfoSig");
            if (o != null) { verifyData.collectInfoSig = (String) o; }
            o = data.get("previewTrace");
            if (o != null) {
                FaceSession.getInstance().setTokenString(o.toString());
            }
        }
    }

    @Override
    public void a() {
        // Posts 913, the same code the finish callback posts.
        postUiEmptyMessage(913);
    }

    /**
     * 收集首个人脸信息；未启用或无人脸时直接回调成功。
     */
    @Override
    public void a(List<ToygerFaceInfo> faceInfoList, APICallback<String> callback) {
        // When lili11i() is false or the list is empty, the callback succeeds with null at once.
        // In the collecting branch this callback is not invoked; the collector gets an
        // EmptyCallback instead.
        if (!ClientConfigUtil.lili11i()) {
            callback.onSuccess(null);
            return;
        }
        if (faceInfoList != null && faceInfoList.size() > 0) {
            if (faceInfoCollector == null) {
                faceInfoCollector = new FaceInfoCollector();
            }
            FaceInfoCollector collector = faceInfoCollector;
            ToygerFaceInfo faceInfo = faceInfoList.get(0);
            FrameSource.PreviewFrame frame = lastFrame;
            // lastFrame and nativeState are read once, so the collector sees one consistent
            // snapshot even if a new frame arrives meanwhile.
            int state = nativeState;
            EmptyCallback emptyCallback = new EmptyCallback() {
            };
            // Camera id and orientations are filled from lastFrame while any of them is still -1,
            // and are then kept for later calls.
            if ((collector.cameraId == -1 || collector.cameraOrientation == -1 || collector.displayOrientation == -1) && frame != null) {
                collector.cameraId = frame.getCameraId();
                collector.cameraOrientation = frame.getCameraOrientation();
                collector.displayOrientation = frame.getDisplayOrientation();
            }
            collector.nativeState = state;
            collector.biometricInfo = faceInfo;
            collector.callback = emptyCallback;
            faceInfoCollector.collect();
        } else {
            callback.onSuccess(null);
        }
    }

    /**
     * 活体失败案例上传：将视频和元数据上传至 OSS。
     */
    @Override
    public void a(int resultCode, List<ToygerPairFaceInfo> faceInfoList, Map<String, String> extras) {
        // Only result 100 with a non-empty list starts an upload. The counter rises before the
        // task is scheduled, so a concurrent scheduleRelease cannot delete video files the task
        // still needs.
        if (resultCode == 100) {
            if (faceInfoList != null && faceInfoList.size() > 0) {
                badCaseCount.addAndGet(1);
                TaskRunner.TaskScheduler2.execute(new FaceCaseUploadTask(this, faceInfoList, extras));
            }
        }
    }

    /**
     * Holds the controller for the recorder's callbacks; startPhotinus registers a new instance
     * each time recording starts.
     */
    public static final class PhotinusListener implements PhotinusCallbackListener {
        public FaceVerifyController controller;

        public PhotinusListener(FaceVerifyController controller) {
            this.controller = controller;
        }
    }

    /**
     * Background task for one failure case: it turns the first pair's frames into a video, then
     * uploadCase sends the video and metaInfo to OSS and decrements badCaseCount. The early return
     * and both UploadCallback outcomes all end in uploadCase.
     */
    public class FaceCaseUploadTask implements Runnable {
        public final List pairFaceInfos;
        public final Map extras;
        public final FaceVerifyController controller;

        public FaceCaseUploadTask(FaceVerifyController controller, List pairFaceInfos, Map extras) {
            this.controller = controller;
            this.pairFaceInfos = pairFaceInfos;
            this.extras = extras;
        }

        /**
         * 上传 badcase 的 video、metaJson 到 OSS。
         * @param path 上传的视频路径
         * @param rotate 视频帧的角度
         */
        public void uploadCase(String path, int rotate) {
            // Credentials come from getOssConfigOrDefault; without a config nothing is uploaded
            // and only the summary event is logged.
            OSSConfig ossConfig = FaceSession.getInstance().getOssConfigOrDefault();
            String videoName = null;
            OssUploader.UploadResult videoResult = null;
            String metaInfoName = "NULL";
            OssUploader.UploadResult metaInfoResult = null;
            if (ossConfig != null) {
                if (path != null) {
                    // The name part is "faceCollect_" plus the rotation, for example
                    // "faceCollect_90". No video is uploaded when path is null.
                    videoName = CodecUtils.generateFileName(ossConfig.FileNamePrefix, "faceCollect_" + rotate, "");
                    videoResult = OssUploader.upload(
                            ossConfig.OssEndPoint,
                            ossConfig.AccessKeyId,
                            ossConfig.AccessKeySecret,
                            ossConfig.SecurityToken,
                            ossConfig.BucketName,
                            videoName, FileUtils.readBytes(new File(path))
                    );
                }
                metaInfoName = CodecUtils.generateFileName(ossConfig.FileNamePrefix, "faceCollect", "json");
                // metaInfo is uploaded only when extras contains it; the value is cast to String.
                if (extras.get("metaInfo") != null) {
                    metaInfoResult = OssUploader.upload(ossConfig.OssEndPoint,
                            ossConfig.AccessKeyId,
                            ossConfig.AccessKeySecret,
                            ossConfig.SecurityToken,
                            ossConfig.BucketName,
                            metaInfoName,
                            ((String) extras.get("metaInfo")).getBytes()
                    );
                }
            }
            // Missing results are logged as "Null", and the metaInfo file name is logged only when
            // its upload was attempted.
            RecordService.getInstance().recordEvent(
                    2,
                    "faceCaseCollect",
                    "bucketName", ossConfig != null ? ossConfig.BucketName : "NULL",
                    "videoFileName", videoName == null ? "Null" : videoName,
                    "isVideoSuccess", videoResult == null ? "Null" : String.valueOf(videoResult.success),
                    "metaInfoFileName", metaInfoResult == null ? "Null" : metaInfoName,
                    "isMetaInfoSuccess", metaInfoResult != null ? String.valueOf(metaInfoResult.success) : "Null"
            );
            // Decrement comes before scheduleRelease, so the last finishing upload after release
            // sees zero and deletes the video files.
            controller.badCaseCount.decrementAndGet();
            controller.scheduleRelease();
            RecordService.getInstance().flush(false);
        }

        @Override
        public void run() {
            // 没有可用的人脸帧数据时，只上报元数据
            if (((ToygerPairFaceInfo) pairFaceInfos.get(0)).faceInfos == null
                    || ((ToygerPairFaceInfo) pairFaceInfos.get(0)).faceInfos.size() <= 0
                    || ((ToygerPairFaceInfo) pairFaceInfos.get(0)).faceInfos.get(0).frame.data == null
                    || ((ToygerPairFaceInfo) pairFaceInfos.get(0)).faceInfos.get(0).frame.data.length <= 0
            ) {
                uploadCase(null, 0);
                return;
            }
            // The upload name is the current millisecond timestamp, and width and height come from
            // the first frame. Rotation is set to 0 here, while the frame's real rotation is
            // passed to uploadCase on success.
            VideoUploader videoUploader = new VideoUploader(
                    FaceInfoCollector.toFrameList(((ToygerPairFaceInfo) pairFaceInfos.get(0)).faceInfos),
                    StringUtils2.builder("").append(System.currentTimeMillis()).toString(),
                    new UploadCallback(this)
            );
            int videoWidth = ((ToygerPairFaceInfo) this.pairFaceInfos.get(0)).faceInfos.get(0).frame.width;
            int videoHeight = ((ToygerPairFaceInfo) this.pairFaceInfos.get(0)).faceInfos.get(0).frame.height;

            videoUploader.rotation = 0;
            videoUploader.width = videoWidth;
            videoUploader.height = videoHeight;
            videoUploader.mode = OssConstants.S;
            videoUploader.start();
        }

        /**
         * Success forwards the encoded video path and the first frame's rotation; failure uploads
         * metaInfo only, with rotation 0.
         */
        public class UploadCallback implements UploadResultListener {
            public final FaceCaseUploadTask task;

            public UploadCallback(FaceCaseUploadTask task) {
                this.task = task;
            }

            @Override
            public void onUploaded(String path, String detail) {
                task.uploadCase(path, ((ToygerPairFaceInfo) task.pairFaceInfos.get(0)).faceInfos.get(0).frame.rotation);
            }

            @Override
            public void onFailed() {
                task.uploadCase(null, 0);
            }
        }
    }
}
