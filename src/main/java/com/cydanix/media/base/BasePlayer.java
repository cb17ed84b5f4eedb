/*
 * Abstract media player that holds a numeric state code, a data source (uri, raw resource or file
 * path) and a PlayerConfig, and leaves decoding to the subclass's do* hooks. Public calls such as
 * prepare, start, pause, resume and setMuted set flags and a state code, and updateState tells the
 * listener only when the code changes. reset and stop post messages to a HandlerThread owned by
 * each instance, where EventHandler calls doReset or doStop off the caller's thread. Audio focus
 * goes through loader, and setConfig must come before reset or onStop, which read config without a
 * null check.
 */
package com.cydanix.media.base;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.RawRes;

import java.io.IOException;
import java.util.Map;

/**
 * 所有播放器的基类
 */
public abstract class BasePlayer implements MediaPlayerControl {

    /**
     * Repeated codes are dropped, so the listener sees each change once. For example, start sends
     * 2 and then play sends 5, so the listener gets both in that order.
     */
    public void updateState(int state) {
        new StringBuilder().append("onStateChange:... state =").append(state)
                .append(", onStateChangeListener = ").append(stateChangeListener);
        if (this.state != state) {
            this.state = state;
            if (stateChangeListener != null) {
                stateChangeListener.onStateChange(state);
            }
        }
    }

    public AudioFocusHelper loader;

    public Uri uri;

    @RawRes
    public int rawResId;

    public String filePath;

    public EventHandler eventHandler;

    public Map<String, String> headers;

    public int bufferedPercent;

    /**
     * Starts at 0. handleError sets -1, and the lifecycle methods below set codes 0 through 8.
     */
    public int state = 0;

    public listener3.OnStateChangedListener stateChangeListener;

    /**
     * Both start at -1 and are changed only by setSourceInfo.
     */
    public Long position = -1L;

    public Long duration = -1L;

    public Context appContext;

    public PlayerConfig config;

    /**
     * True for 0, 6, 7 and 8, the codes left by reset or stop (0), pause (6), setMuted (7) and
     * onStop (8).
     */
    public boolean canPrepare() {
        return state == 0 ||
                state == 6 ||
                state == 8 ||
                state == 7;
    }

    public int getState() {
        return state;
    }

    /**
     * False for -1 (handleError), 0, 1 (prepare) and 8 (onStop). For example, after onPrepared
     * sets 3 this returns true.
     */
    public boolean isPlayableState() {
        return state != -1 &&
                state != 0 &&
                state != 1 &&
                state != 8;
    }

    /**
     * The source counts as empty only when all three are unset. prepare then returns before
     * doInit.
     */
    public boolean isEmptySource() {
        return uri == null && rawResId == 0 && TextUtils.isEmpty(filePath);
    }

    /**
     * Set by start and cleared by prepare, reset and stop. isPlaying needs it to be true.
     */
    public boolean started = false;

    /**
     * Set only when pause actually paused a playing player, so resume restarts only what pause
     * stopped.
     */
    public boolean pausedByUser = false;

    public listener3.OnVideoSizeChangedListener videoSizeListener;

    /**
     * 设置播放配置
     *
     * @param config 配置信息
     */
    public void setConfig(PlayerConfig config) {
        if (this.config != config) {
            this.config = config;
        }
    }

    public BasePlayer(Context context) {
        // Keeps the application context, not the passed context itself.
        appContext = context.getApplicationContext();

        loader = new AudioFocusHelper(appContext, this);

        // Each player makes its own HandlerThread, so reset and stop work runs off the caller's
        // thread. onRelease quits that thread.
        HandlerThread handlerThread = new HandlerThread(this.getClass().getName());
        handlerThread.start();
        eventHandler = new EventHandler(handlerThread.getLooper());
    }

    public abstract void doInit();

    public abstract void doPrepare() throws IOException;

    public abstract void doStart();

    public abstract void doStop();

    public abstract void doReset();

    public abstract void doRelease();

    public abstract float getSpeed();

    public void onPrepared() {
        updateState(3);
    }

    public void setLooping(boolean looping) {
    }


    /**
     * 重置播放器
     */
    public void reset() {
        // When retryOnError is true, focus is kept across the reset.
        if (!config.retryOnError) {
            loader.abandonAudioFocus();
        }
        this.started = false;
        // The state becomes 0 right away on the caller's thread, but doReset runs later on the
        // handler thread.
        updateState(0);
        Message msg = Message.obtain();
        msg.what = EventHandler.MSG_RESET;
        eventHandler.sendMessage(msg);
    }


    public void onAttached() {

    }

    public void onDetached() {

    }

    public void onComplete() {
        updateState(4);
    }

    public boolean handleError() {
        // 标记该资源错误

        updateState(-1);

        return true;
    }


    public boolean isLooping() {
        return config != null && config.looping;
    }


    public void onStop() {

        if (!config.retryOnError) {
            loader.abandonAudioFocus();
        }
        updateState(8);
    }

    public void onRelease() {
        // quitSafely still runs messages already due, so a reset or stop posted just before this
        // still reaches its hook.
        eventHandler.getLooper().quitSafely();
    }


    public void setDataSource(String path, Map<String, String> headers) {
        if (!TextUtils.isEmpty(path)) {
            this.uri = Uri.parse(path);
        }
        this.headers = headers;
    }

    public void setSourceInfo(String url, long position, long duration) {
        if (!TextUtils.isEmpty(url)) {
            this.uri = Uri.parse(url);
        }
        this.position = position;
        this.duration = duration;
    }

    public void setRawResId(@RawRes int rawResId) {
        this.rawResId = rawResId;
    }

    /**
     * 设置文件路径
     *
     * @param filePath 路径
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setStateChangeListener(listener3.OnStateChangedListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public void setVideoSizeListener(listener3.OnVideoSizeChangedListener videoSizeListener) {
        this.videoSizeListener = videoSizeListener;
    }


    public void prepare() {
        started = false;
        if (isEmptySource()) {
            return;
        }
        // doInit runs synchronously before the state becomes 1.
        doInit();
        updateState(1);
    }

    public void dispatchVideoSize(int width, int height) {
        if (videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(width, height);
        }
    }

    public void start() {
        started = true;
        updateState(2);
        play();
    }

    @Override
    public void play() {
        // A null config skips the focus request here, unlike reset and onStop.
        if (config != null && !config.retryOnError) {
            loader.requestAudioFocus();
        }
        doStart();
        updateState(5);

    }

    public abstract void doSeek(long milSeconds);

    public abstract void doPause();

    @Override
    public void pause() {
        // Pausing a player that is not playing clears pausedByUser, so a later resume does
        // nothing.
        if (!isPlaying()) {
            pausedByUser = false;
            return;
        }
        pausedByUser = true;
        doPause();
        updateState(6);
    }

    @Override
    public void resume() {
        if (pausedByUser) {
            pausedByUser = false;
            play();
        }
    }

    /**
     * Runs on the player's own looper. MSG_RESET calls doReset, MSG_RELEASE calls doStop, and
     * other codes are ignored.
     */
    public class EventHandler extends Handler {

        static final int MSG_RESET = 0x65;

        static final int MSG_RELEASE = 0x66;


        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESET:
                    doReset();
                    break;
                case MSG_RELEASE:
                    doStop();
                    break;
            }
        }

    }

    /**
     *
     * 停止播放
     */
    public void stop() {
        // The loader is released before the state resets, and MSG_RELEASE makes EventHandler call
        // doStop.
        loader.release();
        started = false;
        updateState(0);
        Message msg = Message.obtain();
        msg.what = EventHandler.MSG_RELEASE;
        eventHandler.sendMessage(msg);
    }

    public void abandonAudioFocus() {
        loader.abandonAudioFocus();
    }

    /**
     * 跳转到指定位置
     *
     * @param position 位置
     */
    public void seekTo(long position) {
        doSeek(position);
    }

    public abstract long getBufferedDuration();


    public void setBufferSize(int bufferSize) {
        loader.setVolume(bufferSize);
    }

    public int getBufferedPosition() {
        return loader.getCurrentVolume();
    }

    public void setBufferedPercent(int bufferedPercent) {
        this.bufferedPercent = bufferedPercent;
    }

    public abstract long getCurrentPosition();


    public int getPosition() {
        return loader.getMaxVolume();
    }

    public void setMuted(boolean muted) {
        doSetMuted(muted);
        // Sets 7 whether muted is true or false, and canPrepare accepts that code.
        updateState(7);
    }

    public abstract void doSetMuted(boolean muted);

    public boolean isPlaying() {
        new StringBuilder().append("isPlaying isPlayingImpl =  ").append(doIsPlaying());
        // True only if start was called and the subclass reports playing.
        return started && doIsPlaying();
    }

    public abstract boolean doIsPlaying();

    public abstract long getDuration();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract void doDestroy();

    public abstract void doCleanup();

}
