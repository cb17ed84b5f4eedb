/*
 * Wraps a platform VideoView in the GSY player type. A cover image and a centred start button stay
 * over the video until it is prepared, and come back on completion, error or release. currentState
 * goes from NORMAL to PREPAREING in startPlayLogic, to PLAYING when the video view is prepared,
 * then to AUTO_COMPLETE or ERROR from its listeners; setUpLazy and onCompletion put it back to
 * NORMAL. Each step is also reported to the GSYSampleCallBack, if one is set, and setUpLazy must
 * give a url before startPlayLogic plays anything.
 */
package com.daltavia.business.moment.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import app.video.base.VideoManagerListener;
import app.video.manager.VideoPlayerManager;

import java.io.File;
import java.util.Map;

/**
 * The moment card's video player: the cover with a start button until played; started, it plays
 * the moment's video in the platform's video view (looping if asked) and tells its callback when
 * the start icon was tapped, when the video is prepared, when it ends and when it fails. It plays
 * under the player manager of its key, which pauses, resumes and releases it.
 */
public class MomentVideoView extends GSYVideoPlayer implements VideoManagerListener {
    /**
     * These are the values getCurrentState reports; the class assigns only these five.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private final VideoView surfaceView;
    private final ImageView coverView;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView startButton;

    private String key;
    private String url;
    private GSYSampleCallBack callback;
    private int currentState = CURRENT_STATE_NORMAL;
    private boolean looping;
    private String playTag;
    private int playPosition = -1;
    private boolean needShowWifiTip = true;
    private boolean releaseWhenLossAudio;
    private boolean autoFullWithSize;
    private boolean showFullAnimation = true;
    private boolean touchWidget = true;
    private boolean rotateViewAuto = true;

    public MomentVideoView(Context context) {
        this(context, null);
    }

    public MomentVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new VideoView(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        titleTextView = new TextView(context);
        backButton = new ImageView(context);
        startButton = new ImageView(context);
        // The order of the addView calls sets the drawing order: the video is lowest, the cover
        // hides it until it is prepared, and the start button is drawn above both.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(titleTextView);
        addView(backButton);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The tap is reported before startPlayLogic runs, so with no url set the callback still
        // fires but nothing plays.
        startButton.setOnClickListener(v -> {
            if (callback != null) callback.onClickStartIcon(url, titleTextView.getText(), this);
            startPlayLogic();
        });
        // Looping is handed to the MediaPlayer at each prepare, and only now is the cover hidden,
        // so it stays up while the state is PREPAREING.
        surfaceView.setOnPreparedListener(player -> {
            player.setLooping(looping);
            currentState = CURRENT_STATE_PLAYING;
            coverView.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
            if (callback != null) callback.onPrepared(url, titleTextView.getText(), this);
        });
        surfaceView.setOnCompletionListener(player -> {
            // A looping video stays PLAYING and reports no completion.
            if (looping) return;
            currentState = CURRENT_STATE_AUTO_COMPLETE;
            coverView.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.VISIBLE);
            if (callback != null) callback.onAutoComplete(url, titleTextView.getText(), this);
        });
        // Returning true marks the error as handled, so VideoView neither shows its own error
        // dialog nor calls the completion listener.
        surfaceView.setOnErrorListener((player, what, extra) -> {
            currentState = CURRENT_STATE_ERROR;
            coverView.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.VISIBLE);
            if (callback != null) callback.onPlayError(url, titleTextView.getText(), this);
            return true;
        });
    }

    /** Starts the video set by setUpLazy; nothing set, nothing plays. */
    public void startPlayLogic() {
        if (url == null || url.isEmpty()) return;
        currentState = CURRENT_STATE_PREPAREING;
        // With a key, the manager's player for that key is fetched or created and this view
        // becomes its listener; with no key, no manager is involved.
        if (key != null) VideoPlayerManager.Companion.getOrCreatePlayer(key).setListener(this);
        if (callback != null) callback.onStartPrepared(url, titleTextView.getText(), this);
        // The URI is set again on every start, so replaying after completion or an error prepares
        // the video afresh.
        surfaceView.setVideoURI(Uri.parse(url));
        surfaceView.start();
    }

    /** The key of the player manager this view plays under. */
    public void setmKey(String key, Object manager) {
        this.key = key;
    }

    public String getKey() { return key; }

    /** Sets the video to play when started, with its title; a playing video stops. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        // Only a preparing or playing video is stopped; an ended or failed one is left as it is,
        // and the new url plays on the next startPlayLogic.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PREPAREING) surfaceView.stopPlayback();
        this.url = url;
        titleTextView.setText(title);
        currentState = CURRENT_STATE_NORMAL;
        coverView.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Glide shows the placeholder resource until the image is loaded; the cover stays up until
     * playback is prepared.
     */
    public void loadCoverImage(String url, int placeholder) {
        coverView.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(url).placeholder(placeholder).into(coverView);
    }

    public TextView getTitleTextView() { return titleTextView; }

    public ImageView getBackButton() { return backButton; }

    public View getStartButton() { return startButton; }

    public int getCurrentState() { return currentState; }

    public boolean isLooping() { return looping; }

    public void setLooping(boolean looping) { this.looping = looping; }

    public String getPlayTag() { return playTag; }

    public void setPlayTag(String playTag) { this.playTag = playTag; }

    public int getPlayPosition() { return playPosition; }

    public void setPlayPosition(int playPosition) { this.playPosition = playPosition; }

    public boolean isNeedShowWifiTip() { return needShowWifiTip; }

    public void setNeedShowWifiTip(boolean needShowWifiTip) { this.needShowWifiTip = needShowWifiTip; }

    public boolean isReleaseWhenLossAudio() { return releaseWhenLossAudio; }

    public void setReleaseWhenLossAudio(boolean value) { this.releaseWhenLossAudio = value; }

    /** Play length in ms, once prepared (0 before). */
    public int getDuration() {
        // VideoView reports -1 when it has no length, and max clamps that to 0.
        return currentState == CURRENT_STATE_PLAYING ? Math.max(surfaceView.getDuration(), 0) : 0;
    }

    public void setAutoFullWithSize(boolean value) { autoFullWithSize = value; }

    public void setShowFullAnimation(boolean value) { showFullAnimation = value; }

    public void setIsTouchWiget(boolean value) { touchWidget = value; }

    public void setRotateViewAuto(boolean value) { rotateViewAuto = value; }

    public void setVideoAllCallBack(GSYSampleCallBack callback) { this.callback = callback; }

    public View getThumbView() { return coverView; }

    public ViewGroup getSurfaceContainer() { return this; }

    public View getFullscreenButton() { return backButton; }

    /**
     * onVideoPause leaves the state at PLAYING, so a paused video still reports its position here.
     */
    public int getCurrentPositionWhenPlaying() {
        return isInPlayingState() ? surfaceView.getCurrentPosition() : 0;
    }

    public boolean isInPlayingState() { return currentState == CURRENT_STATE_PLAYING; }

    /** The manager released the player: back to the cover. */
    @Override
    public void onCompletion() {
        // This leaves the same state as setUpLazy does, with the url kept, so a later
        // startPlayLogic plays the video again from the start.
        surfaceView.stopPlayback();
        currentState = CURRENT_STATE_NORMAL;
        coverView.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoPause() {
        // The state stays PLAYING, and that is what lets onVideoResume start it again.
        if (surfaceView.isPlaying()) surfaceView.pause();
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        // Restarts only a prepared video that is not running; either way, playback continues from
        // the position where it was paused.
        if (currentState == CURRENT_STATE_PLAYING && !surfaceView.isPlaying()) surfaceView.start();
    }

    @Override
    public void onBackFullscreen() {
    }
}
