/*
 * Shows one moment's comment list in a paged RecyclerView, lets the user comment on the moment or
 * reply to a comment, and hands the possibly changed moment back to the caller on back press. The
 * router injects `moment` in onCreate, and the activity finishes at once when none arrives. The
 * page pulls rows through getDataObservable and picks a row type per item through getItemType. Row
 * and input-view callbacks adjust comment counts in place, using recorded positions that the
 * result of the matching action later reads. Resume, pause and destroy start and stop page
 * tracking, the duration events and video playback.
 */
package com.daltavia.business.moment.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.R
import com.daltavia.business.moment.ui.adapter.MomentType
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.business.moment.view.comment.MomentCommentView
import com.daltavia.business.moment.view.input.MomentCommentInputView
import com.daltavia.core.uikit.view.recycleview.UiKitRecyclerViewPage
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment
import com.daltavia.feature.moment.common.bean.VideoInfo
import io.reactivex.Observable
import kotlinx.android.synthetic.main.moment_activity_detail.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network.ApiServiceHolder as ServiceFactory
import com.daltavia.base.common.ui.ActivityUtil
import app.scheduling.MainDispatcher
import app.services.ServiceLocator
import app.tracking3.TrackEvent as AnalyticsParams
import shared.core.feature.analytics.event.StayDurationEvent
import shared.core.feature.analytics.event.common.PageEnterEvent
import shared.core.feature.analytics.event.common.BackClickEvent as PageLeaveEvent
import recommend.RecomDurationEvent
import app.core.common.analytics.event.recommend.BlogEvent as RecomEventBuilder
import framework.core.common.service.tracker.page.PageTracker
import app.net.request.ApiErrorHandler as ErrorHandler
import app.base2.EventBus
import app.notification.BaseNotificationEvent as NotificationEvent
import router.Router as RouteBuilder
import intentextra.Extra
import app.param.ParamType
import app.datasource.ListDataSource as OnMomentDetailListener
import app.callback.DataCallback
import app.ui.adapter.AdapterItem as MomentItemType
import shared.core.feature.media.video.config.MomentConfigManager
import app.video.manager.VideoPlayerManager
import shared.core.track.api.Logger2
import app.generated.AppLogger
import api.MomentApi
import app.util.InputMethodUtils as KeyboardUtil
import com.daltavia.business.moment.ui.adapter.MomentCommentAdapter as MomentCommentItem
import com.daltavia.business.moment.ui.adapter.TitleType as MomentTitleItem

/**
 * Serves as the page's data source and row-type factory, and as the listener for comment rows and
 * moment actions, so the adapters call back into this activity.
 */
class MomentDetailTempActivity : AppCompatActivity(), OnMomentDetailListener, MomentCommentView.Listener,
    MomentType.MomentActionListener {
    /**
     * When true, the first successful load scrolls down by the height of the first visible child,
     * and the flag is then cleared so the scroll happens only once.
     */
    var mScrollToTitlePosition = false

    /**
     * Set by RouteBuilder.inject in onCreate; a null value finishes the activity, and later `!!`
     * uses rely on that check.
     */
    var moment: Moment? = null
    private var recomId: String? = null
    private val TAG = MomentDetailTempActivity::class.java.simpleName

    private var context: Context? = null
    private var page: UiKitRecyclerViewPage? = null
    /**
     * When present, its Moment data is treated as the header card's copy: comment counts are also
     * changed on it, and it is returned in preference to `moment` on back press.
     */
    private var momentHeadType: MomentType? = null

    //回复评论or回复评论的评论
    private var commentSubComment: MomentComment? = null
    /**
     * Adapter position of commentSubComment when the reply began, or -1 for none;
     * checkIsSameComment compares it again before a reply is applied in place.
     */
    private var commentSubCommentPosition = -1

    /**
     * Position of the comment whose detail page was opened; result code 210 reads it and resets it
     * to -1.
     */
    private var goCommentDetailPosition = -1
    /**
     * Set only when this page's own moment is deleted, and returned as the "deletedMoment" extra.
     */
    private var deletedMoment = false
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * delayed tasks run there.
     */
    private val handler = Handler()
    /**
     * Fallback delay in seconds, used when the config gives no retention_time; onCreate multiplies
     * it by 1000.
     */
    private val COUNTDOWNTIME = 3L
    /**
     * The same key pauses the player in onPause and looks it up again for result code 216.
     */
    private var videoManagerKey = TAG

    private val pageStat = "page_moment_detail"
    /**
     * Begun in onResume and ended and tracked in onPause, so each visible stretch is logged as one
     * duration.
     */
    private val browseEvent = StayDurationEvent("screen_stay_duration", "duration")
    private val recomDurationEvent = RecomDurationEvent()

    //上一次显示的通知
    private var topNotificationQueueView: View? = null

    // 跟踪模式
    var model = MomentCardView.MomentCardMode.RECOMMEND_MOMENT

    //删除评论的页面
    var deleteCommentFromPage = "好友动态页"

    /**
     * Layout comes first so the synthetic views exist, and injection comes before the null check
     * on moment. EventBus is registered before that check, and onDestroy, which still runs after
     * finish, unregisters it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.moment_activity_detail)
        context = this
        // 注入路由参数
        RouteBuilder.inject(this)
        EventBus.register(this)
        if (moment == null) {
            finish()
            return
        }
        recomId = moment?.recomId
        initView()
        // The delay is retention_time or 3 seconds, times 1000; with no config it is 3 × 1000 =
        // 3000 ms.
        handler.postDelayed({
            moment?.let {
                val isLike = it.is_like
            }
        }, (MomentConfigManager.getConfig()?.retention_time ?: COUNTDOWNTIME) * 1000)
    }

    private fun initView() {
        initTitleBar()
        initRecyclerView()
        initCommentInputView()
    }

    private fun initTitleBar() {
        // The `!!` is covered by the null check in onCreate.
        moment_detail_title.text = moment!!.member?.nickname
        moment_detail_back_btn.setOnClickListener { onBackPressed() }
    }

    /**
     * Builds the page with this activity as its data source, turns off load-more, starts the first
     * load, and then disables pull-to-refresh, so the list is loaded only by code.
     */
    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        val page =
            UiKitRecyclerViewPage(
                recyclerView,
                linearLayoutManager,
                this
            )
        page.setRefreshLayout(
            refreshView
        )
        page.setLoadMoreEnabled(false)
        page.setListener(object : UiKitRecyclerViewPage.Listener {
            override fun onSuccess(list: List<Any>) {
                loadingView?.hide()
                // The 500 ms delay lets the list lay out before childCount and the first child's
                // height are read; a first child 600 px tall gives a 600 px scroll over 800 ms.
                recyclerView?.postDelayed({
                    if (mScrollToTitlePosition) {
                        if (recyclerView.childCount > 0 && momentHeadType != null) {
                            mScrollToTitlePosition = false
                            val firstView: View = recyclerView.getChildAt(0)
                            val firstViewHeight: Int = firstView.height
                            recyclerView?.smoothScrollBy(
                                0,
                                firstViewHeight,
                                LinearInterpolator(),
                                800
                            )
                        }
                    }
                }, 500)
            }

            override fun onStart() {
                loadingView?.show()
            }

            override fun onError(e: Throwable) {
                loadingView?.hide()
                // Skips the error message once the activity is no longer valid, for example after
                // it has finished.
                if (!ActivityUtil.isValid(this@MomentDetailTempActivity.context)) {
                    return
                }
                ErrorHandler.showException(
                    this@MomentDetailTempActivity.context,
                    e,
                    "请求失败"
                )
            }
        })
        this.page = page
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // This first refresh goes through getDataObservable with cursor "0".
        this.page?.refresh()
        refreshView.setRefreshEnable(false)
    }

    private fun initCommentInputView() {
        commentInputView.setEditTextHint("主动评论，才能相识")
        // The input view is bound to the moment's id, with "0" when the moment has none.
        commentInputView.setView(
            this,
            moment?.moment_id ?: "0",
            MomentCommentInputView.CommentModel.COMMENT_TO_MOMENT,
            recomPage = "dt_blog",
            recomId = moment?.recomId
        )
        commentInputView.setOnClickViewListener(object : MomentCommentInputView.OnCommentListener {
            override fun onCommentPosted(comment: MomentComment, eventRecomId: String?) {
                // A reply is applied in place only if its target still sits at the recorded
                // position with the same id; otherwise the new comment is inserted at the top as a
                // top-level comment.
                if (commentSubComment != null && checkIsSameComment(commentSubComment!!, commentSubCommentPosition)) {//原地回复
                    val prevComment = page?.getItem(commentSubCommentPosition)
                    if (prevComment is MomentComment) {
                        // The reply count always rises, but the preview list grows only while it
                        // holds fewer than 3 items: with 3 previews, the count goes up and the
                        // preview stays the same.
                        prevComment.comment_count++
                        if (prevComment.level_two == null || prevComment.level_two!!.size < 3) {//只显示3条
                            if (prevComment.level_two == null) {
                                prevComment.level_two = ArrayList()
                            }
                            prevComment.level_two!!.add(comment)
                        }
                        val params = AnalyticsParams("reply_or_comment")
                        params.put("reply_or_comment_type", "回复")
                        params.put("reply_or_comment_page", "旧动态详情")
                        params.put("reply_or_comment_moment_id", moment?.moment_id)
                        params.put("moment_type", moment?.momentType)
                        params.put("moment_card_tag", moment?.moment_tag?.name)
                        params.put("is_success", true)
                        Logger2.track(params)
                    }
                } else {
                    notifyCommentListSetCreate(comment)
                    val params = AnalyticsParams("reply_or_comment")
                    params.put("reply_or_comment_type", "评论")
                    params.put("reply_or_comment_page", "旧动态详情")
                    params.put("reply_or_comment_moment_id", moment?.moment_id)
                    params.put("moment_type", moment?.momentType)
                    params.put("moment_card_tag", moment?.moment_tag?.name)
                    params.put("is_success", true)
                    Logger2.track(params)
                }
                // The header card holds its own Moment, so its comment_count is bumped separately
                // from the activity's moment; without a header card the activity's moment, which
                // onBackPressed hands back, is bumped.
                (momentHeadType?.data as? Moment ?: moment)?.comment_count++
                page?.refresh()
                // Clearing the reply target makes the next post a top-level comment unless a new
                // reply is started.
                commentSubComment = null
                commentSubCommentPosition = -1
            }

            override fun onCommentSubmit(content: String, commentId: String) {
                val builder = RecomEventBuilder()
                builder.setAction("comment")
                // Uses the same position check as onCommentPosted, so the tracked object type
                // matches the path the posted comment takes.
                builder.setObjectType(if (commentSubComment != null && checkIsSameComment(commentSubComment!!, commentSubCommentPosition)) "comment" else "moment")
                builder.setPage("dt_blog")
                builder.setBlogId(moment?.moment_id)
                builder.setContent(content)
                builder.putOptional("blogUid", moment?.member?.id, true)
                builder.put("blogId", moment?.moment_id)
                builder.put("recom_id", moment?.recomId)
                Logger2.trackRecommend(builder)
            }

            override fun onContentChanged(content: String) {
            }
        })
    }

    /**
     * True only when the position lies within the adapter's data and the item there is a
     * MomentComment with the same id as prev. An insert at index 0 after the reply began shifts
     * positions, so this returns false and the reply goes down the top-level path.
     */
    private fun checkIsSameComment(prev: MomentComment, position: Int): Boolean {
        if (position < 0 || position >= (page?.getAdapter()?.getDataCount() ?: 0)) {
            return false
        }
        val item = page?.getAdapter()?.getDataItemList()?.get(position)
        if (item is MomentComment && item.id == prev.id) {
            return true
        }
        return false
    }

    /**
     * Builds the cursor for the comment request: on the first load, or when the last item is not a
     * comment, it is "0". A last comment with a null id stops load-more and returns an empty list
     * without a request. An unsuccessful response is thrown, so the page's onError shows it.
     */
    override fun getDataObservable(
        context: Context,
        upToDate: Boolean,
        displayCount: Int,
        finalData: Any?,
        listener: DataCallback<Unit>
    ): Observable<out List<Any>> {
        val api = ServiceFactory.getService(MomentApi::class.java)
        val ret = ArrayList<Any>()

        var lastItem = "0"
        // With displayCount 10 and a last comment whose id is "c9", the request uses "c9"; with
        // displayCount 0 it uses "0".
        if (displayCount != 0 && finalData is MomentComment) {
            lastItem = finalData.id ?: "0"
            // id为空时停止加载更多并返回空列表
            if (lastItem == "0") {
                // Posted to the main thread so the refresh view is touched only there.
                MainDispatcher.runOnMain {
                    refreshView.stopLoadMore()
                }
                return Observable.just(ret)
            }
        }
        return api.getCommentList(moment!!.moment_id, lastItem, null, 0).map {
            if (it.isSuccessful) {
                val resultBean = it.body()
                // A null body, data or comments list leaves the result empty without raising an
                // error.
                resultBean?.data?.comments?.let { comments -> ret.addAll(comments) }
            } else {
                // The error body can be read only once, so its text is kept for the log and the
                // error.
                val errorText = ErrorHandler.getResponseErrorText(context, it)
                AppLogger.logger.i(TAG, "getDataObservable:: getCommentList-> error body::" + errorText)
                throw RuntimeException(errorText)
            }

            // An unsuccessful response is raised as an error; a successful one returns the list.
            return@map ret
        }
    }

    /**
     * String items become title rows and MomentComment items become comment rows bound to this
     * moment; any other item gets null.
     */
    override fun getItemType(
        context: Context,
        t: Any?,
        notifyItemPos: Int
    ): MomentItemType<*, out RecyclerView.ViewHolder>? {

        var type: MomentItemType<out Any, out RecyclerView.ViewHolder>? = null
        if (t is String) {
            type = MomentTitleItem(t, false)
        }
        if (t is MomentComment) {
            type = MomentCommentItem(
                t,
                moment,
                deleteCommentFromPage,
                pageStat,
                this,
                true
            )
        }
        AppLogger.logger.d(TAG, "type = ${type?.let { it::class.java.simpleName }}")
        return type
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPagePause in onPause.
        ServiceLocator.getService(PageTracker::class.java)?.onPageResume(this)

        // Resumes the videos in this context that pauseVideo stopped in onPause.
        VideoPlayerManager.resumeAllInContext(this, true)

        Logger2.track(PageEnterEvent("旧动态详情"))

        browseEvent.begin()

        recomDurationEvent.start()
    }

    override fun onPause() {
        super.onPause()

        ServiceLocator.getService(PageTracker::class.java)?.onPagePause(this)

        // The duration is closed before it is tracked, so the logged value covers only this
        // visible stretch.
        browseEvent.end()
        Logger2.track(browseEvent)

        VideoPlayerManager.pauseVideo(videoManagerKey)

        recomDurationEvent.end()
        recomDurationEvent.setAction("browse")
        recomDurationEvent.setObjectType("moment")
        recomDurationEvent.setPage("dt_blog")
        recomDurationEvent.put("rid", moment?.moment_id)
        recomDurationEvent.put("recom_id", moment?.recomId)
        recomDurationEvent.putOptional("blogUid", moment?.member?.id, true)
        Logger2.trackRecommend(recomDurationEvent)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // An activity gets only touches that no view consumed, so a tap on empty space hides the
        // keyboard.
        KeyboardUtil.hideKeyboardAndClear(this, null)
        return super.onTouchEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
        // Releases every player tied to this context, including the one under videoManagerKey.
        VideoPlayerManager.releaseAllVideosInContext(this, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.logger.i(TAG, "onActivityResult :: requestCode = $requestCode, resultCode = $resultCode, data = $data")
        if (resultCode == RESULT_OK && data != null) {
            // 210 returns from a comment's detail page; 216 returns from the video preview opened
            // in onVideoDetail.
            when (requestCode) {
                210 -> {
                    val isDeleteComment = data.getBooleanExtra("deletedComment", false)
                    val backComment = data.getSerializableExtra("backComment") as? MomentComment
                    // The stored position must still be in range and hold a comment with the
                    // returned id; otherwise the result is ignored.
                    if (goCommentDetailPosition >= 0 && goCommentDetailPosition < (page?.getDataCount() ?: 0)) {
                        val prevComment = page?.getItem(goCommentDetailPosition)
                        if (prevComment is MomentComment && backComment != null && backComment.id == prevComment.id) {
                            page?.removeItemAt(goCommentDetailPosition)
                            if (isDeleteComment) {
                                // Deleting a comment with 4 replies removes 4 + 1 = 5 from the
                                // moment's count.
                                moment!!.comment_count -= prevComment.comment_count + 1
                            } else {
                                // When a comment comes back with 5 replies where it had 2, the
                                // count changes by 5 − 2 = +3, and the returned comment replaces
                                // the old row at the same position.
                                moment!!.comment_count =
                                    moment!!.comment_count - prevComment.comment_count + backComment.comment_count
                                page?.insertItem(goCommentDetailPosition, backComment)
                            }
                            page?.getAdapter()?.notifyDataSetChanged()
                        }
                    }
                    // Reset on every 210 result, matched or not, so a stale position is never
                    // reused.
                    goCommentDetailPosition = -1
                }

                216 -> {
                    val videoInfo = data.getSerializableExtra("video_info") as? VideoInfo
                    // Uses the same key as onPause, so playback resumes on the player that was
                    // paused, at the progress the preview reports.
                    val player = VideoPlayerManager.getOrCreatePlayer(videoManagerKey)
                    AppLogger.logger.i(
                        TAG,
                        "onActivityResult :: progress = ${videoInfo?.videoProgress}, video state = ${player.lastState}"
                    )
                    videoInfo?.let {
                        player.seekTo(it.videoProgress.toLong())
                    }
                    player.start(true)
                }
            }
        }
    }

    /** 刷新评论 */
    private fun notifyCommentListSetCreate(comment: MomentComment) {
        //把“没有评论”的提示条去掉
        if ((page?.getDataCount() ?: 0) > 0) {
            // Only a String at index 0, the title or empty-list placeholder, is removed; a comment
            // there stays.
            val firstItem = page?.getAdapter()?.getDataItemList()?.get(0)
            if (firstItem is String) {
                page?.removeItemAt(0)
            }
        }
        // New top-level comments always go to the top of the list.
        page?.insertItem(0, comment)
    }

    override fun onMomentDetail(moment: Moment, position: Int) {
    }

    override fun onDeleteMoment(moment: Moment, position: Int) {
        if (this.moment != null) {
            // Only the deletion of this page's own moment closes the page and reports it to the
            // caller.
            if (this.moment!!.moment_id == moment.moment_id) {//删除的是当前页的moment
                deletedMoment = true
                onBackPressed()
            }
        }
    }

    override fun onLoading(visibility: Int) {
        loadingView.visibility = visibility
    }

    override fun onImageDetail(
        moment: Moment,
        position: Int, //在列表中的位置
        imagePosition: Int,
        imageWidth: Int,
        imageHeight: Int
    ) {
        RouteBuilder.build("/media/previewWrapperActivity")
            .withParam("moment", moment, ParamType.SERIALIZABLE)
            .withParam("img_position", imagePosition)
            .withParam("container_status_color", Color.BLACK)
            .withParam("container_immersive", true)
            .withParam("come_from", "page_moment_detail")
            .withExtra(Extra(requestCode = 217, resultReceiver = this))
            .navigate()
    }

    override fun onVideoDetail(
        moment: Moment,
        position: Int,
        videoProgress: Int,
        isPlaying: Boolean
    ) {
        // Carries the moment's video and the current progress into the preview; when it returns,
        // result code 216 seeks to the progress it hands back and resumes playback.
        val videoInfo = VideoInfo()
        videoInfo.videoProgress = videoProgress
        videoInfo.videoUrl = moment.moment_video?.url

        videoInfo.videoThumb = moment.moment_video?.image_url
        videoInfo.musicId = moment.moment_video?.song_original_id
        videoInfo.isPlaying = isPlaying

        RouteBuilder.build("fragment://media/previewWrapperActivity")
            .withParam("moment", moment, ParamType.SERIALIZABLE)
            .withParam("video_info", videoInfo, ParamType.SERIALIZABLE)
            .withParam("container_status_color", Color.BLACK)
            .withParam("container_immersive", true)
            .withParam("come_from", "page_moment_detail")
            .withExtra(Extra(requestCode = 216, resultReceiver = this))
            .navigate()
    }

    // 评论列表
    override fun onReplyToComment(
        comment: MomentComment,
        positionInList: Int,
        type: View?
    ) {
    }

    override fun onCommentToSubComment(
        comment: MomentComment,
        positionInList: Int,
        type: View?
    ) {
        // Records the reply target and its position so that onCommentPosted can find and update
        // that row.
        commentSubComment = comment
        commentSubCommentPosition = positionInList

        // The `!!` on moment_id throws if the comment has none; a missing parent_id is sent as
        // "0".
        commentInputView.commentToSubComment(
            mContext = this,
            momentId = comment.moment_id!!,
            firstCommentId = comment.parent_id ?: "0",
            hint = getString(
                R.string.moment_input_reply_comment_hint,
                comment.member?.nickname
            )
        )
    }

    override fun onCommentMoment(moment: Moment, position: Int, type: View?) {
        commentInputView.commentToMoment(mContext = this, momentId = moment.moment_id)
    }

    override fun onCommentDetail(comment: MomentComment, positionInList: Int) {
        // Only records the position; the row is changed when result code 210 arrives.
        goCommentDetailPosition = positionInList
    }

    override fun onDelete(comment: MomentComment, positionInList: Int) {
        moment?.let {
            // Removing a comment with 2 replies takes 2 + 1 = 3 off the count, on this moment and
            // on the header's copy.
            it.comment_count = it.comment_count - comment.comment_count - 1
        }
        if (momentHeadType != null && momentHeadType?.data as? Moment != null) {
            (momentHeadType?.data as? Moment)?.comment_count =
                (momentHeadType?.data as? Moment)?.comment_count!! - comment.comment_count - 1
        }
        page?.removeItemAt(positionInList)
        // When a single item remains after the removal, updateDataItem is called with the
        // placeholder string; the refresh then reloads the list from the server.
        if (page != null && page?.getDataCount() == 1) page?.updateDataItem("没有评论", true)
        page?.refresh()
    }

    override fun onBackPressed() {
        // A back press first leaves full-screen video, then closes the input's extended layout,
        // and is consumed in each case; only otherwise is the result set and the page closed.
        if (VideoPlayerManager.backFromWindowFullInContext(this)) {
            return
        } else if (commentInputView.isExtendLayoutVisible()) {
            commentInputView.hideExtendLayout(false)
            return
        }

        val intent = Intent().apply {
            putExtra("deletedMoment", deletedMoment)
            // The header card's Moment is preferred, so the count changes made on it reach the
            // caller.
            putExtra("backMoment", momentHeadType?.data as? Moment ?: moment)
        }
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        setResult(RESULT_OK, intent)

        KeyboardUtil.hideKeyboardAndClear(this, null)

        super.onBackPressed()
        Logger2.track(PageLeaveEvent())
    }

    override fun onSelectMoment(moment: Moment, position: Int) {

    }

    /**
     * Runs on the main thread for each notification event; the router returns the view it shows,
     * which is kept and passed back with the next event as the previous notification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveAppBusMessage(baseNotificationEvent: NotificationEvent?) {
        AppLogger.logger.i(
            TAG,
            "receiveAppBusMessage :: baseNotificationEvent = $baseNotificationEvent, notificationView = $topNotificationQueueView, baseLayout = ${baseLayout}"
        )
        if (baseLayout == null || baseNotificationEvent == null) {
            AppLogger.logger.e(
                TAG,
                "receiveAppBusMessage :: baseNotificationEvent or baseLayout is null"
            )
            return
        } else if (!ActivityUtil.isAlive(this)) {
            AppLogger.logger.e(
                TAG,
                "receiveAppBusMessage :: activity not exist, skipped handle"
            )
        } else {
            AppLogger.logger.d(
                TAG,
                "receiveAppBusMessage :: transfer event handle to Router"
            )
            //处理数据
            topNotificationQueueView = RouteBuilder.build("/notification/handle")
                .withParam("event", baseNotificationEvent, ParamType.SERIALIZABLE)
                .withParam("context", this, ParamType.SERIALIZABLE)
                .withParam("notification_view", topNotificationQueueView, ParamType.SERIALIZABLE)
                .withParam("view_group", baseLayout, ParamType.SERIALIZABLE)
                .navigate() as? View
        }
    }

    override fun onLaudComment(comment: MomentComment, positionInList: Int) {
        // Copies the like state from the callback onto the list's item at that position, then
        // redraws the whole list.
        val item = page?.getAdapter()?.getDataItemList()?.get(positionInList)
        if (item != null && item is MomentComment) {
            item.is_like = comment.is_like
            item.like_count = comment.like_count
            page?.getAdapter()?.notifyDataSetChanged()
        }
    }
}
