/*
 * Shows the comment list of one moment passed in by the launching screen, and keeps that moment's
 * comment count in step as comments are posted, replied to, liked, deleted or changed on a detail
 * screen. A UiKitRecyclerViewPage drives loading: it calls back getDataObservable for data and
 * getItemType for each row's adapter item, while MomentCommentView.Listener callbacks and the
 * input view's listener change the list in place. Some state links calls made at different times:
 * a reply target and its position are stored when a comment is tapped and used when the reply
 * posts, and a detail position is stored before a detail screen opens and used in
 * onActivityResult. onCreate must find the "moment" extra before any view is built, and the edited
 * moment goes back to the caller on back press. Page-stay timing is started in onResume and
 * reported in onPause, and EventBus notifications are passed on to a router.
 */
package com.daltavia.business.moment.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiServiceHolder as ApiFactory
import com.daltavia.base.common.ui.ActivityUtil
import app.scheduling.MainDispatcher
import shared.core.track.api.Logger2
import app.generated.AppLogger
import api.MomentApi
import com.daltavia.business.moment.ui.adapter.MomentCommentAdapter as MomentCommentItem
import app.util.InputMethodUtils as KeyboardUtil
import app.services.ServiceLocator
import app.tracking3.TrackEvent as AnalyticsParams
import shared.core.feature.analytics.event.StayDurationEvent as DurationEvent
import shared.core.feature.analytics.event.common.BackClickEvent as PageBackEvent
import shared.core.feature.analytics.event.common.PageEnterEvent
import app.core.common.analytics.event.recommend.BlogEvent
import recommend.RecomDurationEvent
import framework.core.common.service.tracker.page.PageTracker as PageTrackProvider
import router.Router
import app.param.ParamType
import app.notification.BaseNotificationEvent
import app.net.request.ApiErrorHandler as ErrorHandler
import app.datasource.ListDataSource as ListPageContract
import app.callback.DataCallback
import app.ui.adapter.AdapterItem as ItemType
import app.video.manager.VideoPlayerManager
import com.daltavia.business.moment.R
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.business.moment.view.comment.MomentCommentView
import com.daltavia.business.moment.view.input.MomentCommentInputView
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import com.daltavia.core.uikit.view.recycleview.UiKitRecyclerViewPage
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment
import com.daltavia.feature.moment.common.bean.VideoInfo
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Relies on moment being non-null from onCreate onward, so the many moment!! uses stay valid once
 * the views exist.
 */
class CommentFirstActivity : AppCompatActivity(), ListPageContract, MomentCommentView.Listener {
    /**
     * The comment a reply is aimed at, with its list position in commentSubCommentPosition; both
     * are cleared after each post, so the next post goes to the moment.
     */
    private var commentSubComment: MomentComment? = null
    private var context: Context? = null
    /**
     * Taken from the launch intent and handed to every comment row built in getItemType.
     */
    private var deleteCommentFromPage: String? = null
    private var deletedMoment: Boolean = false
    private var moment: Moment? = null
    private var page: UiKitRecyclerViewPage? = null
    private var recomId: String? = null
    /**
     * Holds the view returned by the notification route, so the next event can reuse it.
     */
    private var topNotificationQueueView: View? = null
    private val TAG: String = CommentFirstActivity::class.java.simpleName
    /**
     * -1 means no reply target or detail screen is pending.
     */
    private var commentSubCommentPosition = -1
    private var goCommentDetailPosition = -1
    private val handler = Handler()
    private val COUNTDOWNTIME = 3L
    /**
     * Key of the video player resumed after the video screen returns in onActivityResult.
     */
    private var videoManagerKey: String = TAG
    private var model: MomentCardView.MomentCardMode = MomentCardView.MomentCardMode.RECOMMEND_MOMENT
    /**
     * Page name passed to each comment row.
     */
    private val pageStat = "page_moment_detail"
    /**
     * Timed between begin in onResume and end in onPause, then reported in onPause.
     */
    private val browseEvent = DurationEvent("screen_stay_duration", "duration")
    private val recomDurationEvent = RecomDurationEvent()

    /**
     * Guards against a stale position: it is true only if the position is inside the adapter's
     * data and the row there is a MomentComment with the same id. For example, position 5 in a
     * three-row list, or a row that now holds another comment, gives false.
     */
    private fun checkIsSameComment(comment: MomentComment, position: Int): Boolean {
        if (position >= 0 && position < (page?.getAdapter()?.getDataCount() ?: 0)) {
            val item = page?.getAdapter()?.getDataItemList()?.get(position)
            if (item is MomentComment && item.id == comment.id) {
                return true
            }
        }
        return false
    }

    /**
     * Starts the input in moment-comment mode, using "0" as the id if there is no moment; a tap on
     * a comment later switches it to reply mode through commentToSubComment.
     */
    private fun initCommentInputView() {
        findViewById<MomentCommentInputView>(R.id.commentInputView).setEditTextHint("主动评论，才能相识")
        val moment = this.moment
        findViewById<MomentCommentInputView>(R.id.commentInputView).setView(this, moment?.moment_id ?: "0", MomentCommentInputView.CommentModel.COMMENT_TO_MOMENT, null, "dt_log", moment?.recomId)
        findViewById<MomentCommentInputView>(R.id.commentInputView).setOnClickViewListener(object : MomentCommentInputView.OnCommentListener {
            override fun onCommentPosted(momentComment: MomentComment, str: String?) {
                // Reply path: taken only while the stored target is still at its stored position;
                // otherwise the post is treated as a new top-level comment.
                if (commentSubComment != null && checkIsSameComment(commentSubComment!!, commentSubCommentPosition)) {
                    // A reply also counts toward the moment's total comment count.
                    moment!!.comment_count++
                    val item = page?.getItem(commentSubCommentPosition)
                    if (item is MomentComment) {
                        item.comment_count = item.comment_count + 1
                        // The inline reply preview grows only while it has fewer than 3 entries.
                        // For example, a comment with 3 shown replies goes from comment_count 7 to
                        // 8, but its preview stays at 3.
                        if (item.level_two == null || item.level_two!!.size < 3) {
                            if (item.level_two == null) {
                                item.level_two = ArrayList()
                            }
                            item.level_two!!.add(momentComment)
                        }
                        page?.getAdapter()?.notifyDataSetChanged()
                        val analyticsParams = AnalyticsParams("reply_or_comment")
                        analyticsParams.put("reply_or_comment_type", "回复")
                        analyticsParams.put("reply_or_comment_page", "评论")
                        analyticsParams.put("reply_or_comment_moment_id", this@CommentFirstActivity.moment?.moment_id)
                        analyticsParams.put("moment_type", this@CommentFirstActivity.moment?.momentType)
                        analyticsParams.put("moment_card_tag", this@CommentFirstActivity.moment?.moment_tag?.name)
                        analyticsParams.put("is_success", true)
                        Logger2.track(analyticsParams)
                    }
                    commentSubComment = null
                    commentSubCommentPosition = -1
                    return
                }
                // Top-level path: the count is raised, and row 0 is replaced with the updated
                // moment when that row holds a Moment.
                this@CommentFirstActivity.moment!!.comment_count++
                val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
                // The adapter's data is not changed while the RecyclerView is computing a layout.
                if (!recyclerView.isComputingLayout) {
                    val dataList = page?.getAdapter()?.getDataItemList()
                    if (dataList != null && !dataList.isEmpty() && page?.getAdapter()?.getDataItemList()?.get(0) is Moment) {
                        page?.getAdapter()?.getDataItemList()?.set(0, this@CommentFirstActivity.moment!!)
                    }
                }
                // Puts the new comment into the list at a position set by its hot flag.
                notifyCommentListSetCreate(momentComment)
                val analyticsParams2 = AnalyticsParams("reply_or_comment")
                analyticsParams2.put("reply_or_comment_type", "评论")
                analyticsParams2.put("reply_or_comment_page", "评论")
                analyticsParams2.put("reply_or_comment_moment_id", this@CommentFirstActivity.moment?.moment_id)
                analyticsParams2.put("moment_type", this@CommentFirstActivity.moment?.momentType)
                analyticsParams2.put("moment_card_tag", this@CommentFirstActivity.moment?.moment_tag?.name)
                analyticsParams2.put("is_success", true)
                Logger2.track(analyticsParams2)
                commentSubComment = null
                commentSubCommentPosition = -1
            }

            // Reports the submit as a reply ("comment") only when the stored reply target is still
            // valid, and as "moment" in every other case.
            override fun onCommentSubmit(content: String, commentId: String) {
                val blogEvent = BlogEvent()
                var objectType = "comment"
                blogEvent.setAction("comment")
                if (commentSubComment != null) {
                    if (!checkIsSameComment(commentSubComment!!, commentSubCommentPosition)) {
                        objectType = "moment"
                    }
                } else {
                    objectType = "moment"
                }
                blogEvent.setObjectType(objectType)
                blogEvent.setPage("dt_blog")
                blogEvent.setBlogId(this@CommentFirstActivity.moment?.moment_id)
                blogEvent.setContent(content)
                blogEvent.putOptional("blogUid", this@CommentFirstActivity.moment?.member?.id, true)
                blogEvent.put("blogId", this@CommentFirstActivity.moment?.moment_id)
                blogEvent.put("recom_id", this@CommentFirstActivity.moment?.recomId)
                Logger2.trackRecommend(blogEvent)
            }

            override fun onContentChanged(content: String) {
            }
        })
    }

    /**
     * Builds the page with this activity as its data source, turns off load-more, starts one
     * refresh for the first load, and only then disables pull-to-refresh, so the first load still
     * runs.
     */
    private fun initRecyclerView() {
        val uiKitRecyclerViewPage = UiKitRecyclerViewPage(findViewById<RecyclerView>(R.id.recyclerView), LinearLayoutManager(context), this)
        uiKitRecyclerViewPage.setRefreshLayout(findViewById<UiKitRefreshLayout>(R.id.refreshView))
        uiKitRecyclerViewPage.setLoadMoreEnabled(false)
        uiKitRecyclerViewPage.setListener(object : UiKitRecyclerViewPage.Listener {
            override fun onStart() {
                findViewById<UiKitLoadingView>(R.id.loadingView)?.show()
            }

            override fun onError(th: Throwable) {
                findViewById<UiKitLoadingView>(R.id.loadingView)?.hide()
                // The loading view is hidden first, but the error is shown only while the context
                // is still usable.
                if (!ActivityUtil.isContextValid(context)) {
                    return
                }
                ErrorHandler.showException(context, th, "请求失败")
            }

            override fun onSuccess(list: List<Any>) {
                findViewById<UiKitLoadingView>(R.id.loadingView)?.hide()
            }
        })
        this.page = uiKitRecyclerViewPage
        val itemAnimator = findViewById<RecyclerView>(R.id.recyclerView).itemAnimator
        (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        page?.refresh()
        findViewById<UiKitRefreshLayout>(R.id.refreshView).setRefreshEnable(false)
    }

    private fun initTitleBar() {
        val textView = findViewById<TextView>(R.id.moment_detail_title)
        textView.text = "评论"
        findViewById<ImageView>(R.id.moment_detail_back_btn).setOnClickListener {
            onBackPressed()
        }
    }

    private fun initView() {
        initTitleBar()
        initRecyclerView()
        initCommentInputView()
    }

    /**
     * When there is no page or adapter, count is -1: the loop does not run and nothing is
     * inserted.
     */
    private fun notifyCommentListSetCreate(momentComment: MomentComment) {
        val count = page?.getAdapter()?.getDataCount() ?: -1
        // Inserts the new comment in front of the first non-hot comment
        for (i in 0 until count) {
            // For example, with rows [hot, hot, normal] the new comment goes in at index 2, before
            // the first normal comment.
            val item = page?.getAdapter()?.getDataItemList()?.get(i)
            if (item is MomentComment && !item.hot) {
                page?.insertItem(i, momentComment)
                page?.notifyDataSetChanged()
                return
            }
        }
        // An empty list, or one of hot comments only, takes the new comment at its end.
        if (count >= 0) {
            page?.insertItem(count, momentComment)
            page?.notifyDataSetChanged()
        }
    }

    /**
     * The first page asks from lastId "0". Later pages ask from the id of the passed-in last
     * comment, so page 2 after a comment with id "abc" uses "abc".
     */
    override fun getDataObservable(context: Context, isRefresh: Boolean, pageIndex: Int, data: Any?, listener: DataCallback<Unit>): Observable<out List<Any>> {
        val api = ApiFactory.getApi(MomentApi::class.java)
        val list = ArrayList<Any>()
        var lastId = "0"
        if (pageIndex != 0 && data != null && data is MomentComment) {
            lastId = data.id ?: "0"
            // A later page whose last comment has no id ends at once with an empty list, and hides
            // the loading and load-more indicators on the main thread.
            if (lastId == "0") {
                MainDispatcher.postDelayed {
                    findViewById<UiKitLoadingView>(R.id.loadingView).hide()
                    findViewById<UiKitRefreshLayout>(R.id.refreshView).stopLoadMore()
                }
                return Observable.just(list)
            }
        }
        // A successful response's comments are placed in the page; a failed response is raised as
        // an error.
        return api.getCommentList(moment!!.moment_id, lastId, null, 0).map { commentResponse ->
            if (commentResponse.isSuccessful) {
                commentResponse.body()?.data?.comments?.let { list.addAll(it) }
            } else {
                val errorText = ErrorHandler.getResponseErrorText(context, commentResponse)
                AppLogger.logger.i(TAG, "getDataObservable:: getCommentList-> error body::" + errorText)
                throw RuntimeException(errorText)
            }
            list
        }
    }

    /**
     * Only MomentComment objects get a row; every other object gets null.
     */
    override fun getItemType(context: Context, obj: Any?, i2: Int): ItemType<*, out RecyclerView.ViewHolder>? {
        return if (obj is MomentComment) {
            MomentCommentItem(obj, moment, deleteCommentFromPage, pageStat, this, true)
        } else {
            null
        }
    }

    /**
     * Only results with resultCode -1 (Activity.RESULT_OK) that carry an intent are handled.
     */
    override fun onActivityResult(i2: Int, i3: Int, intent: Intent?) {
        super.onActivityResult(i2, i3, intent)
        val logger = AppLogger.logger
        logger.i(TAG, "onActivityResult :: requestCode = $i2, resultCode = $i3, data = $intent")
        if (i3 != -1 || intent == null) {
            return
        }
        // Seeks the shared player to the returned progress, if any, and then starts it.
        if (i2 == 216) {
            val videoInfo = intent.getSerializableExtra("video_info") as? VideoInfo
            val player = VideoPlayerManager.getOrCreatePlayer(videoManagerKey)
            logger.i(TAG, "onActivityResult :: progress = " + videoInfo?.videoProgress + ", video state = " + player.lastState)
            if (videoInfo != null) {
                player.seekTo(videoInfo.videoProgress * 1L)
            }
            player.start(true)
        } else if (i2 == 210) {
            val booleanExtra = intent.getBooleanExtra("deletedComment", false)
            val momentComment = intent.getSerializableExtra("backComment") as? MomentComment
            if (goCommentDetailPosition >= 0 && goCommentDetailPosition < (page?.getDataCount() ?: 0)) {
                val item = page?.getItem(goCommentDetailPosition)
                if (item is MomentComment && momentComment != null && momentComment.id == item.id) {
                    page?.removeItemAt(goCommentDetailPosition)
                    if (booleanExtra) {
                        // A deleted comment takes its replies with it: a comment with 4 replies
                        // drops the moment's count by 5.
                        moment!!.comment_count -= item.comment_count + 1
                    } else {
                        // The old reply count is swapped for the new one: moment 10, old comment
                        // 2, returned comment 5 gives 13, and the returned comment takes the old
                        // row's place.
                        moment!!.comment_count = moment!!.comment_count - item.comment_count + momentComment.comment_count
                        page?.insertItem(goCommentDetailPosition, momentComment)
                    }
                    page?.getAdapter()?.notifyDataSetChanged()
                }
            }
            // Cleared in every case, so a later result cannot act on an old position.
            goCommentDetailPosition = -1
        }
    }

    override fun onBackPressed() {
        // The first back press only closes the input's extended layout, and the activity stays
        // open.
        if (findViewById<MomentCommentInputView>(R.id.commentInputView).isExtendLayoutVisible()) {
            findViewById<MomentCommentInputView>(R.id.commentInputView).hideExtendLayout(false)
            return
        }
        // Returns the possibly edited moment and the deletedMoment flag to the caller, with result
        // -1.
        val intent = Intent()
        intent.putExtra("deletedMoment", deletedMoment)
        intent.putExtra("backMoment", moment)
        setResult(-1, intent)
        KeyboardUtil.hideKeyboardAndClear(this, null)
        super.onBackPressed()
        Logger2.track(PageBackEvent())
    }

    /**
     * Only records the position; onActivityResult uses it when the detail screen returns.
     */
    override fun onCommentDetail(momentComment: MomentComment, i2: Int) {
        goCommentDetailPosition = i2
    }

    /**
     * Sets the reply target read by both input callbacks and switches the input to reply mode,
     * with a hint holding the author's nickname; a missing parent_id is sent as "0".
     */
    override fun onCommentToSubComment(momentComment: MomentComment, i2: Int, view: View?) {
        commentSubComment = momentComment
        commentSubCommentPosition = i2
        val string = getString(R.string.moment_input_reply_comment_hint, momentComment.member?.nickname)
        val momentCommentInputView = findViewById<MomentCommentInputView>(R.id.commentInputView)
        momentCommentInputView.commentToSubComment(this, momentComment.moment_id!!, momentComment.parent_id ?: "0", string)
        val analyticsParams = AnalyticsParams("mutual_click_template")
        analyticsParams.put("mutual_object_ID", momentComment.member?.id)
        analyticsParams.put("mutual_object_status", "评论")
        analyticsParams.put("mutual_object_type", "moment")
        analyticsParams.put("element_content", "评论卡片")
        Logger2.track(analyticsParams)
    }

    /**
     * Without a Moment in the "moment" extra the activity finishes before any views or EventBus
     * registration are set up.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        context = this
        setContentView(R.layout.moment_activity_detail)
        val moment = intent?.getSerializableExtra("moment") as? Moment
        this.moment = moment
        if (moment == null) {
            finish()
            return
        }
        recomId = moment.recomId
        deleteCommentFromPage = intent?.getStringExtra("delete_comment_from_page")
        initView()
        EventBus.getDefault().register(this)
    }

    /**
     * Subtracts the comment and all its replies from the moment, then removes the row at the given
     * index straight from the adapter's data.
     */
    override fun onDelete(momentComment: MomentComment, i2: Int) {
        moment!!.comment_count -= momentComment.comment_count + 1
        page?.getAdapter()?.getDataItemList()?.removeAt(i2)
        page?.getAdapter()?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        VideoPlayerManager.releaseAllVideosInContext(this, true)
    }

    /**
     * Copies the like state into the listed row. Only likes, not unlikes, are reported, and only
     * when the moment has a recomId.
     */
    override fun onLaudComment(momentComment: MomentComment, i2: Int) {
        val dataList = page?.getAdapter()?.getDataItemList()
        if (dataList != null) {
            val obj = dataList.get(i2)
            if (obj != null && obj is MomentComment) {
                obj.is_like = momentComment.is_like
                obj.like_count = momentComment.like_count
                page?.getAdapter()?.notifyDataSetChanged()
            }
        }
        if (momentComment.is_like && moment?.recomId != null) {
            val blogEvent = BlogEvent()
            blogEvent.setPage("recent_comments")
            blogEvent.setAction("like")
            blogEvent.setBlogId(momentComment.id)
            blogEvent.setObjectType("comment")
            blogEvent.put("blogId", moment?.moment_id)
            blogEvent.put("recom_id", moment?.recomId)
            Logger2.trackRecommend(blogEvent)
        }
    }

    /**
     * The value is used as a View visibility constant.
     */
    override fun onLoading(i2: Int) {
        val loadingView: RelativeLayout = findViewById<UiKitLoadingView>(R.id.loadingView)
        loadingView.visibility = i2
    }

    /**
     * Ends both duration timers and reports them, tagged with the moment and recommendation ids.
     */
    override fun onPause() {
        super.onPause()
        ServiceLocator.getService(PageTrackProvider::class.java)?.onPagePause(this)
        browseEvent.end()
        Logger2.track(browseEvent)
        recomDurationEvent.end()
        recomDurationEvent.setAction("browse")
        recomDurationEvent.setObjectType("moment")
        recomDurationEvent.setPage("dt_blog")
        recomDurationEvent.putOptional("blogUid", moment?.member?.id, true)
        recomDurationEvent.put("recom_id", moment?.recomId)
        recomDurationEvent.put("rid", moment?.moment_id)
        Logger2.trackRecommend(recomDurationEvent)
    }

    /**
     * Resumes the videos in this activity and restarts both timers that onPause reports.
     */
    override fun onResume() {
        super.onResume()
        ServiceLocator.getService(PageTrackProvider::class.java)?.onPageResume(this)
        VideoPlayerManager.resumeAllInContext(this, true)
        Logger2.track(PageEnterEvent("评论"))
        browseEvent.begin()
        recomDurationEvent.start()
    }

    /**
     * A touch that reaches the activity rather than a child view hides the keyboard and then falls
     * through to normal handling.
     */
    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        KeyboardUtil.hideKeyboardAndClear(this, null)
        return super.onTouchEvent(motionEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveAppBusMessage(baseNotificationEvent: BaseNotificationEvent?) {
        val logger = AppLogger.logger
        logger.i(TAG, "receiveAppBusMessage :: baseNotificationEvent = " + baseNotificationEvent + ", notificationView = " + topNotificationQueueView + ", baseLayout = " + findViewById<RelativeLayout>(R.id.baseLayout))
        if (findViewById<RelativeLayout>(R.id.baseLayout) == null || baseNotificationEvent == null) {
            logger.e(TAG, "receiveAppBusMessage :: baseNotificationEvent or baseLayout is null")
        } else if (ActivityUtil.isActivityValid(this)) {
            logger.d(TAG, "receiveAppBusMessage :: transfer event handle to Router")
            val route = Router.build("/notification/handle")
            val paramType = ParamType.SERIALIZABLE
            route.withParam("event", baseNotificationEvent, paramType)
            route.withParam("context", this, paramType)
            route.withParam("notification_view", topNotificationQueueView, paramType)
            route.withParam("view_group", findViewById<RelativeLayout>(R.id.baseLayout), paramType)
            val navigate = route.navigate()
            topNotificationQueueView = navigate as? View
        } else {
            logger.e(TAG, "receiveAppBusMessage :: activity not exist, skipped handle")
        }
    }

    override fun onReplyToComment(momentComment: MomentComment, i2: Int, view: View?) {
    }
}
