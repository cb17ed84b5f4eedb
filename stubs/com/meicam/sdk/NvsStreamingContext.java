// Stand-in for the Meicam SDK's NvsStreamingContext (SDK not served): the engine that plays,
// grabs frames from and compiles timelines, and captures from the camera. Here it keeps the
// engine's state and tells its callbacks; frames of pictures are read from their files, nothing is
// rendered, compiling fails, as the host has no video encoder, and it finds no capture device.
package com.meicam.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class NvsStreamingContext {
    public static final int STREAMING_ENGINE_STATE_STOPPED = 0;
    public static final int STREAMING_ENGINE_STATE_CAPTUREPREVIEW = 1;
    public static final int STREAMING_ENGINE_STATE_CAPTURERECORDING = 2;
    public static final int STREAMING_ENGINE_STATE_PLAYBACK = 3;
    public static final int STREAMING_ENGINE_STATE_SEEKING = 4;
    public static final int STREAMING_ENGINE_STATE_COMPILE = 5;

    public static final int VIDEO_PREVIEW_SIZEMODE_FULLSIZE = 0;
    public static final int VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE = 1;

    public interface PlaybackCallback {
        void onPlaybackPreloadingCompletion(NvsTimeline timeline);

        void onPlaybackStopped(NvsTimeline timeline);

        void onPlaybackEOF(NvsTimeline timeline);
    }

    public interface StreamingEngineCallback {
        void onStreamingEngineStateChanged(int state);

        void onFirstVideoFramePresented(NvsTimeline timeline);
    }

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    public interface ImageGrabberCallback {
        void onImageGrabbedArrived(Bitmap bitmap, long timestamp);
    }

    public interface CaptureDeviceCallback {
        void onCaptureDeviceCapsReady(int captureDeviceIndex);

        void onCaptureDevicePreviewResolutionReady(int captureDeviceIndex);

        void onCaptureDevicePreviewStarted(int captureDeviceIndex);

        void onCaptureDeviceError(int captureDeviceIndex, int errorCode);

        void onCaptureDeviceStopped(int captureDeviceIndex);

        void onCaptureDeviceAutoFocusComplete(int captureDeviceIndex, boolean succeeded);

        void onCaptureRecordingFinished(int captureDeviceIndex);

        void onCaptureRecordingError(int captureDeviceIndex);
    }

    public interface CaptureRecordingDurationCallback {
        void onCaptureRecordingDuration(int captureDeviceIndex, long duration);
    }

    public interface CaptureRecordingStartedCallback {
        void onCaptureRecordingStarted(int captureDeviceIndex);
    }

    private static NvsStreamingContext instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private int state = STREAMING_ENGINE_STATE_STOPPED;
    private NvsTimeline current;
    private long position;
    private PlaybackCallback playbackCallback;
    private StreamingEngineCallback engineCallback;
    private CompileCallback compileCallback;
    private ImageGrabberCallback grabberCallback;
    private CaptureDeviceCallback captureDeviceCallback;
    private CaptureRecordingDurationCallback recordingDurationCallback;
    private CaptureRecordingStartedCallback recordingStartedCallback;
    private final List<NvsCaptureVideoFx> captureVideoFx = new ArrayList<>();
    private int captureFps = 30;

    public static synchronized NvsStreamingContext getInstance() {
        // This stub makes the context on first call, whereas the Meicam SDK creates it in init and
        // getInstance gives null before that.
        if (instance == null) instance = new NvsStreamingContext();
        return instance;
    }

    /** Ends the engine; the next getInstance makes a new one. */
    public static synchronized void close() {
        if (instance != null) instance.stop();
        instance = null;
    }

    public NvsTimeline createTimeline(NvsVideoResolution video, NvsRational fps, NvsAudioResolution audio) {
        return new NvsTimeline(video, fps, audio);
    }

    public boolean removeTimeline(NvsTimeline timeline) {
        if (current == timeline) stop();
        return true;
    }

    public boolean connectTimelineWithLiveWindow(NvsTimeline timeline, NvsLiveWindow window) {
        // This stub only checks for nulls and binds nothing to the window, whereas the SDK renders
        // the timeline into it.
        return timeline != null && window != null;
    }

    public void setPlaybackCallback(PlaybackCallback callback) {
        playbackCallback = callback;
    }

    public void setStreamingEngineCallback(StreamingEngineCallback callback) {
        engineCallback = callback;
    }

    public void setCompileCallback(CompileCallback callback) {
        compileCallback = callback;
    }

    public void setImageGrabberCallback(ImageGrabberCallback callback) {
        grabberCallback = callback;
    }

    public int getStreamingEngineState() {
        return state;
    }

    public long getTimelineCurrentPosition(NvsTimeline timeline) {
        return timeline == current ? position : 0;
    }

    public boolean playbackTimeline(NvsTimeline timeline, long start, long end, int sizeMode, boolean preload, int flags) {
        if (timeline == null) return false;
        current = timeline;
        // The position stays at start, unlike the SDK, where playback advances. So
        // onPlaybackPreloadingCompletion, onFirstVideoFramePresented and onPlaybackEOF are never
        // called, and the state stays PLAYBACK until stop.
        position = Math.max(0, start);
        setState(STREAMING_ENGINE_STATE_PLAYBACK);
        return true;
    }

    public boolean seekTimeline(NvsTimeline timeline, long time, int sizeMode, int flags) {
        if (timeline == null) return false;
        current = timeline;
        // This stub only moves the position and shows no frame there, whereas the SDK renders the
        // timeline at that time.
        position = Math.max(0, time);
        return true;
    }

    public void stop() {
        if (state == STREAMING_ENGINE_STATE_STOPPED) return;
        NvsTimeline stopped = current;
        setState(STREAMING_ENGINE_STATE_STOPPED);
        if (playbackCallback != null) playbackCallback.onPlaybackStopped(stopped);
    }

    /** Reads the picture of the clip at [time] of the first video track and hands it over on the main thread. */
    public boolean grabImageFromTimelineAsync(NvsTimeline timeline, long time, NvsRational proxyScale, int flags) {
        NvsVideoTrack track = timeline == null ? null : timeline.getVideoTrackByIndex(0);
        if (track == null) return false;
        for (int i = 0; i < track.getClipCount(); i++) {
            NvsVideoClip clip = track.getClipByIndex(i);
            if (time >= clip.getInPoint() && time < clip.getOutPoint()) {
                Bitmap bitmap = BitmapFactory.decodeFile(clip.getFilePath());
                if (bitmap == null) return false;
                main.post(() -> {
                    if (grabberCallback != null) grabberCallback.onImageGrabbedArrived(bitmap, time);
                });
                return true;
            }
        }
        return false;
    }

    /** The size of a picture file; null when the host can't read it. */
    public NvsAVFileInfo getAVFileInfo(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        return new NvsAVFileInfo(new NvsSize(bounds.outWidth, bounds.outHeight));
    }

    /** Writes [timeline] to [outputPath]: the host has no video encoder, so it fails. */
    public boolean compileTimeline(NvsTimeline timeline, long start, long end, String outputPath,
                                   int resolutionGrade, int bitrateGrade, int flags) {
        if (timeline == null) return false;
        main.post(() -> {
            if (compileCallback != null) compileCallback.onCompileFailed(timeline);
        });
        return true;
    }

    /** Whether the AR face module is there (1) or not (0): it is not. */
    public static int hasARModule() {
        return 0;
    }

    /** The cameras the engine can capture from: the host has none. */
    public int getCaptureDeviceCount() {
        return 0;
    }

    public NvsCaptureDeviceCapability getCaptureDeviceCapability(int captureDeviceIndex) {
        return captureDeviceIndex >= 0 && captureDeviceIndex < getCaptureDeviceCount() ? new NvsCaptureDeviceCapability() : null;
    }

    public void setCaptureDeviceCallback(CaptureDeviceCallback callback) {
        captureDeviceCallback = callback;
    }

    public void setCaptureRecordingDurationCallback(CaptureRecordingDurationCallback callback) {
        recordingDurationCallback = callback;
    }

    public void setCaptureRecordingStartedCallback(CaptureRecordingStartedCallback callback) {
        recordingStartedCallback = callback;
    }

    public boolean connectCapturePreviewWithLiveWindow(NvsLiveWindow window) {
        return window != null;
    }

    /** Starts the camera [captureDeviceIndex]'s preview: false for a camera that is not there. */
    public boolean startCapturePreview(int captureDeviceIndex, int videoResGrade, int flags, NvsRational aspectRatio) {
        if (captureDeviceIndex < 0 || captureDeviceIndex >= getCaptureDeviceCount()) return false;
        setState(STREAMING_ENGINE_STATE_CAPTUREPREVIEW);
        return true;
    }

    /** Records the preview to [outputFilePath]: only while a preview runs. */
    public boolean startRecording(String outputFilePath, int flags, Hashtable<String, Object> recordConfigurations) {
        // getCaptureDeviceCount gives 0, so startCapturePreview always fails and this always
        // returns false here; with a camera, the SDK would record.
        if (state != STREAMING_ENGINE_STATE_CAPTUREPREVIEW) return false;
        setState(STREAMING_ENGINE_STATE_CAPTURERECORDING);
        if (recordingStartedCallback != null) recordingStartedCallback.onCaptureRecordingStarted(0);
        return true;
    }

    public void stopRecording() {
        if (state != STREAMING_ENGINE_STATE_CAPTURERECORDING) return;
        setState(STREAMING_ENGINE_STATE_CAPTUREPREVIEW);
        if (captureDeviceCallback != null) captureDeviceCallback.onCaptureRecordingFinished(0);
    }

    public void setCaptureFps(int fps) {
        // The rate is kept but never read here, since no capture runs; the SDK applies it to the
        // camera.
        captureFps = fps;
    }

    /** Focuses on [rect] of the preview: there is no camera to focus. */
    public void startAutoFocus(RectF rect) {
    }

    public void setAutoExposureRect(RectF rect) {
    }

    public NvsCaptureVideoFx appendBuiltinCaptureVideoFx(String name) {
        // The name is ignored, and every call gives a bare parameter store, whereas the SDK builds
        // the named built-in effect.
        NvsCaptureVideoFx fx = new NvsCaptureVideoFx();
        captureVideoFx.add(fx);
        return fx;
    }

    public NvsCaptureVideoFx appendBeautyCaptureVideoFx() {
        return appendBuiltinCaptureVideoFx("Beauty");
    }

    public boolean removeAllCaptureVideoFx() {
        captureVideoFx.clear();
        return true;
    }

    public NvsVideoFrameRetriever createVideoFrameRetriever(String videoFilePath) {
        return videoFilePath == null ? null : new NvsVideoFrameRetriever(videoFilePath);
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (engineCallback != null) engineCallback.onStreamingEngineStateChanged(newState);
    }
}
