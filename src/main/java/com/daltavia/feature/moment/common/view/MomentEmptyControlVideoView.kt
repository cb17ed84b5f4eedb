/*
 * A video player view built on MultiSampleVideoView that turns off gesture control: double taps do
 * nothing and drags never seek or change volume or brightness. setView fills a reused option
 * builder with looping, caching and no touch widgets, applies it to this player and hides the back
 * button and title. The play tag passed to setView becomes the base class's play tag, which
 * getmKey uses when no key was set. isPlayOver is set by changeUiToPlayingShow and can be reset
 * through setPlayOver.
 */
package com.daltavia.feature.moment.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

import app.moment.common.LayoutIds
import app.moment.common.ViewIds

/**
 * 复写播放器类，将手势功能隐藏
 */
class MomentEmptyControlVideoView : MultiSampleVideoView {

    private val TAG: String = MomentEmptyControlVideoView::class.java.simpleName

    private var isPlayOver = false

    private var mVideoPlayStateListener: VideoPlayStateListener? = null

    private val videoBuilder = GSYVideoOptionBuilder()

    private var isFirstCome = true

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        // The first playing-UI show only clears isFirstCome; each later show sets isPlayOver. For
        // example, show 1 leaves it false and show 2 makes it true.
        if (!isFirstCome && !isPlayOver) {
            isPlayOver = true
        }
        isFirstCome = false
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getTAG(): String {
        return TAG
    }

    override fun getLayoutId(): Int {
        return LayoutIds.emptyControlVideoView
    }

    override fun touchDoubleUp() {
        //不需要双击屏幕暂停或开始的操作
    }

    fun isPlayOver(): Boolean {
        return isPlayOver
    }

    fun setPlayOver(playOver: Boolean) {
        isPlayOver = playOver
    }

    fun getSurfaceContainer(): ViewGroup {
        return findViewById(ViewIds.surfaceContainer)
    }

    /**
     *
     * @param url 播放的链接
     * @param position 播放在列表中的位置
     * @param mTag 播放视频用的列表的标签
     */
    fun setView(url: String?, position: Int, mTag: String) {
        videoBuilder.apply {
            setLooping(true)
            setIsTouchWiget(false)
            setUrl(url ?: "")
            setVideoTitle("")
            setCacheWithPlay(true)
            setRotateViewAuto(false)
            setPlayTag(mTag).setShowFullAnimation(false)
            setShowPauseCover(false)
            setPlayPosition(position)
        }.build(this)
        backButton?.visibility = View.GONE
        titleTextView?.visibility = View.GONE
    }

    fun setVideoStateListener(videoPlayStateListener: VideoPlayStateListener) {
    }

    /**
     * 播放状态回调
     */
    interface VideoPlayStateListener

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // The base logic runs first, then the three flags are cleared so the drag starts no seek,
        // volume or brightness change.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false
        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false
        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false
    }

}
