/*
 * Keeps a companion-level registry that maps string keys to VideoPlayerManager instances and
 * drives their lifecycle from screens. The context-wide calls match keys against the simple class
 * name of a Context and release, resume or leave full screen for every player whose key contains
 * that name, while the keyed calls act on one entry. Players are told what happened through
 * listener() or lastListener() before releaseMediaPlayer runs, and an entry leaves the registry
 * only when isClearMap is true. Full screen is detected by finding a view with id playerTag in the
 * activity's content root.
 */
package app.video.manager

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.moment.common.commonTag
import app.moment.common.ViewIds
import app.video.base.DefaultVideoStrategy
import app.video.base.VideoManager
import app.video.base.VideoStrategy
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer

class VideoPlayerManager : VideoManager() {

    companion object {
        var TAG = VideoPlayerManager::class.java.simpleName
        val playerViewId: Int = ViewIds.videoPlayerViewId        // 播放器id

        val playerTag: Int = ViewIds.videoPlayerTag        // 播放器tag

        /**
         * A key belongs to a screen when it contains that screen's class simple name; for example,
         * key "DetailActivity#3" matches a DetailActivity context.
         */
        val playerMap = HashMap<String, VideoPlayerManager>()        // 播放器map

        /**
         * 根据key获取播放器，如果没有会自己创建一个
         */
        @Synchronized
        fun getOrCreatePlayer(key: String): VideoPlayerManager {
            // The check and the insert run under the companion lock, so concurrent callers with
            // the same key get the same instance.
            var player: VideoPlayerManager? = getPlayer(key)
            if (player == null) {
                player = VideoPlayerManager()
                playerMap[key] = player
            }
            return player
        }

        /**
         * 释放当前上下文中的播放器
         */
        fun releaseAllVideosInContext(context: Context, isClearMap: Boolean) {
            if (playerMap.isNotEmpty()) {
                val mTag = context::class.java.simpleName
                // Matching keys are collected here and removed after the loop, because removing
                // from playerMap while iterating its key set would throw
                // ConcurrentModificationException.
                var tempMap: HashMap<String, VideoPlayerManager>? = null
                for (key in playerMap.keys) {
                    commonTag.i(TAG, "releaseAllVideosInContext :: key = $key, mTag = $mTag")
                    if (key.contains(mTag)) {
                        val player = getPlayer(key)
                        // The listener is told of completion first, then the media player is
                        // released; with isClearMap false the instance stays in playerMap and
                        // getPlayer still returns it.
                        player?.listener()?.onCompletion()
                        player?.releaseMediaPlayer()
                        if (isClearMap && player != null) {
                            if (tempMap == null) {
                                tempMap = HashMap()
                            }
                            tempMap[key] = player
                        }
                    }
                }
                if (isClearMap && tempMap != null && tempMap.isNotEmpty()) {
                    for (tempKey in tempMap.keys) {
                        removePlayer(tempKey)
                    }
                }
                tempMap?.clear()
            }
            commonTag.i(TAG, "releaseAllVideosInContext :: release all finish，and map size in final is ${playerMap.size}")
        }

        /**
         * 释放指定播放器
         */
        fun releaseVideo(key: String, isClearMap: Boolean) {
            val player = getPlayer(key)
            player?.listener()?.onCompletion()
            player?.releaseMediaPlayer()
            // Unlike the context-wide variant, the key is removed even when no player was found,
            // which removePlayer treats as a no-op.
            if (isClearMap) {
                removePlayer(key)
            }
        }

        /**
         * 暂停指定的播放器
         */
        fun pauseVideo(key: String) {
            val player = getPlayer(key)
            player?.listener()?.onVideoPause()
        }

        /**
         * 恢复当前上下文中的播放器
         */
        fun resumeAllInContext(context: Context, isResume: Boolean) {
            if (playerMap.isNotEmpty()) {
                val keys: Iterator<String> = playerMap.keys.iterator()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val mTag = context::class.java.simpleName
                    commonTag.i(TAG, "onResumeAllInContext :: key = $key, mTag = $mTag")
                    if (key.contains(mTag)) {
                        resumeVideo(key, isResume)
                    }
                }
            }
        }

        /**
         * 恢复指定的播放器
         */
        fun resumeVideo(key: String, isResume: Boolean) {
            val player = getPlayer(key)
            // isResume goes straight to the listener; resumeVideoByKey calls the listener's
            // no-argument overload instead.
            player?.listener()?.onVideoResume(isResume)
        }

        fun resumeVideoByKey(key: String) {
            val player = getPlayer(key)
            player?.listener()?.onVideoResume()
        }

        /**
         * 从全屏状态中退出
         */
        fun backFromWindowFull(context: Context, key: String): Boolean {
            var backFrom = false
            // The activity's content root is searched for a view whose id is playerTag; finding
            // one is taken to mean a player is showing in full screen.
            val vp = (CommonUtil.scanForActivity(context).findViewById<View>(android.R.id.content) as ViewGroup)
            val oldF = vp.findViewById<View>(playerTag)
            commonTag.i(TAG, "backFromWindowFull :: key = $key, oldF = $oldF")
            if (oldF != null) {
                backFrom = true
                CommonUtil.hideNavKey(context)
                // Only the player stored under key is notified, through lastListener; for an
                // unknown key the method still returns true and hides the navigation keys.
                getPlayer(key)?.lastListener()?.onBackFullscreen()
            }
            commonTag.i(TAG, "backFromWindowFull :: backFrom = $backFrom")
            return backFrom
        }

        fun backFromWindowFullInContext(context: Context): Boolean {
            var backFrom = false
            val vp = (CommonUtil.scanForActivity(context).findViewById<View>(android.R.id.content) as ViewGroup)
            val oldF = vp.findViewById<View>(playerTag)
            commonTag.i(TAG, "backFromWindowFullInContext :: oldF = $oldF")
            if (oldF != null) {
                backFrom = true
                CommonUtil.hideNavKey(context)
                if (playerMap.isNotEmpty()) {
                    val mTag = context::class.java.simpleName
                    for (key in playerMap.keys) {
                        commonTag.i(TAG, "backFromWindowFullInContext :: key = $key, mTag = $mTag")
                        if (key.contains(mTag)) {
                            val player = getPlayer(key)
                            player?.lastListener()?.onBackFullscreen()
                            // Every matching player is notified and its strategy is flagged,
                            // unlike backFromWindowFull, which notifies one player and leaves
                            // strategies alone.
                            player?.videoStrategy()?.setBackFromFullscreen(true)
                        }
                    }
                }
                // The display mode is set through the global GSYVideoType setting, so it affects
                // all players, not only those of this context.
                setShowType(4)
            }
            commonTag.i(TAG, "backFromWindowFullInContext :: backFrom = $backFrom")
            return backFrom
        }

        /**
         * 根据key获取播放器
         */
        fun getPlayer(key: String?): VideoPlayerManager? {
            return if (playerMap.containsKey(key)) {
                playerMap[key]
            } else null
        }

        /**
         * 根据key移除播放器
         */
        fun removePlayer(key: String): VideoPlayerManager? {
            return if (playerMap.containsKey(key)) {
                playerMap.remove(key)
            } else null
        }

        /** Puts the activity's window in (true) or out of (false) full screen. */
        fun setFullScreen(activity: Activity, fullScreen: Boolean) {
            if (fullScreen) {
                activity.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                activity.window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }

        /**
         * 设置全局的显示模式
         */
        fun setShowType(showType: Int) {
            GSYVideoType.setShowType(showType)
        }

        /**
         * 判断当前Activity中是否有播放器
         */
        fun hasPlayerInActivity(activity: Activity): Boolean {
            val mTag = CommonUtil.scanForActivity(activity).findViewById<ViewGroup>(android.R.id.content).findViewById<View>(playerTag)
            // True when a view with id playerTag exists under the content root; the cast expects
            // that view, when present, to be a GSYVideoPlayer.
            return (mTag as GSYVideoPlayer?) != null
        }

    }

    init {
        // Runs the base class setup as soon as an instance is constructed, including one made by
        // getOrCreatePlayer.
        initialize()
    }

    override fun createVideoStrategy(): VideoStrategy {
        return DefaultVideoStrategy()
    }
}
