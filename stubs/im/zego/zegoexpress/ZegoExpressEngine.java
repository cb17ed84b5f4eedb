// Stand-in for the Zego Express RTC SDK (not served): ZegoExpressEngine, only the members this app calls.
// It moves no audio or video: it keeps the rooms, streams and settings it is given and answers
// each request with success through the callback or event handler the caller passed.
package im.zego.zegoexpress;

import android.app.Application;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomLogoutCallback;
import im.zego.zegoexpress.callback.IZegoUploadLogResultCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioSourceType;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoReverbPreset;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamAlignmentMode;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoVideoSourceType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoLogConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoScreenCaptureConfig;
import im.zego.zegoexpress.entity.ZegoSoundLevelConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.entity.ZegoWatermark;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

public class ZegoExpressEngine {
    private static ZegoExpressEngine engine;
    private static ZegoRoomMode roomMode = ZegoRoomMode.MULTI_ROOM;
    private static ZegoEngineConfig engineConfig;
    private static ZegoLogConfig logConfig;

    private final IZegoEventHandler eventHandler;
    private final Set<String> rooms = new HashSet<>();
    private final Map<ZegoPublishChannel, String> publishing = new HashMap<>();
    private final Set<String> playing = new HashSet<>();
    private boolean microphoneMuted;
    private ZegoMediaPlayer mediaPlayer;
    private ZegoAudioConfig audioConfig = new ZegoAudioConfig();
    private boolean speaker = true;
    private IZegoCustomAudioProcessHandler customAudioProcessHandler;
    private IZegoCustomVideoCaptureHandler customVideoCaptureHandler;
    private IZegoDataRecordEventHandler dataRecordEventHandler;

    private ZegoExpressEngine(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * Only the first call builds the engine. Later calls return that same engine with its first
     * event handler and ignore the new arguments. The app ID, sign, scenario and application are
     * never checked.
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
                                                 Application application, IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(eventHandler);
        }
        return engine;
    }

    /**
     * Clears the singleton and runs the callback at once, before returning.
     */
    public static void destroyEngine(Runnable callback) {
        engine = null;
        if (callback != null) {
            callback.run();
        }
    }

    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    /**
     * Answers true for every feature type, whatever the build or device supports.
     */
    public static boolean isFeatureSupported(im.zego.zegoexpress.constants.ZegoFeatureType type) {
        return true;
    }

    /**
     * A fixed string in this stub, unlike the SDK, which returns its own version.
     */
    public static String getVersion() {
        return "stand-in";
    }

    public static void setRoomMode(ZegoRoomMode mode) {
        roomMode = mode;
    }

    public static void setEngineConfig(ZegoEngineConfig config) {
        engineConfig = config;
    }

    public static void setLogConfig(ZegoLogConfig config) {
        logConfig = config;
    }

    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        loginRoom(roomID, user, config, null);
    }

    /**
     * Answers success at once: the callback gets 0, then the handler gets CONNECTED directly.
     * There is no CONNECTING step and no server reply, and the user and config are ignored.
     */
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback) {
        rooms.add(roomID);
        if (callback != null) {
            callback.onRoomLoginResult(0, new JSONObject());
        }
        if (eventHandler != null) {
            eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject());
        }
    }

    public void logoutRoom(String roomID) {
        logoutRoom(roomID, null);
    }

    /**
     * Removes the room even if it was never logged in, and still reports success and DISCONNECTED.
     */
    public void logoutRoom(String roomID, IZegoRoomLogoutCallback callback) {
        rooms.remove(roomID);
        if (callback != null) {
            callback.onRoomLogoutResult(0, new JSONObject());
        }
        if (eventHandler != null) {
            eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, new JSONObject());
        }
    }

    public void renewToken(String roomID, String token) {
    }

    /**
     * Streams are keyed by channel, so a second start on the same channel replaces the stream ID
     * without a NO_PUBLISH event for the old one.
     */
    public void startPublishingStream(String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel) {
        publishing.put(channel, streamID);
        if (eventHandler != null) {
            eventHandler.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject());
        }
    }

    public void stopPublishingStream() {
        stopPublishingStream(ZegoPublishChannel.MAIN);
    }

    /**
     * NO_PUBLISH is reported only when the channel was publishing, so stopping an idle channel is
     * silent.
     */
    public void stopPublishingStream(ZegoPublishChannel channel) {
        String streamID = publishing.remove(channel);
        if (streamID != null && eventHandler != null) {
            eventHandler.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject());
        }
    }

    /**
     * Only records the ID: no player state event follows and nothing is rendered.
     */
    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        playing.add(streamID);
    }

    public void stopPlayingStream(String streamID) {
        playing.remove(streamID);
    }

    public void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        if (callback != null) {
            callback.onPublisherUpdateCdnUrlResult(0);
        }
    }

    public void removePublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        if (callback != null) {
            callback.onPublisherUpdateCdnUrlResult(0);
        }
    }

    public void startMixerTask(ZegoMixerTask task, IZegoMixerStartCallback callback) {
        if (callback != null) {
            callback.onMixerStartResult(0, new JSONObject());
        }
    }

    public void stopMixerTask(ZegoMixerTask task, IZegoMixerStopCallback callback) {
        if (callback != null) {
            callback.onMixerStopResult(0);
        }
    }

    public void uploadLog(IZegoUploadLogResultCallback callback) {
        if (callback != null) {
            callback.onUploadLogResult(0);
        }
    }

    /**
     * Returns an empty string for any parameters.
     */
    public String callExperimentalAPI(String params) {
        return "";
    }

    public void setPlayStreamBufferIntervalRange(String streamID, int minBufferInterval, int maxBufferInterval) {
    }

    public void setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode mode) {
    }

    public void setStreamAlignmentProperty(int alignment, ZegoPublishChannel channel) {
    }

    public void setPlayStreamFocusOn(String streamID) {
    }

    public void enableCamera(boolean enable) {
    }

    public void enableCamera(boolean enable, ZegoPublishChannel channel) {
    }

    public void useFrontCamera(boolean enable) {
    }

    public void setCameraZoomFactor(float factor) {
    }

    /**
     * A fixed 1, so no zoom range is ever offered.
     */
    public float getCameraMaxZoomFactor() {
        return 1f;
    }

    public void startPreview() {
    }

    public void startPreview(ZegoCanvas canvas) {
    }

    public void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel) {
    }

    public void stopPreview() {
    }

    public void setAudioConfig(ZegoAudioConfig config) {
        audioConfig = config;
    }

    /**
     * Only a MAIN-channel config is kept; other channels' configs are dropped, so getAudioConfig
     * always reflects the main channel.
     */
    public void setAudioConfig(ZegoAudioConfig config, ZegoPublishChannel channel) {
        if (channel == ZegoPublishChannel.MAIN) {
            audioConfig = config;
        }
    }

    public ZegoAudioConfig getAudioConfig() {
        return audioConfig;
    }

    public void setVideoConfig(ZegoVideoConfig config) {
    }

    public void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel) {
    }

    public void setAudioDeviceMode(ZegoAudioDeviceMode mode) {
    }

    public void setAudioSource(ZegoAudioSourceType source, ZegoPublishChannel channel) {
    }

    public void setVideoSource(ZegoVideoSourceType source, ZegoPublishChannel channel) {
    }

    public void setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode mode) {
    }

    public void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel) {
    }

    public void mutePublishStreamVideo(boolean mute) {
    }

    public void mutePublishStreamVideo(boolean mute, ZegoPublishChannel channel) {
    }

    public void muteAllPlayStreamAudio(boolean mute) {
    }

    public void muteAllPlayStreamVideo(boolean mute) {
    }

    public void mutePlayStreamAudio(String streamID, boolean mute) {
    }

    public void mutePlayStreamVideo(String streamID, boolean mute) {
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    /** The rooms this engine is logged into, the streams it publishes (by channel), whether its microphone is muted, and the media player it last made. For tests. */
    public Set<String> getRooms() {
        return new HashSet<>(rooms);
    }

    public Map<ZegoPublishChannel, String> getPublishing() {
        return new HashMap<>(publishing);
    }

    public boolean isMicrophoneMuted() {
        return microphoneMuted;
    }

    public ZegoMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void enableAudioCaptureDevice(boolean enable) {
    }

    public void setCaptureVolume(int volume) {
    }

    public void setAllPlayStreamVolume(int volume) {
    }

    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
        speaker = defaultToSpeaker;
    }

    public ZegoAudioRoute getAudioRouteType() {
        // Gives null once the route is set away from the speaker, rather than naming the route
        // actually in use.
        return speaker ? ZegoAudioRoute.SPEAKER : null;
    }

    public void enableHeadphoneMonitor(boolean enable) {
    }

    public void setHeadphoneMonitorVolume(int volume) {
    }

    public void enableAEC(boolean enable) {
    }

    public void setAECMode(ZegoAECMode mode) {
    }

    public void enableAGC(boolean enable) {
    }

    public void enableANS(boolean enable) {
    }

    public void setANSMode(ZegoANSMode mode) {
    }

    public void setReverbPreset(ZegoReverbPreset preset) {
    }

    public void setVideoMirrorMode(ZegoVideoMirrorMode mode) {
    }

    public void enableHardwareDecoder(boolean enable) {
    }

    public void enableHardwareEncoder(boolean enable) {
    }

    public void enableTrafficControl(boolean enable, int property) {
    }

    public void setMinVideoFpsForTrafficControl(int fps, ZegoPublishChannel channel) {
    }

    public void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible) {
    }

    public void startSoundLevelMonitor(ZegoSoundLevelConfig config) {
    }

    /**
     * What the SDK's sound-level monitor reports for this device's capture (its member speaking):
     * the level (0 to 100) through the event handler's onCapturedSoundLevelInfoUpdate. For tests.
     */
    public void reportCapturedSoundLevel(float soundLevel) {
        im.zego.zegoexpress.entity.ZegoSoundLevelInfo info = new im.zego.zegoexpress.entity.ZegoSoundLevelInfo();
        info.soundLevel = soundLevel;
        info.vad = 1;
        if (eventHandler != null) {
            eventHandler.onCapturedSoundLevelInfoUpdate(info);
        }
    }

    public void startPerformanceMonitor(int millisecond) {
    }

    public void startScreenCapture(ZegoScreenCaptureConfig config) {
    }

    public void stopScreenCapture() {
    }

    public void startNetworkSpeedTest(im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig config) {
    }

    public void stopNetworkSpeedTest() {
    }

    // No network clock here: the device clock stands in for it.
    public im.zego.zegoexpress.entity.ZegoNetworkTimeInfo getNetworkTimeInfo() {
        im.zego.zegoexpress.entity.ZegoNetworkTimeInfo info = new im.zego.zegoexpress.entity.ZegoNetworkTimeInfo();
        info.timestamp = System.currentTimeMillis();
        return info;
    }

    public void sendSEI(byte[] data, im.zego.zegoexpress.constants.ZegoPublishChannel channel) {
    }

    public void sendSEI(byte[] data) {
    }

    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel) {
    }

    public void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler handler) {
        customVideoCaptureHandler = handler;
    }

    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam params, long referenceTimeMillisecond) {
    }

    public void enableCustomAudioCaptureProcessing(boolean enable, ZegoCustomAudioProcessConfig config) {
    }

    public void setCustomAudioProcessHandler(IZegoCustomAudioProcessHandler handler) {
        customAudioProcessHandler = handler;
    }

    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, ZegoPublishChannel channel) {
    }

    public void setDataRecordEventHandler(IZegoDataRecordEventHandler handler) {
        dataRecordEventHandler = handler;
    }

    public void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel) {
    }

    public void stopRecordingCapturedData(ZegoPublishChannel channel) {
    }

    public ZegoMediaPlayer createMediaPlayer() {
        mediaPlayer = new ZegoMediaPlayer();
        return mediaPlayer;
    }

    /**
     * Only stops the given player. It stays usable, and getMediaPlayer still returns it.
     */
    public void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public ZegoAudioEffectPlayer createAudioEffectPlayer() {
        return new ZegoAudioEffectPlayer();
    }

    public void destroyAudioEffectPlayer(ZegoAudioEffectPlayer player) {
    }
}
