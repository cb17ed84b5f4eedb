// Stand-in for the Meicam SDK's NvsStreamingContext (SDK not served): the engine that plays,
// grabs frames from and compiles timelines. Here it keeps the engine's state and tells its
// callbacks; frames of pictures are read from their files, nothing is rendered, and compiling
// fails, as the host has no video encoder.
package com.meicam.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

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

    private static NvsStreamingContext instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private int state = STREAMING_ENGINE_STATE_STOPPED;
    private NvsTimeline current;
    private long position;
    private PlaybackCallback playbackCallback;
    private StreamingEngineCallback engineCallback;
    private CompileCallback compileCallback;
    private ImageGrabberCallback grabberCallback;

    public static synchronized NvsStreamingContext getInstance() {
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
        position = Math.max(0, start);
        setState(STREAMING_ENGINE_STATE_PLAYBACK);
        return true;
    }

    public boolean seekTimeline(NvsTimeline timeline, long time, int sizeMode, int flags) {
        if (timeline == null) return false;
        current = timeline;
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

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (engineCallback != null) engineCallback.onStreamingEngineStateChanged(newState);
    }
}
