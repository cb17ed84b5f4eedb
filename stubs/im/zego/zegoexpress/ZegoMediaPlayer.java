// Stand-in for the Zego Express RTC SDK (not served): ZegoMediaPlayer, only the members this app calls.
// It plays nothing: it keeps the loaded path, volumes and play state and reports state changes
// to its event handler.
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

public class ZegoMediaPlayer {
    private IZegoMediaPlayerEventHandler handler;
    private String path;
    private long progress;
    private int playVolume = 60;
    private int publishVolume = 60;
    private ZegoMediaPlayerState state = ZegoMediaPlayerState.NO_PLAY;

    public void setEventHandler(IZegoMediaPlayerEventHandler handler) {
        this.handler = handler;
    }

    public void loadCopyrightedMusicResourceWithPosition(String resourceID, long startPosition, IZegoMediaPlayerLoadResourceCallback callback) {
        loadResourceWithPosition(resourceID, startPosition, callback);
    }

    public void setProgressInterval(long millisecond) {
    }

    public void setAudioTrackIndex(int index) {
    }

    public void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback) {
        loadResourceWithPosition(path, 0L, callback);
    }

    /**
     * Keeps the path and start position and answers at once: 0 for any non-null path, -1 for null.
     * Nothing is opened, so a path to a missing file still succeeds.
     */
    public void loadResourceWithPosition(String path, long startPosition, IZegoMediaPlayerLoadResourceCallback callback) {
        this.path = path;
        this.progress = startPosition;
        if (callback != null) {
            callback.onLoadResourceCallback(path == null ? -1 : 0);
        }
    }

    public void start() {
        state(ZegoMediaPlayerState.PLAYING);
    }

    public void pause() {
        state(ZegoMediaPlayerState.PAUSING);
    }

    public void resume() {
        state(ZegoMediaPlayerState.PLAYING);
    }

    public void stop() {
        progress = 0L;
        state(ZegoMediaPlayerState.NO_PLAY);
    }

    public void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback callback) {
        progress = millisecond;
        if (callback != null) {
            callback.onSeekToTimeCallback(0);
        }
    }

    public void enableAux(boolean enable) {
    }

    public void enableRepeat(boolean enable) {
    }

    public void setVolume(int volume) {
        playVolume = volume;
        publishVolume = volume;
    }

    public void setPlayVolume(int volume) {
        playVolume = volume;
    }

    public void setPublishVolume(int volume) {
        publishVolume = volume;
    }

    public int getPlayVolume() {
        return playVolume;
    }

    public int getPublishVolume() {
        return publishVolume;
    }

    /**
     * Always 0 here, since nothing is decoded; the SDK gives the loaded resource's length.
     */
    public long getTotalDuration() {
        return 0L;
    }

    public long getCurrentProgress() {
        return progress;
    }

    /** The resource loaded last and the play state. For tests. */
    public String getPath() {
        return path;
    }

    public ZegoMediaPlayerState getState() {
        return state;
    }

    private void state(ZegoMediaPlayerState state) {
        this.state = state;
        if (handler != null) {
            handler.onMediaPlayerStateUpdate(this, state, 0);
        }
    }
}
