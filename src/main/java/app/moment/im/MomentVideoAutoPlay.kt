/*
 * Drives video auto-play and exposure tracking for a moment feed list. The scroll listener
 * installed in init reacts in two ways. When scrolling goes idle on Wi-Fi, it starts the first
 * visible video that is mostly on screen. When a scroll leaves the playing position off screen, it
 * releases that player. Both paths queue an exposure pass 800 ms later, which maps visible
 * positions to Moment items from the page adapter and dispatches a MomentExposeEvent for each
 * newly shown moment. Player state is shared through VideoPlayerManager under videoManagerKey, and
 * exposedIds carries the already reported ids between passes.
 */
package app.moment.im

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import app.analytics.EventDispatcher
import app.moment.track.MomentExposeEvent
import app.resources3.MomentLogs
import app.text.isNullish
import app.util.JsonUtils
import app.video.manager.VideoPlayerManager
import com.daltavia.base.common.utils.NetworkUtil
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.business.moment.view.MomentVideoView
import com.daltavia.core.uikit.view.UiKitClassicsRefreshHeader
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import com.daltavia.core.uikit.view.recycleview.UiKitPreLoadRecyclerView
import com.daltavia.core.uikit.view.recycleview.UiKitRecyclerViewPage
import com.daltavia.feature.moment.common.bean.Moment
import app.moment2.MomentTabProvider
import com.scwang.smartrefresh.layout.constant.RefreshState as RefreshStatus
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack as SimpleVideoCallBack
import kotlin.math.abs

class MomentVideoAutoPlay(val context: Context,
                          private val videoManagerKey: String,
                          private val refreshView: UiKitRefreshLayout?,
                          private val recyclerView: UiKitPreLoadRecyclerView?,
                          private val page: UiKitRecyclerViewPage?,
                          private val sensorTitle: String?,
                          private val listener: ScrollCallback,
                          private val model: MomentCardView.MomentCardMode? = null) {

    private val tag: String = MomentVideoAutoPlay::class.java.simpleName
    /**
     * Bound to the Looper of the thread that builds this object; used only for the 150 ms delay
     * before playback starts.
     */
    private val handler = Handler()
    /**
     * Ids already reported that are still on screen; each pass trims it to the current visible
     * ids, so a moment scrolled away and back is reported again.
     */
    private var exposedIds: ArrayList<String> = arrayListOf()
    /**
     * Becomes true after the first successful checkAutoPlay and is never reset here, so later
     * checks do nothing.
     */
    private var autoPlayed: Boolean = false

    private val preLoadScrollListener: UiKitPreLoadRecyclerView.PreLoadScrollListener =
        object : UiKitPreLoadRecyclerView.PreLoadScrollListener {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                MomentLogs.logger.i(tag,
                    "mScrollListener :: OnScrollListener -> onScrollStateChanged :: newState = $newState")
                // On idle, auto-play runs only on Wi-Fi, but the delayed exposure pass runs on any
                // network.
                if (newState == SCROLL_STATE_IDLE){
                    // 停止滚动
                    if (recyclerView != null && NetworkUtil.isWifi(context)) {
                        autoPlayFirstVisible(recyclerView)
                    }
                    recyclerView?.postDelayed( {
                        // 延迟0.8秒 统计一次曝光
                        handleVisibleItems()
                    }, 800)
                }
                // The caller's callback receives every state change after the handling above.
                listener.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 监听屏幕中播放的位置 释放不需要播放的
                if (recyclerView.layoutManager is LinearLayoutManager){
                    val firstPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val lastPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    val curPlayPosition =
                        VideoPlayerManager.getOrCreatePlayer(videoManagerKey).playPosition
                    // Example: with visible positions 3..6 and playPosition 1, the test 1 in 0
                    // until 3 holds and the video is released; a negative playPosition matches
                    // neither test and nothing is released.
                    if (curPlayPosition in 0 until firstPosition || curPlayPosition > lastPosition) {
                        if (VideoPlayerManager.hasPlayerInActivity((context as Activity))) {
                            // This early return also skips forwarding onScrolled to the listener
                            // and queuing checkAutoPlay for this event.
                            return
                        }
                        // 证明当前播放的视频停留在屏幕以外，停止播放
                        VideoPlayerManager.releaseVideo(videoManagerKey, false)
                    }
                }
                listener.onScrolled(recyclerView, dx, dy)
                // 延迟0.8秒 检查一次首次曝光
                recyclerView.postDelayed( {
                    checkAutoPlay()
                }, 800)
            }
        }

    init {
        recyclerView?.setOnPreLoadScrollListener(preLoadScrollListener)

        // The refresh header is looked up 200 ms after construction rather than immediately.
        recyclerView?.postDelayed( {
            setupRefreshHeader()
        }, 200)
    }

    private fun setupRefreshHeader(){
        // If the header is not a UiKitClassicsRefreshHeader, the safe cast yields null and no
        // refresh callback is installed.
        val header = refreshView?.getHeader() as? UiKitClassicsRefreshHeader
        //监听刷新动作
        header?.setStateCallBack { oldState, newState ->
            MomentLogs.logger.i(tag, "setStateCallBack === ")
            // When a finished refresh settles back to None, exposure is recounted 100 ms later so
            // freshly loaded items get reported.
            if (oldState == RefreshStatus.RefreshFinish
                && newState == RefreshStatus.None
            ) {
                recyclerView?.postDelayed({ handleVisibleItems() }, 100)
            }
        }
    }

    fun releaseVideoManager() {
        VideoPlayerManager.pauseVideo(videoManagerKey)
    }

    /**
     * 统计当前可见动态的曝光
     */
    fun handleVisibleItems(isNoRepeat: Boolean = true) {
        MomentLogs.logger.i(tag, "handleVisibleItems:: isNoRepeat=$isNoRepeat")
        if (recyclerView != null && recyclerView.layoutManager is LinearLayoutManager){
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            //获取第一个可见view的位置
            val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()
            //获取最后一个可见view的位置
            val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
            MomentLogs.logger.i(tag, "handleVisibleItems:: firstVisibleItem= $firstVisibleItem, lastVisibleItem=$lastVisibleItem")
            // findFirst/LastVisibleItemPosition return RecyclerView.NO_POSITION (-1) when nothing
            // is laid out, so an empty list reports nothing.
            if (firstVisibleItem >= 0 && lastVisibleItem >= 0) {
                val momentIds: ArrayList<String> = arrayListOf()
                for (i in firstVisibleItem..lastVisibleItem) {
                    // Positions past the end of the data list or holding non-Moment items give
                    // null and are skipped.
                    val moment: Moment? = page?.adapter?.getDataItemList()?.getOrNull(i) as? Moment
                    moment?.moment_id?.let { momentIds.add(it) }
                }
                exposedIds = ArrayList(exposedIds.filter {
                    momentIds.contains(it)
                })
                MomentLogs.logger.i(tag, "handleVisibleItems:: lastExposeIds= ${JsonUtils.toJson(exposedIds)}")
                var index = 0
                for (i in firstVisibleItem..lastVisibleItem) {
                    val moment: Moment? = page?.adapter?.getDataItemList()?.getOrNull(i) as? Moment
                    val child: View? = recyclerView.layoutManager?.findViewByPosition(i)
                    // A moment counts as exposed only if its row view exists, is visible and
                    // shown, and has some area visible on screen.
                    if (moment != null && child != null && child.visibility==View.VISIBLE && child.isShown && child.getGlobalVisibleRect(
                            Rect()
                        ) && (!isNoRepeat || !exposedIds.contains(moment.moment_id))) {
                        trackMomentExpose(i, index)
                        exposedIds.add(moment.moment_id)
                        index ++
                    }
                }
            }
        }
    }

    private fun autoPlayVideo(position: Int, player: MomentVideoView?) {
        // playPosition is set on the shared player before the start button is clicked, so the
        // scroll check in onScrolled knows which row is playing.
        val currentPlayer = VideoPlayerManager.getOrCreatePlayer(videoManagerKey)
        val videoPlayer = player
        MomentLogs.logger.d(tag, "autoPlayVideo :: startPlay,videoManagerKey=$videoManagerKey")
        currentPlayer.setPlayPosition(position)
        videoPlayer?.getStartButton()?.performClick()
        // The prepared flag is set only after the player reports onPrepared, not when playback is
        // requested.
        videoPlayer?.setVideoAllCallBack(object : SimpleVideoCallBack() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                MomentLogs.logger.d(tag, "autoPlayVideo :: onPrepared,curPlayerManager=${currentPlayer.curPlayerManager}")
                // 设置准备好状态
                currentPlayer.setPrepared(true)
            }
        })
        MomentLogs.logger.i(tag, "autoPlayVideo :: position= ${currentPlayer.playPosition} final is mute = ${currentPlayer.isMute()}")
    }

    fun pausePlayer() {
        // Pausing goes through releaseVideo with true, while scroll-driven releases in this class
        // pass false.
        VideoPlayerManager.releaseVideo(videoManagerKey, true)
    }

    fun resumePlayer() {
        //触发列表播放
        VideoPlayerManager.resumeVideo(videoManagerKey, true)
    }


    /**
     * 触发曝光统计
     */
    fun notifyExposeChanged(isNoRepeat: Boolean) {
        MomentLogs.logger.i(tag, "notifyExposeItemChanged ::")
        onExposedItemChanged(isNoRepeat)
    }

    private fun onExposedItemChanged(isNoRepeat: Boolean) {
        MomentLogs.logger.i(tag, "onExposedItemChanged ::")
        handleVisibleItems(isNoRepeat)
    }

    private fun playVideoDelayed(videoPlayer: MomentVideoView, position: Int) {
        // 仅在状态为 0 或 7 时重新开始播放
        if (videoPlayer.getCurrentState() == 0 || videoPlayer.getCurrentState() == 7) {
            // The current video for this key is released first, and the new one starts 150 ms
            // later on the handler.
            VideoPlayerManager.releaseVideo(videoManagerKey, false)
            handler.postDelayed({
                autoPlayVideo(position, videoPlayer)
            }, 150)
        }
    }

    /**
     * 播放第一个可播放的视频
     */
    fun autoPlayFirstVisible(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        for (i in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
            val child: View = layoutManager.findViewByPosition(i) ?: continue
            (child.findViewById<MomentVideoView>(app.resources3.ResourceIds.videoView))?.let {
                // Views that are not laid out yet (height 0) are skipped.
                if (it.height > 0) {
                    val videoTopYInRecyclerView: Int = child.top + it.top
                    MomentLogs.logger.d(tag, "autoPlayVideo:: videoTopYInRecyclerView = $videoTopYInRecyclerView")
                    //视频顶部超出列表顶部
                    if (videoTopYInRecyclerView < 0) {
                        val isPlayable: Boolean = abs(videoTopYInRecyclerView) <= it.height / 2
                        if (isPlayable) {
                            playVideoDelayed(it, i)
                            return
                        } else {
                            // 当前播放的视频停留在屏幕以外，停止播放
                            VideoPlayerManager.releaseVideo(videoManagerKey, false)
                        }
                    } else {
                        // child.top + it.bottom is the video bottom in list coordinates;
                        // subtracting the list height gives how far it overflows the bottom, which
                        // is negative when fully inside.
                        val videoBottomYInRecyclerView: Int = child.top + it.bottom - recyclerView.height
                        val isPlayable2: Boolean = videoBottomYInRecyclerView < it.height / 2
                        if (isPlayable2) {
                            playVideoDelayed(it, i)
                            return
                        } else {
                            // 当前播放的视频停留在屏幕以外，停止播放
                            VideoPlayerManager.releaseVideo(videoManagerKey, false)
                        }
                    }
                }
            }
        }
    }

    private fun checkAutoPlay() {
        // Runs only while the list is visible and on screen. Despite its name, it starts no video
        // and only runs the first exposure pass.
        if (recyclerView != null && recyclerView.visibility == View.VISIBLE && recyclerView.isShown && recyclerView.getGlobalVisibleRect(
                Rect()
            ) && !autoPlayed) {
            handleVisibleItems()
            autoPlayed = true
        }
    }

    private fun trackMomentExpose(position: Int, screenPosition: Int) {
        // The item is read again by position, so the adapter data must not change between the
        // visibility check and this call.
        val moment: Moment? = page?.adapter?.getDataItemList()?.getOrNull(position) as? Moment
        val id: String? = moment?.moment_id
        val targetId: String? = moment?.member?.id
        val nickname: String? = moment?.member?.nickname
        MomentLogs.logger.i(tag, "trackMomentCardExpose :: position = $position, screenPosition = $screenPosition, id = $id, name = $nickname")

        // Only the RECOMMEND_MOMENT mode sends a tab id, taken from the second tab, or "0" when
        // none exists; other modes send an empty string.
        val tabId = if (model == MomentCardView.MomentCardMode.RECOMMEND_MOMENT) {
            val tab = MomentTabProvider.getSecondTab()
            (tab?.tab_id ?: 0).toString()
        } else {
            ""
        }

        moment?.let {
            val expose = MomentExposeEvent(
                title = sensorTitle,
                momentId = it.moment_id,
                recommendId = it.exptRecomId,
                targetId = targetId,
                daltaviaTargetId = moment.member?.getShadowId(),
                isFirstMoment = it.isFirstMoment,
                userIsReal = moment.member?.is_real_user ?: true,
                tab = tabId
            )

            // The title update flag is turned off only when sensorTitle is not nullish according
            // to isNullish.
            if (!sensorTitle.isNullish()) {
                expose.isNeedUpdateTitle = false
            }
            EventDispatcher.track(expose)
        }
    }

    /**
     * Receives scroll events forwarded after this class has handled them. onScrolled is not
     * forwarded when the early return for an activity-level player is taken.
     */
    interface ScrollCallback {
        fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int)
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
    }
}
