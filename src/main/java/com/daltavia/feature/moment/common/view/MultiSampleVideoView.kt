/*
 * An abstract player base that routes its manager, full-screen ids, back-from-full and release
 * through VideoPlayerManager, keyed by a per-view string. The key is fixed once, either by setmKey
 * or lazily by getmKey, and is prefixed with the hosting context's class name. Audio focus changes
 * are ignored, and subclasses supply only the fallback tag.
 */
package com.daltavia.feature.moment.common.view

import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import android.util.AttributeSet

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge

import app.moment.common.MomentCommon
import app.video.manager.VideoPlayerManager

abstract class MultiSampleVideoView : StandardGSYVideoPlayer {

    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var TAG: String = MultiSampleVideoView::class.java.simpleName

    private var mKey: String = ""

    abstract fun getTAG(): String

    override fun init(context: Context) {
        // After the base init, its focus listener is replaced with one that does nothing, so focus
        // changes trigger no action here.
        super.init(context)
        // 忽略音频焦点变化
        onAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener {
        }
    }

    override fun getFullId(): Int {
        return VideoPlayerManager.playerViewId
    }

    override fun getSmallId(): Int {
        return VideoPlayerManager.playerTag
    }

    override fun backFromFull(context: Context): Boolean {
        return VideoPlayerManager.backFromWindowFull(context, getmKey())
    }

    override fun releaseVideos() {
        VideoPlayerManager.releaseVideo(getmKey(), false)
    }

    override fun getGSYVideoManager(): GSYVideoViewBridge {
        val mKey = getmKey()
        MomentCommon.logger().i(TAG, "getGSYVideoManager :: mKey = $mKey")
        val manager = VideoPlayerManager.getOrCreatePlayer(mKey)
        manager.initialize()
        return manager
    }

    fun interface KeySetCallback {
        fun onKeySet(key: String)
    }

    fun setmKey(key: String, callback: KeySetCallback?) {
        MomentCommon.logger().i(TAG, "setKey :: mKey = $mKey, key = $key")
        // Only the first non-empty key is taken; once mKey is set, by this method or by getmKey,
        // later keys are ignored, though the callback still receives the current key. For example,
        // context class MainActivity with key feed3 gives MainActivityfeed3, while
        // MainActivityfeed3 stays unchanged.
        if (TextUtils.isEmpty(mKey) && !TextUtils.isEmpty(key)) {
            val mTag: String = context.javaClass.simpleName
            MomentCommon.logger().i(TAG, "setKey :: mTag = $mTag")
            var finalKey = key
            if (!key.startsWith(mTag)) {
                finalKey = "$mTag$key"
            }
            MomentCommon.logger().i(TAG, "setKey :: key = $finalKey")
            mKey = finalKey
            MomentCommon.logger().i(TAG, "setKey :: mKey = $mKey")
        }
        callback?.onKeySet(mKey)
    }

    fun getmKey(): String {
        MomentCommon.logger().i(TAG, "getKey :: start mKey = $mKey")
        // When no key is set, it becomes the context class name plus mPlayTag, or plus getTAG()
        // when the play tag is empty; for example, MainActivity with tag list gives
        // MainActivitylist. This fixes the key, so setmKey must be called before the first call
        // here.
        if (TextUtils.isEmpty(mKey)) {
            val className: String = context.javaClass.simpleName
            mKey = className
            mKey += if (!TextUtils.isEmpty(mPlayTag)) mPlayTag else getTAG()
        }
        MomentCommon.logger().i(TAG, "getKey :: final mKey = $mKey")
        return mKey
    }
}
