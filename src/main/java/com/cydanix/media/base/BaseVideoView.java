/*
 * A reusable video player view. A subclass supplies the layout and the id of the surface
 * container; this class inflates that layout, places a RenderContainerView inside the container
 * and forwards playback commands to the player the container owns. It keeps a list of media items,
 * turns each item's type into a URL, raw, asset or clipped source, and steps through the list,
 * including automatically on one player state. Touch drags are sorted into seek, brightness or
 * volume gestures and shown in dialogs built on first use. Two Timers drive the progress bar and
 * the hiding of controls by posting back to the UI thread. Fullscreen moves the view into a black
 * wrapper on the activity's content root and puts it back on exit.
 */
package com.cydanix.media.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cydanix.media.StringResourceIds;
import com.cydanix.media.view.BrightnessDialog;
import com.cydanix.media.view.SeekDialog;
import com.cydanix.media.view.VolumeDialog;
import com.daltavia.mvvm.IBaseLifeCycleObserver;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the player callback, the touch listener for gestures, the seek bar listener and a
 * lifecycle observer. Subclasses provide the layout, the surface container id and back-key
 * handling.
 */
public abstract class BaseVideoView extends FrameLayout implements PlayerCallback, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, IBaseLifeCycleObserver {

    /**
     * Minimum drag, in the touch event's pixel coordinates, along the dominant axis before
     * touchMove commits to a seek, brightness or volume gesture; shorter drags change nothing.
     */
    protected final static int MINI_GESTURE_DISTANCE = 60;//手势识别
    protected SeekDialog seekDialog;// 滑动提示框，如 +1：12/1：26
    protected VolumeDialog volumeDialog;
    protected BrightnessDialog brightnessDialog;
    protected RenderContainerView renderContainerView;
    /**
     * surface 所在的容器
     */
    protected ViewGroup surfaceContainer;
    protected Activity mActivity;
    public int currentMediaIndex;
    public int quizSize;
    protected List<MediaModels.MediaInfo> mediaInfoList;
    protected String currentMediaId;
    /**
     * Last state number passed through onStateChange or setPlayerStatus. It is written before
     * listeners run, so a listener that reads getCurrentState sees the new value.
     */
    protected int currentState;
    /**
     * The parent, the index within it and the original width and height are captured by
     * changeToFullScreen and read back by changeToNormalScreen, which puts the view back in the
     * same slot at the same size.
     */
    private ViewParent viewParent;
    private int originWidth;
    private int originHeight;
    private int positionInParent;
    private PlayerConfig playerConfig;
    public OrientationHelper orientationHelper;
    /**
     * Action bar visibility and the decor view's system UI flags are saved before either
     * fullscreen path changes them; exitFullscreenWithOrientation restores them.
     */
    private boolean actionBarVisible;
    private int mSystemUiVisibility;
    private boolean supportSensorRotate = false;
    private boolean enableOrientation = false;
    private boolean enableRotateScaleFullScreen = false;
    private boolean rotateWithSystem = true;
    /**
     * True while the view sits in the fullscreen wrapper. In that case resizeTextureView fits the
     * video to the whole screen instead of to this view's own size.
     */
    private boolean mIsFullScreen = false;
    //全屏时要被添加占位的假视图（添加一个黑色背景的View到fullsceen的那个容器上）
    private ViewGroup mFullScreenView;
    protected VideoPlayerListeners.OnVideoSizeChangedListener onVideoSizeChangedListener;
    protected VideoPlayerListeners.OnStateChangedListener onStateChangedListener;
    protected VideoPlayerListeners.OnVideoViewOrientationListener onVideoViewOrientationListener;
    protected VideoPlayerListeners.OnClickPlayContainerListener onClickPlayContainerListener;
    protected VideoPlayerListeners.OnFullScreenChangeListener onFullScreenChangeListener;
    protected VideoPlayerListeners.OnPlayTimelineListener onPlayTimelineListener;
    /***************
     * 手势区分
     *******************/
    protected boolean isSeekGesture = false;
    protected boolean isVolumeGesture = false;
    protected boolean isBrightnessGesture = false;
    protected float downX, downY;   //触摸屏幕时的x,y
    protected int downVolume;  //触摸屏幕时的音量
    protected float downBrightness; //触摸屏幕时的亮度
    /**
     * downVideoPosition is the base that horizontal drags and seek bar drags offset from.
     * newVideoPosition is the target they compute, and it is applied only when the finger lifts or
     * the seek bar is released.
     */
    protected long downVideoPosition;   //触摸屏幕时视频的播放位置
    protected long newVideoPosition; //新的视频的播放位置
    protected boolean isSupportLock = true;  // 是否支持上锁解锁功能
    protected boolean isLocked = false; //是否锁屏.默认解锁
    /**
     * While true, setProgressAndText leaves the seek bar alone, so the periodic update does not
     * fight the user's finger.
     */
    protected boolean touchScreen;  //是否触摸屏幕
    /**
     * Set by changeProgress and consumed by seekToNewVideoPosition on ACTION_UP. Every ACTION_DOWN
     * clears it, so a tap without a seek drag does not seek.
     */
    protected boolean isChangedProgress; //是否改变了播放的位置
    protected boolean isSupportVolume = false;  // 是否支持音量控制
    protected boolean isSupportBrightness = false; // 是否支持亮度控制
    protected boolean isSupportSeek = false; // 是否支持快进
    /***************
     * 手势区分
     *******************/

    /***************
     * 底部控制栏
     *******************/
    protected SeekBar seekBar;  //播放进度
    protected TextView currentTimeText, totalTimeText;  //当前播放时间与总播放时间
    /***************
     * 底部控制栏
     *******************/
    /**
     * ================计时器===================
     **/
    protected Timer controlViewTimer;    //隐藏控制栏的Timer
    /**
     * Each Timer and its task are replaced rather than reused, because a cancelled java.util.Timer
     * cannot schedule again.
     */
    protected Timer updateProgressTimer; //更新进度的Timer
    protected ProgressTimerTask mProgressTimerTask;
    public ControlViewTimerTask controlViewTimerTask; //隐藏控制栏的Task
    /**
     * Gate for surfaceContainerClick. When false, taps neither toggle the controls nor restart the
     * hide countdown.
     */
    private boolean enableControl = true;
    /**
     * =============计时器====================
     */

    public BaseVideoView(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here, so init runs exactly once per instance, during construction.
     */
    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // 不输出日志
    private void logInfo(String msg) {
    }

    private boolean enableControl() {
        return enableControl;
    }

    private ViewGroup getRootViewGroup(Activity activity) {
        return activity != null ? (ViewGroup) activity.findViewById(android.R.id.content) : null;
    }

    @LayoutRes
    public abstract int getLayoutId();
    @IdRes
    public abstract int getSurfaceContainerId();

    /**
     * 0 and 8 are the landscape and reverse-landscape values accepted by
     * Activity.setRequestedOrientation.
     */
    private boolean isLandScreen(int orientation) {
        return orientation == 0 || orientation == 8;
    }

    private void removePlayerFromParent() {
        ViewParent parent = getParent();
        if (parent == null) return;
        ((ViewGroup) parent).removeView(this);
    }

    /**
     * Runs inside the constructor chain, before any subclass field initializers, so getLayoutId
     * and getSurfaceContainerId must not depend on subclass fields. The surface container must be
     * found before addRenderContainer fills it, and playerConfig must be built first so
     * addRenderContainer can push it to the new container.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        surfaceContainer = findViewById(getSurfaceContainerId());
        playerConfig = new PlayerConfig.PlayerConfigBuilder().setPlayer(new MediaPlayers.ExoMediaPlayer(getContext())).build();
        orientationHelper = new OrientationHelper(this);
        renderContainerView = newRenderContainerView();
        addRenderContainer(renderContainerView);
    }

    /**
     * Replaces whatever was in the surface container with the given render view stretched to fill
     * it, then links it back to this view. It then re-applies the current playerConfig so the new
     * container gets the same config and the support flags are recomputed; with a null config that
     * last step does nothing.
     */
    public void addRenderContainer(RenderContainerView renderContainerView) {
        this.renderContainerView = renderContainerView;
        surfaceContainer.removeAllViews(); // 移除原有的view
        surfaceContainer.addView(renderContainerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        renderContainerView.setVideoView(this);
        setPlayerConfig(playerConfig);
    }

    public RenderContainerView getRenderContainerView() {
        return renderContainerView;
    }

    /**
     * Detaches the render container from its parent and hands it to the caller, clearing both the
     * container and the config here. Afterwards getPlayer returns null, so the player-backed
     * getters return 0 or false and the control methods do nothing until addRenderContainer
     * installs a container again.
     */
    public RenderContainerView getRenderContainerViewOffParent() {
        ViewParent parent = renderContainerView.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(renderContainerView);
        final RenderContainerView tmp = renderContainerView;
        renderContainerView = null;
        playerConfig = null;
        return tmp;
    }

    /**
     * 根据视频的宽高，初始化TextureView的大小
     *
     * @param videoWidth  视频的宽
     * @param videoHeight 视频的高
     */
    public void resizeTextureView(int videoWidth, int videoHeight) {
        logInfo("resizeTextureView before width:height = " + videoWidth + ":" + videoHeight);
        final VideoRenderer renderView = renderContainerView.getRenderView();
        if (renderView == null || renderView.getRenderView() == null) return;
        // A zero dimension would make a scale factor infinite, so the resize waits for a real size
        // report.
        if (videoHeight == 0 || videoWidth == 0) return;
        int parentWidth, parentHeight;

        // 根据视频尺寸缩放容器
        parentWidth = ScreenUtils.DensityUtils.getScreenWidth(getContext());
        parentHeight = ScreenUtils.DensityUtils.getScreenHeight(getContext());
        logInfo("resizeTextureView screen width:height = " + parentWidth + ":" + parentHeight + ", isFullScreen = "+mIsFullScreen);
        // Outside fullscreen the bound is this view's current laid-out size instead of the screen
        // size.
        if(!mIsFullScreen) parentWidth = getWidth();
        if(!mIsFullScreen) parentHeight = getHeight();
        logInfo("resizeTextureView parentWidth width:height = " + parentWidth + ":" + parentHeight);
        // 高度方向的缩放比
        double aspectRatio = parentHeight * 1.0d / videoHeight;
        // 宽度方向的缩放比
        double viewAspectRatio = parentWidth * 1.0d / videoWidth;
        double afterWidth, afterHeight;
        logInfo("resizeTextureView aspectRadio h:w= " + aspectRatio + ":" + viewAspectRatio);
        // Takes the smaller of the two scale factors so the whole frame fits inside the bound,
        // with bars on the spare sides. Example: bound 1000x500 and video 1920x1080 give
        // 500/1080≈0.463 and 1000/1920≈0.521. The height factor is smaller, so the size becomes
        // 1920×0.463≈888 by 500.
        if (aspectRatio <= viewAspectRatio) {
            afterWidth = videoWidth * aspectRatio;
            afterHeight = parentHeight;
        } else {
            afterHeight = videoHeight * viewAspectRatio;
            afterWidth = parentWidth;
        }

        logInfo("resizeTextureView after width:height = " + (int) afterWidth + ":" + (int) afterHeight);
        renderView.setVideoSize((int) afterWidth, (int) afterHeight);
    }

    /**
     * Reads the video size only when the posted runnable runs on the UI thread. That way it sees
     * the view size and fullscreen state left by the reparenting and window changes made earlier
     * in the same call.
     */
    public void postRunnableToResizeTexture() {
        post(() -> {
            resizeTextureView(getVideoWidth(), getVideoHeight());
        });
    }

    public boolean enableOrientation() {
        return enableOrientation;
    }

    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
    }

    public void setEnableRotateScaleFullScreen(boolean enableRotateScaleFullScreen) {
        this.enableRotateScaleFullScreen = enableRotateScaleFullScreen;
    }

    @Override
    public boolean rotateWithSystem() {
        return rotateWithSystem;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }

    /**
     * Acts only when rotate-to-fullscreen scaling is off and the orientation is 0 or 8: it saves
     * the action bar and system UI state for a later exit, locks the activity to that orientation,
     * hides the system bars and then resizes the video. Unlike startFullscreenWithOrientation it
     * does not move the view into the fullscreen wrapper. Any other orientation does nothing here.
     */
    @Override
    public void screenChangeWithRotation(int orientation) {
        logInfo("enableRotateScaleFullScreen = " + enableRotateScaleFullScreen +", isLandScreen =" + isLandScreen(orientation) + ", orientation = " + orientation);
        if (!enableRotateScaleFullScreen) {
            Activity activity = ScreenUtils.DensityUtils.getActivity(getContext());
            if(activity == null) activity = mActivity;
            if(orientation == 0 || orientation == 8) {
                if (activity != null) {
                    actionBarVisible = ScreenUtils.DensityUtils.isActionBarVisible(activity);
                    mSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
                    activity.setRequestedOrientation(orientation);
                    ScreenUtils.DensityUtils.setFullScreen(activity, true);
                    ScreenUtils.DensityUtils.hideNavigationBar(activity);
                    ScreenUtils.DensityUtils.setImmersiveMode(activity);
                }
                postRunnableToResizeTexture();
            }
        }
    }

    @Override
    public BaseVideoView getPlayView() {
        return this;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setVideoUrlPath(String url) {
        renderContainerView.setVideoUrlPath(url);
    }

    public void setVideoHeaders(Map<String, String> headers) {
        renderContainerView.setVideoHeaders(headers);
    }

    public void setVideoRawPath(@RawRes int id) {
        renderContainerView.setVideoRawPath(id);
    }

    public void setClippingRes(String path, Long clipStart, Long clipEnd) {
        renderContainerView.setClippingInfo(path, clipStart, clipEnd);
    }

    public void setVideoAssetPath(String uri) {
        renderContainerView.setVideoAssetPath(uri);
    }

    /**
     * A null config is ignored and the previous one stays. Otherwise the config is stored, passed
     * to the render container, and its flags set the gesture, lock, rotation and orientation
     * switches.
     */
    public void setPlayerConfig(PlayerConfig playerConfig) {
        if (playerConfig != null) {
            this.playerConfig = playerConfig;
            renderContainerView.setPlayerConfig(playerConfig);
            setSupportVolume(playerConfig.preload);
            setSupportBrightness(playerConfig.showControls);
            setSupportLock(playerConfig.keepScreenOn);
            setSupportSeek(playerConfig.fullscreen);
            setSupportSensorRotate(playerConfig.hardwareAccel);
            setEnableOrientation(playerConfig.prepareOnStart);
            setEnableRotateScaleFullScreen(playerConfig.cacheEnabled);
        }

    }

    public void setMediaInfoList(List<MediaModels.MediaInfo> mediaInfoList) {
        setMediaInfoList(mediaInfoList, 0);
    }

    /**
     * The index is stored before the emptiness check, so even a null or empty list changes
     * currentMediaIndex. For a non-empty list the index must be in range, since List.get throws
     * otherwise, and the chosen item starts playing at once.
     */
    public void setMediaInfoList(List<MediaModels.MediaInfo> mediaInfoList, int index) {
        this.mediaInfoList = mediaInfoList;
        this.currentMediaIndex = index;
        if (mediaInfoList == null || mediaInfoList.isEmpty()) return;
        setMediaInfo(mediaInfoList.get(currentMediaIndex));
        start();
    }

    /**
     * Without a list, quizSize is used as the item count, so with quizSize 5 the last position is
     * index 4.
     */
    public boolean isLastPosition() {
        if (mediaInfoList == null || mediaInfoList.isEmpty()) return currentMediaIndex == quizSize - 1;
        return currentMediaIndex == mediaInfoList.size() - 1;
    }

    public boolean isFirstPosition() {
        return currentMediaIndex == 0;
    }

    /**
     * At or past the end, the index is clamped to the last item and nothing restarts, so a list of
     * 3 stays at index 2. Otherwise the next item's source is set and playback starts.
     */
    public void nextMedia() {
        if (mediaInfoList == null || mediaInfoList.isEmpty()) return;
        if (mediaInfoList.size() - 1 <= currentMediaIndex) {
            currentMediaIndex = mediaInfoList.size() - 1;
            return;
        }
        currentMediaIndex += 1;
        setMediaInfo(mediaInfoList.get(currentMediaIndex));
        start();
    }

    /**
     * Mirror of nextMedia: an index of 0 or below is clamped to 0 without restarting.
     */
    public void preMedia() {
        if (mediaInfoList == null || mediaInfoList.isEmpty()) return;
        if (currentMediaIndex <= 0) {
            currentMediaIndex = 0;
            return;
        }
        currentMediaIndex -= 1;
        setMediaInfo(mediaInfoList.get(currentMediaIndex));
        start();
    }

    public void setMediaInfo(MediaModels.MediaInfo mediaInfo) {
        if (mediaInfo == null) return;
        if (mediaInfo.type == 0) {
            setVideoUrlPath(mediaInfo.path);
        } else if (mediaInfo.type == 1) {
            setVideoUrlPath("file://" + mediaInfo.path);
        } else if (mediaInfo.type == 2) {
            setVideoRawPath(Integer.parseInt(mediaInfo.path));
        } else if (mediaInfo.type == 3) {
            setVideoAssetPath(mediaInfo.path);
        } else if (mediaInfo.type == 4) {
            setClippingRes(mediaInfo.path, mediaInfo.clipStart, mediaInfo.clipEnd);
        } else {
            setVideoUrlPath(mediaInfo.path);
        }
        currentMediaId = mediaInfo.mediaId;
    }

    /**
     * Same effect as calling onStateChange directly, which also writes currentState.
     */
    public void setPlayerStatus(int currentState) {
        this.currentState = currentState;
        onStateChange(currentState);
    }

    public boolean isSupportLock() {
        return isSupportLock;
    }

    public void setSupportLock(boolean supportLock) {
        logInfo("supportLock = " + supportLock);
        isSupportLock = supportLock;
    }

    public void setOnStateChangedListener(VideoPlayerListeners.OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    public void setOnVideoViewOrientationListener(VideoPlayerListeners.OnVideoViewOrientationListener onVideoViewOrientationListener) {
    }

    public void setOnClickPlayContainerListener(VideoPlayerListeners.OnClickPlayContainerListener onClickPlayContainerListener) {

    }

    public void setOnFullscreenChangeListener(VideoPlayerListeners.OnFullScreenChangeListener onFullScreenChangeListener) {

    }

    public void setPlayTimelineListener(VideoPlayerListeners.OnPlayTimelineListener onPlayTimelineListener) {
    }

    public void setOnVideoSizeChangedListener(VideoPlayerListeners.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.onVideoSizeChangedListener = onVideoSizeChangedListener;
    }

    /**
     * Shows the playing icon only for state 5 while the player reports that it is playing.
     * Otherwise it shows the paused icon when isPauseStatus holds, and leaves the icon unchanged
     * in every other case.
     */
    public void updatePlayIcon(int state) {
        BasePlayer player = getPlayer();
        if (player != null) {
            logInfo("BaseVideoView updatePlayIcon state = " + state + "isPlaying = " + player.isPlaying() + "isPauseStatus = " + isPauseStatus());
        }
        if(state == 5 && player != null && player.isPlaying()){
            setPlayingIcon();
            return;
        } else if(isPauseStatus()) {
            setPausedIcon();
        }
    }

    public void setPlayingIcon() {
        // 更新为播放图标
    }

    public void setPausedIcon() {
        // 更新为暂停图标
    }

    public void setPlayBtnIconVisible(boolean isPlaying) {
    }

    public boolean isInPlaybackState() {
        final BasePlayer player = getPlayer();
        return player != null && player.isPlayableState();
    }

    public long getContentBufferedPosition() {
        final BasePlayer player = getPlayer();
        if (player == null) return 0;
        return player.getBufferedDuration();
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Requires both a playable state and active playback. ProgressUpdateRunnable relies on it, so
     * the bar only moves while playing.
     */
    public boolean isPlayStatus() {
        final BasePlayer player = getPlayer();
        return player != null && player.isPlayableState() && player.isPlaying();
    }

    public boolean isPauseStatus() {
        final BasePlayer player = getPlayer();
        return player != null && player.canPrepare();
    }

    public void seekTo(long position) {
        final BasePlayer player = getPlayer();
        if (player != null) player.seekTo(position);
    }

    public void pause() {
        final BasePlayer player = getPlayer();
        if (player != null) player.pause();
    }

    public void stop(boolean resetQueue) {
        final BasePlayer player = getPlayer();
        if (player != null) player.stop(resetQueue);
    }

    public void resume() {
        final BasePlayer player = getPlayer();
        if (player != null) player.resume();
    }

    public void release() {
        final BasePlayer player = getPlayer();
        if (player != null) player.reset();
    }

    /**
     * Seeks to 0 before start so playback restarts from the beginning; without a player nothing
     * happens.
     */
    public void replay() {
        final BasePlayer player = getPlayer();
        if (player != null) {
            player.seekTo(0);
            start();
        }
    }

    public long getDuration() {
        final BasePlayer player = getPlayer();
        if (player == null) return 0;
        return player.getDuration();
    }

    /**
     * A duration of 0 or less, including when there is no player, counts as live. For live content
     * the progress timer does not start and seek drags are ignored.
     */
    public boolean isLive() {
        return getDuration() <= 0;
    }

    public long getCurrentPosition() {
        final BasePlayer player = getPlayer();
        if (player == null) return 0;
        return player.getCurrentPosition();
    }

    public int getVideoWidth() {
        final BasePlayer player = getPlayer();
        if (player == null) return 0;
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        final BasePlayer player = getPlayer();
        if (player == null) return 0;
        return player.getVideoHeight();
    }

    public BasePlayer getPlayer() {
        if (renderContainerView == null) return null;
        return renderContainerView.getPlayer();
    }

    /**
     * Maps the vertical drag onto the volume range, relative to the value read at ACTION_DOWN;
     * dragging up (negative deltaY) raises it. Example: height 1000, max 15 and deltaY -200 give
     * deltaV -3, so a start of 5 becomes 8 and the dialog shows 53 percent. The result is clamped
     * to 0..max.
     */
    public void changeVolume(float deltaY) {
        int maxVolume = getStreamMaxVolume();
        int height = getHeight();
        float deltaV = deltaY / height * maxVolume;
        float volume = downVolume - deltaV;
        if (volume < 0f) {
            volume = 0f;
        }
        if (volume > maxVolume) {
            volume = maxVolume;
        }
        setStreamVolume((int) volume);
        int volumePercent = (int) (volume / maxVolume * 100);
        showVolumeDialog(volumePercent);
    }

    /**
     * 改变播放进度
     */
    public void changeProgress(float deltaX) {
        cancelProgressTimer();
        int width = getWidth();
        long duration = getDuration();
        int seekTimePosition = (int) (deltaX / width * duration);
        long seekToPosition = downVideoPosition + seekTimePosition;
        if (seekToPosition >= duration) {
            seekToPosition = duration;
        }
        newVideoPosition = seekToPosition;
        int progress = (int) (seekToPosition / (float) duration * 100);
        showSeekDialog(ScreenUtils.DensityUtils.formatTime(seekToPosition) + "/" + ScreenUtils.DensityUtils.formatTime(duration), progress);
        isChangedProgress = true;
    }

    /**
     * 改变亮度
     */
    public void changeBrightness(float deltaY) {
        int height = getHeight();
        float deltaBrightness = deltaY / height;
        float brightness = downBrightness - deltaBrightness;
        if (brightness < 0f) {
            brightness = 0f;
        }
        if (brightness > 1f) {
            brightness = 1f;
        }
        ScreenUtils.DensityUtils.setBrightness(getContext(), brightness);
        int progress = (int) (brightness * 100);
        showBrightDialog(progress);
    }

    public int getStreamVolume() {
        final BasePlayer player = getPlayer();
        if (player == null) return 0;
        return player.getBufferedPosition();
    }

    public int getStreamMaxVolume() {
        final BasePlayer player = getPlayer();
        if (player == null) return 0;
        return player.getPosition();
    }

    public void setStreamVolume(int maxVolume) {
        final BasePlayer player = getPlayer();
        if (player != null) {
            player.setBufferSize(maxVolume);
        }
    }

    public void muteVolume() {
        if (getPlayer() != null) getPlayer().doRelease();
    }

    public void recoverVolume() {
        if (getPlayer() != null) getPlayer().doInit();
    }

    /**
     * Reverses startFullscreenWithOrientation: requests the given orientation, restores the saved
     * action bar and system UI flags, returns the view to its original parent and size, then
     * resizes the video. A null activity makes it a no-op, and mActivity stays unchanged.
     */
    public void exitFullscreenWithOrientation(int orientation, Activity activity) {
        if (activity == null) return;
        setActivity(activity);
        ((Activity) activity).setRequestedOrientation(orientation);
        ScreenUtils.DensityUtils.setActionBarVisible(activity, actionBarVisible);
        ScreenUtils.DensityUtils.showStatusBar(activity);
        ((Activity) activity).getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
        changeToNormalScreen(activity);
        postRunnableToResizeTexture();
    }

    /**
     * Returns 1 when the config's maxBufferSize is 1. When it is 2, returns 0 if there is no
     * player or the player's speed is below 1, and 1 otherwise. Any other value gives 0.
     */
    public int getFullScreenOrientation() {
        int orientation = 0;
        if (playerConfig.maxBufferSize == 1) orientation = 1;
        else if (playerConfig.maxBufferSize == 2) {
            final BasePlayer player = getPlayer();
            if (player != null) {
                orientation = player.getSpeed() < 1 ? 0 : 1;
            } else {
                orientation = 0;
            }
        }
        return orientation;
    }

    /**
     * Prefers the activity derived from the context and falls back to the one given to
     * setActivity; orientation 0 requests landscape.
     */
    public void startFullscreen() {
        Activity activity = ScreenUtils.DensityUtils.getActivity(getContext());
        startFullscreenWithOrientation(0, activity == null ? mActivity : activity);
    }

    /**
     * 进入全屏的方法
     */
    public void startFullscreenWithOrientation(int orientation, Activity activity) {
        logInfo("getContext = " + getContext() + ", activity " + activity);
        if (activity == null) return;
        // setActivity must run first, because changeToFullScreen below is given mActivity, not the
        // argument.
        setActivity(activity);
        // The action bar and system UI flags are read before any change, so
        // exitFullscreenWithOrientation can restore the look from before fullscreen.
        actionBarVisible = ScreenUtils.DensityUtils.isActionBarVisible(activity);
        mSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        activity.setRequestedOrientation(orientation);
        // 隐藏手机上的状态栏
        ScreenUtils.DensityUtils.setFullScreen(activity, true);
        // 隐藏手机上的虚拟按键栏
        ScreenUtils.DensityUtils.hideNavigationBar(activity);
        // 使手机保持在沉浸模式
        ScreenUtils.DensityUtils.setImmersiveMode(activity);
        // 改变播放器视图
        changeToFullScreen(mActivity);
        // 改变视频大小
        postRunnableToResizeTexture();
    }

    /**
     * 将播放器切换到全屏
     */
    public void changeToFullScreen(Activity context) {
        // The original size is captured only on the first entry, so a repeated call while already
        // fullscreen keeps the earlier size for changeToNormalScreen.
        if (!mIsFullScreen) {
            originWidth = getWidth();
            originHeight = getHeight();
        }
        mIsFullScreen = true;

        // 将播放器添加到最上层的容器视图中
        viewParent = getParent();
        // Assumes the view is attached to a ViewGroup. Its index is saved so changeToNormalScreen
        // can reinsert it at the same slot.
        positionInParent = ((ViewGroup) viewParent).indexOfChild(this);
        logInfo("viewParent =" + viewParent + ", originWidth" + originWidth + ",originHeight " + originHeight + ", positionInParent " + positionInParent);
        ViewGroup rootViewGroup = getRootViewGroup(context);
        rootViewGroup.removeView(mFullScreenView);// 需要移除第一次求add时的mFullScreenView,否则多次切换横竖屏后，会有多个黑色背景填充.
        removePlayerFromParent();
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A new black, full-size wrapper holding the player is added on top of the activity's
        // content root, covering the rest of the layout.
        mFullScreenView = new FrameLayout(getContext());
        mFullScreenView.setBackgroundColor(Color.BLACK);

        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFullScreenView.addView(this, viewParams);
        rootViewGroup.addView(mFullScreenView, rootParams);
    }

    /**
     * 切换到正常模式
     */
    public void changeToNormalScreen(Activity context) {
        mIsFullScreen = false;
        ViewGroup rootViewGroup = getRootViewGroup(context);
        rootViewGroup.removeView(mFullScreenView);
        removePlayerFromParent();
        // Restores the size captured on entry as explicit layout params, then reinserts the view
        // at its saved index. If no parent was recorded, the view is left detached.
        ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(originWidth, originHeight);
        setLayoutParams(viewParams);
        logInfo("changeToNormalScreen originWidth =" + originWidth + ", originHeight " + originHeight);
        if (viewParent != null) {
            logInfo("changeToNormalScreen viewParent =" + viewParent + ", positionInParent " + positionInParent);
            ((ViewGroup) viewParent).addView(this, positionInParent);
        }
    }

    public boolean ismIsFullScreen() {
        return mIsFullScreen;
    }

    public void setIsFullScreen(boolean isFullScreen) {
        this.mIsFullScreen = isFullScreen;
    }

    /**
     * Same activity fallback as startFullscreen; orientation 1 requests portrait.
     */
    public void exitFullscreen() {
        Activity activity = ScreenUtils.DensityUtils.getActivity(getContext());
        exitFullscreenWithOrientation(1, activity == null ? mActivity : activity);
    }

    /**
     * Starts playback through the render container instead of start(), so the orientation helper
     * is not restarted.
     */
    public void handleMobileData() {
        startVideo();
    }

    public void networkConnectRetry() {
        if (getPlayer() != null) getPlayer().doLoad();
    }

    public abstract boolean onBackKeyPressed();

    /**
     * User drags map the bar's 0..100 progress to a time: progress 40 of 90000 ms gives 36000.
     * Programmatic updates are ignored, so setProgressAndText does not reopen the seek dialog.
     */
    public void handleOnProgressChanged(int progress, boolean fromUser) {
        if (fromUser) {
            long duration = getDuration();
            newVideoPosition = progress * duration / 100;
            showSeekDialog(ScreenUtils.DensityUtils.formatTime(newVideoPosition) + "/" + ScreenUtils.DensityUtils.formatTime(duration), progress);
        }
    }

    /**
     * Stops both timers so neither the periodic bar update nor control hiding interferes during
     * the drag; handleOnStopTrackingTouch restarts them after seeking.
     */
    public void handleOnStartTrackingTouch() {
        cancelProgressTimer();
        cancelControlViewTimer();
        downVideoPosition = getCurrentPosition();
        logInfo("onStartTrackingTouch...currentState = " + currentState + "downVideoPosition = " + downVideoPosition);
    }

    /**
     * Applies the target computed during the drag, then restarts both timers that the drag start
     * stopped.
     */
    public void handleOnStopTrackingTouch() {
        logInfo("onStopTrackingTouch...seekto  newVideoPosition = " + newVideoPosition);
        seekTo(newVideoPosition);
        hideSeekDialog();
        startProgressTimer();
        startControlViewTimer();
    }

    /**
     * Restarts the progress timer that changeProgress cancelled, and clears the flag so a later
     * ACTION_UP does not seek again.
     */
    public void seekToNewVideoPosition() {
        // 当前进度改变了，就跳转到该进度位置执行播放操作
        if (isChangedProgress) {
            seekTo(newVideoPosition);
            isChangedProgress = false;
            startProgressTimer();
        }
    }

    public void lockPageContainer() {
    }

    /**
     * Tears down in order. It stops and releases the player, then cancels both timers so no
     * further updates are posted to the view. It then disables the orientation helper and drops
     * the state and size listeners.
     */
    public void destroy() {
        BasePlayer player = getPlayer();
        if(player != null) {
            player.stop();
            // Quits the player's handler thread once the queued stop has run.
            player.onRelease();
        }
        cancelProgressTimer();
        cancelControlViewTimer();
        orientationHelper.setOrientationEnabled(false);
        if (onStateChangedListener != null) {
            onStateChangedListener = null;
        }
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener = null;
        }
    }

    /**
     * Sensor rotation needs both the flag taken from the config and a maxBufferSize of 0 in the
     * current config.
     */
    @Override
    public boolean supportSensorRotate() {
        return supportSensorRotate && playerConfig.maxBufferSize == 0;
    }

    public void setSupportSensorRotate(boolean supportSensorRotate) {
        this.supportSensorRotate = supportSensorRotate;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        handleOnProgressChanged(progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        handleOnStartTrackingTouch();
    }

    /**
     * Applies the seek first, then reports the seek bar release to the analytics tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        handleOnStopTrackingTouch();
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    /**
     * timer 来更新播放进度和时间文本
     */
    public static class ProgressTimerTask extends TimerTask {
        /**
         * Weak reference, so the timer thread alone does not keep the view reachable; once the
         * view is collected the task does nothing.
         */
        public WeakReference<BaseVideoView> viewRef;

        public ProgressTimerTask(BaseVideoView videoView) {
            this.viewRef = new WeakReference<>(videoView);
        }

        @Override
        public void run() {
            BaseVideoView videoView = viewRef.get();
            if (videoView != null) {
                // run executes on the Timer's background thread, so the UI update is posted to the
                // view's thread instead of done here.
                videoView.post(new BaseVideoView.ProgressUpdateRunnable(videoView));
            }
        }
    }

    /**
     * Runs on the UI thread and skips the update while not playing, so a paused bar stays where it
     * is.
     */
    public static class ProgressUpdateRunnable implements Runnable {

        public WeakReference<BaseVideoView> viewRef;

        public ProgressUpdateRunnable(BaseVideoView videoView) {
            this.viewRef = new WeakReference<>(videoView);
        }

        @Override
        public void run() {
            BaseVideoView videoView = viewRef.get();
            if (videoView == null) {
                return;
            }
            // 更新播放和缓存进度
            if (videoView.isPlayStatus()) {
                videoView.setProgressAndText();
            }
        }
    }

    /**
     * 5秒后自动隐藏控制界面
     */
    public static class ControlViewTimerTask extends TimerTask {
        public WeakReference<BaseVideoView> viewRef;

        public ControlViewTimerTask(BaseVideoView videoView) {
            this.viewRef = new WeakReference<>(videoView);
        }

        @Override
        public void run() {
            BaseVideoView videoView = viewRef.get();
            if (videoView == null) {
                return;
            }
            // Posts the hide to the UI thread, for the same reason as ProgressTimerTask.
            videoView.post(new HideControlRunnable(videoView));
        }
    }

    /**
     * Calls lockPageContainer before hideControlView. Both are empty in this class, so the visible
     * effect comes from subclass overrides.
     */
    public static class HideControlRunnable implements Runnable {
        public final WeakReference<BaseVideoView> viewRef;

        public HideControlRunnable(BaseVideoView videoContainer) {
            this.viewRef = new WeakReference<>(videoContainer);
        }

        @Override
        public void run() {
            BaseVideoView videoView = viewRef.get();
            if (videoView != null) {
                videoView.lockPageContainer();
                videoView.hideControlView();
            }
        }
    }

    public void startProgressTimer() {
        // Live content has no meaningful progress, so no updater is started.
        if (isLive()) return;
        cancelProgressTimer();
        // The old timer was cancelled just above, so only one updater runs. A new Timer is created
        // because a cancelled one cannot be reused.
        updateProgressTimer = new Timer();
        mProgressTimerTask = new ProgressTimerTask(this);
        updateProgressTimer.schedule(mProgressTimerTask, 0, 300); //延迟0，每300毫秒执行一次mProgressTimerTask
    }

    public void cancelProgressTimer() {
        if (updateProgressTimer != null) {
            updateProgressTimer.cancel();
        }
        if (mProgressTimerTask != null) {
            mProgressTimerTask.cancel();
        }
    }

    /**
     * Each call restarts the 5000 ms countdown, so the controls hide five seconds after the last
     * interaction.
     */
    public void startControlViewTimer() {
        cancelControlViewTimer(); //取消已存在的控制栏timer
        // 5秒后自动隐藏控制布局
        controlViewTimer = new Timer();
        controlViewTimerTask = new ControlViewTimerTask(this);
        controlViewTimer.schedule(controlViewTimerTask, 5000);
    }

    public void cancelControlViewTimer() {
        if (controlViewTimer != null) {
            controlViewTimer.cancel();
        }
        if (controlViewTimerTask != null) {
            controlViewTimerTask.cancel();
        }
    }

    /**
     * Progress and buffered progress are percentages of the duration, and a zero duration is
     * replaced by 1 to avoid dividing by zero. Example: position 30000 of 120000 ms gives 25. The
     * time labels update even while the screen is touched; only the bar is held.
     */
    public void setProgressAndText() {
        int position = (int) getCurrentPosition();
        int duration = (int) getDuration();
        int contentPosition = (int) getContentBufferedPosition();

        int progress = position * 100 / (duration == 0 ? 1 : duration);
        int secProgress = contentPosition * 100 / (duration == 0 ? 1 : duration);
        if (!touchScreen) {
            if (seekBar != null) {
                seekBar.setProgress(progress);
                seekBar.setSecondaryProgress(secProgress);
            }
        }
        if (currentTimeText != null)
            currentTimeText.setText(ScreenUtils.DensityUtils.formatTime(position));
        if (totalTimeText != null) totalTimeText.setText(ScreenUtils.DensityUtils.formatTime(duration));
    }

    /**
     * Used during drags, so the label shows the target time rather than the playing time.
     */
    public void setProgressTextWithTouch(int progress) {
        if (currentTimeText != null)
            currentTimeText.setText(ScreenUtils.DensityUtils.formatTime(newVideoPosition));
        seekBar.setProgress(progress);
    }

    public void toggleControlView() {

    }

    public void hideControlView() {
    }

    /**
     * Every accepted tap also restarts the hide countdown.
     */
    public void surfaceContainerClick() {
        if (enableControl()) {
            toggleControlView();
            startControlViewTimer();
        }
    }

    /**
     * Factory hooks that let subclasses swap the dialog or render container types. Each dialog is
     * built once, on first show, and then reused.
     */
    public SeekDialog newSeekDialogInstance() {
        return new SeekDialog(getContext(), StringResourceIds.appNameString);
    }

    public VolumeDialog newVolumeDialogInstance() {
        return new VolumeDialog(getContext(), StringResourceIds.appNameString);
    }

    public BrightnessDialog newBrightnessDialogInstance() {
        return new BrightnessDialog(getContext(), StringResourceIds.appNameString);
    }

    public RenderContainerView newRenderContainerView() {
        return new RenderContainerView(getContext());
    }

    /**
     * Besides showing the dialog, also moves the seek bar and the current-time label to the drag
     * target.
     */
    public void showSeekDialog(String seekTime, int seekTimePosition) {
        if (seekDialog == null) seekDialog = newSeekDialogInstance();
        seekDialog.showSeekDialog(seekTime, this);
        setProgressTextWithTouch(seekTimePosition);
    }

    public void hideSeekDialog() {
        if (seekDialog != null) {
            seekDialog.dismiss();
        }
    }

    public void showVolumeDialog(int volumePercent) {
        if (volumeDialog == null) volumeDialog = newVolumeDialogInstance();
        volumeDialog.showVolumeDialog(volumePercent, this);
    }

    public void hideVolumeDialog() {
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }
    }

    public void showBrightDialog(int brightnessProgress) {
        if (brightnessDialog == null) brightnessDialog = newBrightnessDialogInstance();
        brightnessDialog.showBrightnewssDialog(brightnessProgress, this);
    }

    public void hideBrightDialog() {
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
        }
    }

    /**
     * 移动时调用
     *
     * @param deltaX 移动的x
     * @param deltaY 移动的y
     */
    public void touchMove(float deltaX, float deltaY, float downX) {
        // While locked, drags are ignored entirely.
        if (isLocked) return;
        float absX = Math.abs(deltaX);
        float absY = Math.abs(deltaY);
        // The gesture is chosen once per touch, on the first move whose dominant axis reaches
        // MINI_GESTURE_DISTANCE, and it stays until ACTION_DOWN resets it. Vertical drags that
        // start in the left half choose brightness, those in the right half volume. Example: width
        // 1080, downX 300, deltaY 80 and deltaX 10 select brightness.
        int width = getWidth();
        // 触发手势判断
        if (!isSeekGesture && !isVolumeGesture && !isBrightnessGesture) {
            // 水平移动（快进手势）
            if (absX > absY && absX >= MINI_GESTURE_DISTANCE) isSeekGesture = true;
                // 垂直移动在屏幕左半部分（亮度手势）
            else if (absY > absX && downX <= width / 2 && absY >= MINI_GESTURE_DISTANCE)
                isBrightnessGesture = true;
                // 垂直移动在屏幕右半部分（音量手势）
            else if (absY > absX && downX > width / 2 && absY >= MINI_GESTURE_DISTANCE)
                isVolumeGesture = true;
        }

        // 根据触发的手势，执行操作
        if (isSeekGesture && !isLive() && isSupportSeek) {
            // Each move applies the total delta from the down point, not the step since the last
            // move, so the value tracks the finger. A chosen gesture whose support flag is off
            // does nothing.
            changeProgress(deltaX);
        } else if (isBrightnessGesture && isSupportBrightness) {
            changeBrightness(deltaY);
        } else if (isVolumeGesture && isSupportVolume) {
            changeVolume(deltaY);
        }
    }

    public void setSupportVolume(boolean supportVolume) {
        isSupportVolume = supportVolume;
    }

    public void setSupportBrightness(boolean supportBrightness) {
        isSupportBrightness = supportBrightness;
    }

    public void setSupportSeek(boolean supportSeek) {
        isSupportSeek = supportSeek;
    }

    /**
     * Keeps the screen on for states 3, 4 and 5 and advances the playlist for state 8, which
     * leaves the screen-on setting untouched. Every other state releases the screen-on flag. The
     * listener is notified before the play icon is refreshed.
     */
    @Override
    public void onStateChange(int state) {
        this.currentState = state;
        Context context = getContext();
        logInfo("BaseVideoView onStateChange state = " + state);
        switch (state) {
            case 3:
            case 4:
            case 5:
                ScreenUtils.DensityUtils.keepScreenOn(context);
                break;
            case 8:
                nextMedia();
                break;
            default:
                ScreenUtils.DensityUtils.releaseScreenOn(context);
                break;
        }
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChange(state);
        }
        updatePlayIcon(state);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Outside a playable state, touches are ignored.
        if (!isInPlaybackState()) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchScreen = true;
                //记录触摸点坐标
                downX = x;
                downY = y;
                //记录触摸时候，音量/亮度/当前播放的位置
                downVolume = getStreamVolume();
                downBrightness = ScreenUtils.DensityUtils.getBrightness(getContext());
                downVideoPosition = getCurrentPosition();
                // Resetting the gesture flags lets each touch choose its gesture afresh.
                isChangedProgress = false;
                isSeekGesture = false;
                isVolumeGesture = false;
                isBrightnessGesture = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - downX;
                float deltaY = y - downY;
                touchMove(deltaX, deltaY, downX);
                break;
            case MotionEvent.ACTION_UP:
                touchScreen = false;
                hideVolumeDialog();
                hideBrightDialog();
                hideSeekDialog();
                //如果播放进度改变了，就跳转到新的播放进度播放
                seekToNewVideoPosition();
                break;
        }
        // The event is never consumed, so the view's other touch handling still receives it.
        return false;
    }

    public void setEnableControl(boolean enableControl) {
        this.enableControl = enableControl;
    }

    /**
     * Used by playlist navigation and replay. Unlike startVideo, it also restarts orientation
     * tracking before starting the render container.
     */
    public void start() {
        orientationHelper.start();
        renderContainerView.start();
    }

    public void startVideo() {
        renderContainerView.startVideo();
    }

    /**
     * Notifies the listener first, then fits the render view to the new size.
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(width, height);
        }
        resizeTextureView(width, height);
    }

    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {

    }

    /**
     * Registers this view as an observer so the callbacks below drive the player: resume on
     * resume, pause on pause and destroy on destroy.
     */
    public void injectLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        resume();
    }

    @Override
    public void onPause() {
        pause();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        destroy();
    }
}
