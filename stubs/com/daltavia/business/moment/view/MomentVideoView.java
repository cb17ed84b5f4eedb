// Stand-in for the moment card's video player view (a GSYVideoPlayer view; the library is not served): keeps the player settings, shows the cover and a start button, reports start/prepared to the callback; no decoding.
package com.daltavia.business.moment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.io.File;
import java.util.Map;

public class MomentVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;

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
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        titleTextView = new TextView(context);
        backButton = new ImageView(context);
        startButton = new ImageView(context);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(titleTextView);
        addView(backButton);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(v -> startPlayLogic());
    }

    public void startPlayLogic() {
        if (callback != null) callback.onClickStartIcon(url, titleTextView.getText(), this);
        currentState = CURRENT_STATE_PLAYING;
        if (callback != null) callback.onPrepared(url, titleTextView.getText(), this);
    }

    public void setmKey(String key, Object manager) {
        this.key = key;
    }

    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        this.url = url;
        titleTextView.setText(title);
        currentState = CURRENT_STATE_NORMAL;
        return true;
    }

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

    /** Play length in ms; 0 since the stand-in decodes nothing. */
    public int getDuration() { return 0; }

    public void setAutoFullWithSize(boolean value) { autoFullWithSize = value; }

    public void setShowFullAnimation(boolean value) { showFullAnimation = value; }

    public void setIsTouchWiget(boolean value) { touchWidget = value; }

    public void setRotateViewAuto(boolean value) { rotateViewAuto = value; }

    public void setVideoAllCallBack(GSYSampleCallBack callback) { this.callback = callback; }

    /** The cover is the thumb and the surface; the stand-in plays nothing, so the position stays 0. */
    public View getThumbView() { return coverView; }

    public ViewGroup getSurfaceContainer() { return this; }

    public View getFullscreenButton() { return backButton; }

    public int getCurrentPositionWhenPlaying() { return 0; }

    public boolean isInPlayingState() { return currentState == CURRENT_STATE_PLAYING; }
}
