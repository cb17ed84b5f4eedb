/*
 * Process-wide holder for the ZegoExpressEngine instance that caches the audio settings it
 * applies: headphone-monitor and capture volume, monitor on/off and the chosen reverb position. UI
 * code can read these back without querying the engine. Each method that calls the engine instance
 * checks it for null first and otherwise does nothing, which also leaves the cached values
 * unchanged. initAudioProcessParams applies a full baseline, while resetVolume restores only
 * volumes and reverb. The class also keeps the user and host identifiers and wraps the engine's
 * network speed test and network time.
 */
package im.zego.ktv.chorus.rtc;

import android.content.Context;

import com.daltavia.core.rtc.service.RtcServiceImpl;

import im.zego.enjoycommon.log.ZegoAppLog;
import im.zego.ktv.chorus.rtc.callbacks.IMediaPlayerEventCallback;
import im.zego.ktv.chorus.rtc.callbacks.IRTCCommonCallback;
import im.zego.ktv.chorus.rtc.callbacks.IRTCEventCallback;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoFeatureType;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoReverbPreset;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.HashMap;

public class RTCSDKManager {
    private static final String TAG = "RTCSDKManager";
    public static final int MAX_USER_COUNT = 10000000;

    // 主机ID
    private long mHostID;
    /**
     * Holds the last value passed to setHeadphoneMonitorVolume; it starts at 100 to match
     * sHeadphoneMonitorVolumeDefault.
     */
    private int mHeadphoneMonitorVolumeNum = 100;
    private int mCaptureVolumeNum = 100;
    private boolean mLoopbackSwitch = false;
    /**
     * Position index passed along with the last reverb preset; it is stored as given and not
     * checked against the preset.
     */
    private int mVerbPresetPos = 0;

    RtcServiceImpl mRtcManager;

    //// 耳返默认音量--zego——100
    public static final int sHeadphoneMonitorVolumeDefault = 100;
    //// 会话音量默认音量--zego——100
    public static final int sCaptureVolumeDefault = 100;

    private ZegoExpressEngine mSDKEngine = null;
    private ZegoUser mUserInfo = null;
    private String mRoomID = null;
    private ZegoPublisherState mMyPublisherState = ZegoPublisherState.NO_PUBLISH;

    private int mRetryTime = 3;
    private IRTCCommonCallback mLoginCallback = null;
    private IRTCEventCallback mEventCallbackList;
    private IMediaPlayerEventCallback mMediaPlayerEventCallback;

    private final HashMap<Long, String> mUserStreamIDMap = new HashMap<>();
    private final HashMap<String, Float> mUserVolumeMap = new HashMap<>();

    private boolean mHasFirstLoginRoom = false;

    /**
     * Initialization-on-demand holder: INSTANCE is created when Holder is first loaded, which the
     * JVM makes thread-safe without explicit locking.
     */
    public static final class Holder {
        private static final RTCSDKManager INSTANCE = new RTCSDKManager();

        public static RTCSDKManager getInstance() {
            return INSTANCE;
        }

        private Holder() {
        }
    }

    public static RTCSDKManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * 单例模式
     */
    private RTCSDKManager() {
        // The engine reference is taken once here and never refreshed, so if it is null at this
        // point every null-guarded method below stays a no-op.
        mSDKEngine = ZegoExpressEngine.getEngine();
    }

    /**
     * 设置业务接口回调
     *
     * @param callback RTCEventCallback
     */
    public void setListener(IRTCEventCallback callback) {
        this.mEventCallbackList = callback;
    }

    public boolean init(Context context, long appID, String token) {
        return true;
    }

    /**
     * 设置用户ID
     */
    public void setUserID(long userID, String name) {
        // Stored as a ZegoUser whose userID is the decimal string of the numeric ID, e.g. 1024
        // becomes "1024"; getMainStreamId returns that same string.
        mUserInfo = new ZegoUser(String.valueOf(userID), name);
    }

    /**
     * 设置主播ID
     */
    public void setHost(long hostID) {
        this.mHostID = hostID;
    }

    public long getHostID() {
        return mHostID;
    }

    /**
     * 返回 MainStreamId
     */
    public String getMainStreamId() {
        // Requires setUserID to have been called first, because mUserInfo starts null.
        return mUserInfo.userID;
    }

    /**
     * 获取当前耳返音量
     */
    public int getHeadphoneMonitorVolumeNum() {
        return mHeadphoneMonitorVolumeNum;
    }

    /**
     * 获取当前会话音量
     */
    public int getCaptureVolumeNum() {
        return mCaptureVolumeNum;
    }

    /**
     * 设置耳返音量
     */
    public void setHeadphoneMonitorVolume(int volume) {
        if (mSDKEngine != null) {
            ZegoAppLog.i(TAG, "setHeadphoneMonitorVolume(#setVolume): %d", volume);
            // The cache is updated only when the engine exists, so the getter reports what was
            // actually sent to the engine.
            mHeadphoneMonitorVolumeNum = volume;
            mSDKEngine.setHeadphoneMonitorVolume(volume);
        }
    }

    /**
     * 设置会话音量
     */
    public void setCaptureVolume(int volume) {

        if (mSDKEngine != null) {
            ZegoAppLog.i(TAG, "setCaptureVolume(#setVolume): %d", volume);
            mCaptureVolumeNum = volume;
            mSDKEngine.setCaptureVolume(volume);
        }
    }

    /**
     * 重置音量为初始化音量
     */
    public void resetVolume() {
        if (mSDKEngine != null) {
            // Goes through the wrappers so the cached volumes and mVerbPresetPos follow the
            // engine; mLoopbackSwitch keeps its value.
            setHeadphoneMonitorVolume(sHeadphoneMonitorVolumeDefault);
            setCaptureVolume(sCaptureVolumeDefault);
            setVerbPresetMode(ZegoReverbPreset.NONE, 0);
        }
    }

    /**
     * 设置音频处理参数
     */
    public void initAudioProcessParams() {
        if (mSDKEngine != null) {
            // Volume, monitor and reverb go through the wrappers so their cached fields match the
            // baseline; AEC, AGC and ANS are set on the engine directly and have no cached state
            // here.
            setCaptureVolume(sCaptureVolumeDefault);
            setHeadphoneMonitorVolume(sHeadphoneMonitorVolumeDefault);
            enableHeadphoneMonitor(false);
            mSDKEngine.enableAEC(true);
            mSDKEngine.enableAGC(true);
            mSDKEngine.enableANS(true);
            // Modes are applied after the processors are enabled: software echo cancellation and
            // medium noise suppression.
            mSDKEngine.setAECMode(ZegoAECMode.SOFT);
            mSDKEngine.setANSMode(ZegoANSMode.MEDIUM);
            mSDKEngine.enableHeadphoneMonitor(false);
            setVerbPresetMode(ZegoReverbPreset.NONE, 0);
        }
    }

    public void enableANS(boolean enable) {
        ZegoAppLog.i(TAG, "enableANS :" + enable);
        if (mSDKEngine != null) {
            mSDKEngine.enableANS(enable);
        }
    }

    public void enableAEC(boolean enable) {
        ZegoAppLog.i(TAG, "enableAEC :" + enable);
        if (mSDKEngine != null) {
            mSDKEngine.enableAEC(enable);
        }
    }

    public void enableAGC(boolean enable) {
        ZegoAppLog.i(TAG, "enableAGC :" + enable);
        if (mSDKEngine != null) {
            mSDKEngine.enableAGC(enable);
        }
    }

    public void enableHeadphoneMonitor(boolean enable) {
        ZegoAppLog.i(TAG, "enableHeadphoneMonitor :" + enable);
        if (mSDKEngine != null) {
            mLoopbackSwitch = enable;
            mSDKEngine.enableHeadphoneMonitor(enable);
        }
    }

    public void setVerbPresetMode(ZegoReverbPreset preset, int position) {
        ZegoAppLog.i(TAG, "setVerbPresetMode :" + preset);
        if (mSDKEngine != null) {
            mVerbPresetPos = position;
            mSDKEngine.setReverbPreset(preset);
        }
    }

    public boolean isLoopbackSwitch() {
        return mLoopbackSwitch;
    }

    public int getVerbPresetPos() {
        return mVerbPresetPos;
    }

    public void resetVerbPresetPos() {
        // Clears only the cached position; the reverb preset already set on the engine is left as
        // it is.
        mVerbPresetPos = 0;
    }

    public boolean isFeatureSupported(ZegoFeatureType type) {
        // Static engine query, so it answers even when the engine reference is null.
        return ZegoExpressEngine.isFeatureSupported(type);
    }


    /**
     * 开始网络状态监测
     */
    public void startNetworkMonitor() {
        if (mSDKEngine != null) {
            ZegoNetworkSpeedTestConfig config = new ZegoNetworkSpeedTestConfig();
            // Only the uplink is tested, with an expected uplink bitrate of 128; the method itself
            // returns no result.
            config.testUplink = true;
            config.expectedUplinkBitrate = 128;
            mSDKEngine.startNetworkSpeedTest(config);
        }
    }

    /**
     * 结束网络状态监测
     */
    public void stopNetworkMonitor() {
        if (mSDKEngine != null) {
            mSDKEngine.stopNetworkSpeedTest();
        }
    }

    /**
     * 获取网络时间戳
     */
    public long getNetworkTime() {
        // 0 is the fallback both when there is no engine and when it returns no time info, so
        // callers should treat 0 as unavailable.
        if (mSDKEngine == null) {
            return 0;
        }
        ZegoNetworkTimeInfo timeInfo = mSDKEngine.getNetworkTimeInfo();
        if (timeInfo != null) {
            return timeInfo.timestamp;
        }
        return 0;
    }

}
