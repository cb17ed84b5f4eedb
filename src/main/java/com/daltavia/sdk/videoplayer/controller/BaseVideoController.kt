/*
 * Hosts a video render view and a set of control components keyed by PlayerSession.key, and relays
 * player events to both. getRender swaps in a TextureRender or SurfaceRender at the bottom of the
 * view stack. setVideoPlayer, setPlayState and setScreenState push the current player and integer
 * states to every registered component and to the optional state and screen listeners. Subclasses
 * supply the layout that is inflated at construction, and destroy clears the listeners, the render
 * and all components.
 */
package com.daltavia.sdk.videoplayer.controller

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.player.util.Logger
import app.player2.PlaybackCallback
import app.player2.PlayerControl
import app.player2.PlayerListener
import app.player2.PlayerSession
import app.player2.RenderHost
import com.daltavia.sdk.videoplayer.render.SurfaceRender
import com.daltavia.sdk.videoplayer.render.TextureRender

/**
 * VideoController define play control & attach subView
 */
abstract class BaseVideoController : FrameLayout {
    private val TAG = BaseVideoController::class.java.simpleName
    /**
     * This is null until setScaleType is called; once set, it overrides the scaleType argument
     * passed to getRender.
     */
    private var mScaleType: Int? = null
    private var mRender: RenderHost? = null
    var mVideoPlayer: PlayerControl? = null
    private var mVideoStateListener: PlayerListener? = null
    private var mVideoScreenListener: PlaybackCallback? = null
    /**
     * Entries are keyed by component.key, so addControlComponent ignores a second component with
     * the same key; iteration follows insertion order.
     */
    private val componentItems = mutableMapOf<String, PlayerSession>()
    private var mPlayState: Int? = null
    private var mScreenState: Int? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)
    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    ) {
        // This runs during the base constructor, so a subclass's getLayoutId is called before that
        // subclass's own property initializers have run.
        initView()
    }

    abstract fun getLayoutId(): Int

    open fun initView() {
        setBackgroundColor(Color.BLACK)
        val layoutId = getLayoutId()
        // A layout id of 0 or less skips inflation, which lets a controller run with no layout.
        if (layoutId > 0) {
            inflate(context, layoutId, this)
        }
    }

    open fun setVideoScreenListener(screenListener: PlaybackCallback?) {
        mVideoScreenListener = screenListener
    }

    open fun setVideoStateListener(listener: PlayerListener?) {
        mVideoStateListener = listener
    }

    open fun getRender(renderType: Int, scaleType: Int): RenderHost? {
        // The previous render is removed and released first, so at most one render view is
        // attached.
        releaseRender()
        mRender = when (renderType) {
            // renderType 2 selects TextureRender; every other value, such as 0 or 1, falls back to
            // SurfaceRender.
            2 -> TextureRender(context)
            else -> SurfaceRender(context)
        }
        val params =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        // Index 0 puts the render beneath the inflated layout and the component views, so the
        // controls draw on top.
        addView(mRender?.renderView, 0, params)
        mRender?.setScaleType(mScaleType ?: scaleType)
        Logger.logInfo(TAG, ":: getRender()")
        return mRender
    }

    private fun releaseRender() {
        Logger.logInfo(TAG, ":: releaseRender()")
        removeView(mRender?.renderView)
        mRender?.release()
        mRender = null
    }

    open fun setScaleType(scaleType: Int) {
        mScaleType = scaleType
    }

    open fun setVideoPlayer(player: PlayerControl?) {
        mVideoPlayer = player
        for (component in componentItems.values) {
            // Components added earlier are rebound to the new player; passing null detaches them
            // all.
            component.attachControl(mVideoPlayer)
        }
    }

    open fun releasePlay() {
        Logger.logInfo(TAG, ":: releasePlay()")
        mVideoPlayer = null
        releaseRender()
        for (component in componentItems.values) {
            component.attachControl(null)
        }
    }

    open fun onPlayStateChange(playState: Int) {
        // Each integer code maps to one listener callback; for example, 2 calls onStarted. Code 0
        // calls onReleased without the player, and codes not listed are ignored.
        when (playState) {
            -1 -> {
                mVideoStateListener?.onStopped(mVideoPlayer)
            }
            0 -> {
                mVideoStateListener?.onReleased()
            }
            1 -> {
                mVideoStateListener?.onPaused(mVideoPlayer)
            }
            2 -> {
                mVideoStateListener?.onStarted(mVideoPlayer)
            }
            3 -> {
                mVideoStateListener?.onCompleted(mVideoPlayer)
            }
            4 -> {
                mVideoStateListener?.onBuffering(mVideoPlayer)
            }
            5 -> {
                mVideoStateListener?.onPrepared(mVideoPlayer)
            }
            6 -> {
                mVideoStateListener?.onResumed(mVideoPlayer)
            }
            7 -> {
                mVideoStateListener?.onAttached(mVideoPlayer)
            }
        }
    }

    open fun onScreenStateChange(screenState: Int) {
        // Only codes 1, 2 and 3 reach the screen listener; any other value does nothing.
        when (screenState) {
            1 -> {
                mVideoScreenListener?.onReady()
            }
            2 -> {
                mVideoScreenListener?.onFinished()
            }
            3 -> {
                mVideoScreenListener?.onFailed()
            }
        }
    }

    open fun setPlayState(playState: Int) {
        mPlayState = playState
        onPlayStateChange(playState)
        for (component in componentItems.values) {
            // Each component gets the raw play-state code through setStartPosition, after the
            // listener has been notified.
            component.setStartPosition(playState)
        }
    }

    /**
     * The value is stored as the screen state, dispatched to onScreenStateChange and also
     * forwarded to each component as setBufferSize.
     */
    open fun setScreenState(bufferSize: Int) {
        mScreenState = bufferSize
        onScreenStateChange(bufferSize)
        for (component in componentItems.values) {
            component.setBufferSize(bufferSize)
        }
    }

    fun addControlComponent(component: PlayerSession) {
        if (!componentItems.containsKey(component.key)) {
            componentItems[component.key] = component
            // A new component is bound to the current player at once (null if there is none yet),
            // then its view is added above the render.
            component.attachControl(mVideoPlayer)
            addView(component.view)
        }
    }

    fun removeControlComponent(component: PlayerSession) {
        // Unlike clearControlComponents, removal detaches the component but does not call destroy
        // on it.
        component.attachControl(null)
        removeView(component.view)
        componentItems.remove(component.key)
    }

    fun clearControlComponents() {
        for (component in componentItems) {
            component.value.destroy()
            removeView(component.value.view)
        }
        componentItems.clear()
    }

    private val mHideRunnable = Runnable { hideFadeOut() }

    open fun hideFadeOut() {
        for (component in componentItems.values) {
            component.stop()
        }
    }

    open fun showFadeIn() {
        for (component in componentItems.values) {
            component.prepare()
        }
        // Components are prepared now, and hideFadeOut stops them 3000 ms later.
        postDelayed(mHideRunnable, 3000)
    }

    open fun destroy() {
        Logger.logInfo(TAG, ":: destroy()")
        mVideoPlayer = null
        mVideoStateListener = null
        mVideoScreenListener = null
        releaseRender()
        // Components are destroyed here, not just detached, and the listeners are dropped along
        // with the player.
        clearControlComponents()
    }

}
