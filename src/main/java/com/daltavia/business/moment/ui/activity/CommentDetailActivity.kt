/*
 * Shows one moment comment with its sub comments in a paged list, and lets the user reply to, like
 * or delete entries. The intent's "comment" extra becomes the head item. This activity is both the
 * page's data source and its item binder factory: the page calls getDataObservable for each page
 * and getItemType for each item. Each page of sub comments is also appended to the head's
 * level_two, so that list drives paging and is returned to the caller in the result set on back.
 * Notification bus events are handed to a router, which gets the view it returned last time.
 */
package com.daltavia.business.moment.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.base.common.ui.ActivityUtil
import app.scheduling.MainDispatcher.runOnMain as runDelayed
import app.services.ServiceLocator
import shared.core.track.api.Logger2
import app.generated.AppLogger
import com.daltavia.business.moment.R
import com.daltavia.business.moment.ui.adapter.MomentCommentAdapter as CommentItemBinder
import api.MomentApi
import app.network.ApiClient
import app.util.InputMethodUtils as KeyboardUtils
import com.daltavia.business.moment.view.comment.MomentCommentView
import com.daltavia.business.moment.view.input.MomentCommentInputView
import app.services.ServiceLocator as ServiceRegistry
import shared.core.feature.analytics.event.StayDurationEvent as BrowseEvent
import shared.core.feature.analytics.event.common.BackClickEvent as CommentBackEvent
import shared.core.feature.analytics.event.common.PageEnterEvent as PageEvent
import framework.core.common.service.tracker.page.PageTracker
import app.notification.BaseNotificationEvent
import app.net.request.ApiErrorHandler as ErrorHandler
import shared.lib.core.ui.toast.ToastUtil
import router.Router
import app.param.ParamType
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.callback.DataCallback
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import com.daltavia.core.uikit.view.recycleview.UiKitRecyclerViewPage
import app.ui.adapter.AdapterItem as ItemBinder
import app.datasource.ListDataSource as CommentPageProvider
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentDetailActivity : AppCompatActivity(), CommentPageProvider, MomentCommentView.Listener {
    private val TAG: String = CommentDetailActivity::class.java.simpleName
    /**
     * Head comment from the intent; its level_two is cleared in onCreate and then grows with every
     * loaded page of sub comments.
     */
    private var commentHead: MomentComment? = null
    /**
     * Timer begun in onResume and ended and tracked in onPause, so each foreground stretch is
     * reported separately.
     */
    private val browseEvent: BrowseEvent = BrowseEvent("screen_stay_duration", "duration")
    private var page: UiKitRecyclerViewPage? = null
    /**
     * View returned by the notification route, passed back into the next routed event.
     */
    private var topNotificationQueueView: View? = null
    //评论被删除
    private var deletedComment = false
    private val pageStat = "page_comment_detail"
    private var isSelfMoment = false
    /**
     * Read from the intent in initRecyclerView and given to every comment binder.
     */
    private var deleteCommentFromPage: String? = null

    // The page's views (moment_activity_detail).
    private val commentInputView get() = findViewById<MomentCommentInputView>(R.id.commentInputView)
    /**
     * Each of these getters runs findViewById again on every access; none of them is cached.
     */
    private val recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
    private val refreshView get() = findViewById<UiKitRefreshLayout>(R.id.refreshView)
    private val loadingView get() = findViewById<UiKitLoadingView>(R.id.loadingView)
    private val moment_detail_title get() = findViewById<TextView>(R.id.moment_detail_title)
    private val moment_detail_back_btn get() = findViewById<ImageView>(R.id.moment_detail_back_btn)
    private val baseLayout get() = findViewById<RelativeLayout>(R.id.baseLayout)

    /**
     * Sets the input to post sub comments under the head's moment and parent, using "0" when
     * either id is missing.
     */
    private fun initCommentInputView() {
        commentInputView.setView(
            this@CommentDetailActivity,
            commentHead?.moment_id ?: "0",
            MomentCommentInputView.CommentModel.COMMENT_TO_SUBCOMMENT,
            commentHead?.parent_id ?: "0", "dt_comment_detail"
        )
        commentInputView.setOnClickViewListener(object : MomentCommentInputView.OnCommentListener {

            // Writes the head back into slot 0 so that item is rebound, then appends the new
            // comment at the end of the list without adding it to level_two.
            override fun onCommentPosted(comment: MomentComment, pictureUrl: String?) {
                commentHead?.let { page?.getDataList()?.set(0, it) }
                page?.getAdapter()?.addDataItem(comment, false)
                page?.getAdapter()?.notifyDataSetChanged()
            }

            override fun onCommentSubmit(content: String, commentId: String) {
            }

            override fun onContentChanged(currentContent: String) {
            }
        })
    }

    /**
     * Builds the paged list with this activity as its data provider and item factory, with
     * pull-to-refresh disabled, then starts the first load.
     */
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        deleteCommentFromPage = intent?.getStringExtra("delete_comment_from_page")
        refreshView.setRefreshEnable(false)
        // The loading view is shown when a load starts and hidden on success or error; error
        // messages are skipped once the activity is no longer alive.
        page = UiKitRecyclerViewPage(recyclerView, LinearLayoutManager(this), this).apply {
            setRefreshLayout(refreshView)
            setRefreshEnabled(false)
            setListener(object : UiKitRecyclerViewPage.Listener {
                override fun onStart() {
                    loadingView?.show()
                }

                override fun onSuccess(response: List<Any>) {
                    loadingView?.hide()
                }

                override fun onFinish(response: List<Any>) {
                    super.onFinish(response)

                }

                override fun onError(throwable: Throwable) {
                    loadingView?.hide()
                    if (!ActivityUtil.isAlive(this@CommentDetailActivity)) return
                    ErrorHandler.showException(this@CommentDetailActivity, throwable, "请求失败")
                }
            })
        }
        // Runs the first page load with index 0, so the head item is put at the top of the list.
        page?.refresh()
        refreshView.setRefreshEnable(false)
    }

    private fun initTitleBar() {
        moment_detail_title.text = "评论"
        moment_detail_back_btn.setOnClickListener { onBackPressed() }
    }

    private fun initView() {
        initTitleBar()
        initRecyclerView()
        initCommentInputView()
    }

    /**
     * Returns one page of list items: the head on page 0, then the sub comments the server returns
     * after lastId.
     */
    override fun getDataObservable(
        context: Context, isRefresh: Boolean, index: Int,
        params: Any?, listener: DataCallback<Unit>
    ): Observable<out List<Any>> {
        // "0" asks the server for sub comments from the start.
        var lastId = "0"
        val momentManage: MomentApi = ApiClient.getDefaultService(MomentApi::class.java)
        val data = ArrayList<Any>()
        // Only the first page includes the head, so it appears once at the top.
        if (index == 0) {
            commentHead?.let { data.add(it) }
        }
        // Page after the last loaded sub comment; without one there is nothing more to load
        val check = commentHead?.id == null || commentHead?.level_two.isNullOrEmpty() != true
        if (check) {
            // Example: first load, level_two is null, check is false and the request uses "0";
            // later, with three loaded sub comments ending in id "c3", the next request is for sub
            // comments after "c3".
            lastId = commentHead?.level_two?.lastOrNull()?.id ?: "0"
            if (lastId == "0") {
                runDelayed { refreshView.stopLoadMore() }
                return Observable.just(data)
            }
        }
        // On success, the body is added both to this page's items and to level_two, so the next
        // call pages after the newest one.
        return momentManage.getSubCommentList(commentHead!!.id, lastId, null)
            .map { response ->
                if (response.isSuccessful) {
                    val body = response.body()?.data
                    if (body != null) {
                        data.addAll(body)
                        if (commentHead?.level_two == null) commentHead?.level_two =
                            arrayListOf()
                        commentHead?.level_two?.addAll(body)
                    }
                } else {
                    // Failed responses still emit the page built so far, which holds just the head
                    // on page 0; the error is reported on the main thread.
                    runDelayed { ErrorHandler.handleResponse(context, response) }
                }
                return@map data
            }
    }

    /**
     * Only MomentComment items get a binder, the head included; any other item type returns null.
     */
    override fun getItemType(
        context: Context,
        item: Any?,
        position: Int
    ): ItemBinder<*, out RecyclerView.ViewHolder>? {
        return when (item) {
            is MomentComment -> CommentItemBinder(
                item,
                moment = null,
                deleteFromPage = deleteCommentFromPage,
                pageStat = pageStat,
                listener = this,
                showCommentTotal = false
            )

            else -> {
                null
            }
        }
    }

    /**
     * A first back press only closes the input's extended layout; otherwise the head goes back to
     * the caller as the activity result.
     */
    override fun onBackPressed() {
        if (commentInputView.isExtendLayoutVisible()) {
            commentInputView.hideExtendLayout(false)
            return
        }
        // Only the first three sub comments are handed back to the caller
        if ((commentHead?.level_two?.size ?: 0) > 3) {
            // Example: with seven loaded sub comments, indices 0, 1 and 2 are kept and the other
            // four are dropped from the returned head.
            val level_two = ArrayList<MomentComment>()
            for (i in 0 .. 2) {
                level_two.add(commentHead?.level_two!![i])
            }
            commentHead?.level_two = level_two
        }
        // deletedComment is true only after the head itself was deleted in onDelete.
        val intent = Intent()
        intent.putExtra("deletedComment", deletedComment)
        intent.putExtra("backComment", commentHead)

        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
        Logger2.track(CommentBackEvent())
    }

    override fun onClickMoreComment(comment: MomentComment?, position: Int) {
        super.onClickMoreComment(comment, position)
    }

    override fun onClickPutAway(comment: MomentComment?, position: Int) {
        super.onClickPutAway(comment, position)
    }

    override fun onCommentDetail(_comment: MomentComment, position: Int) {}

    /**
     * Stops with a toast when the comment has no moment id, because the input needs one to post.
     */
    override fun onCommentToSubComment(_comment: MomentComment, position: Int, view: View?) {
        if (TextUtils.isEmpty(_comment.moment_id)) {
            ToastUtil.show("操作失败，未获取到评论的动态id")
            return
        }
        val hintStringId = R.string.moment_comment_input_edit_text_hint
        val hintString = getString(hintStringId)
        commentInputView.commentToSubComment(
            this,
            _comment.moment_id!!,
            _comment.parent_id ?: "0",
            hintString
        )
    }

    /**
     * Finishes at once when the "comment" extra is missing or is not a MomentComment, before any
     * view or bus setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.moment_activity_detail)
        commentHead = intent.getSerializableExtra("comment") as? MomentComment
        if (commentHead == null) {
            finish()
            return
        }
        // Cleared so paging starts from the first sub comment, whatever the caller passed in.
        commentHead?.level_two = null
        isSelfMoment = intent.getBooleanExtra("isSelfMoment", false)
        initView()
        EventBus.getDefault().register(this)
    }

    /**
     * Deleting the head (position 0 with a matching id) closes the page through onBackPressed,
     * which returns deletedComment as true.
     */
    override fun onDelete(_comment: MomentComment, position: Int) {
        if (position == 0 && _comment.id == commentHead?.id) {
            deletedComment = true
            onBackPressed()
            return
        }
        (page?.getItem(0) as? Moment)?.comment_count = -1
        commentHead?.comment_count = -1
        // Removing by id keeps level_two, and so the lastId used for paging, in line with the
        // list.
        commentHead?.level_two?.removeAll { it.id == _comment.id }
        page?.removeItemAt(position)
        page?.getAdapter()?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Copies the like state from the callback's comment onto the item at that position, then
     * rebinds the list.
     */
    override fun onLaudComment(_comment: MomentComment, position: Int) {
        val laudComment = page?.getItem(position)
        if (laudComment is MomentComment) {
            laudComment.is_like = _comment.is_like
            laudComment.like_count = _comment.like_count
        }
        page?.getAdapter()?.notifyDataSetChanged()
    }

    /**
     * The int from the listener is used directly as the loading view's visibility value.
     */
    override fun onLoading(position: Int) {
        loadingView.visibility = position
    }


    /**
     * Ends the stay timer and tracks it every time the page leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        ServiceRegistry.get(PageTracker::class.java)?.onPagePause(this)
        browseEvent.end()
        Logger2.track(browseEvent)
    }

    /**
     * Needs both a member, for its nickname and id, and a moment id; a toast is shown when either
     * is missing.
     */
    override fun onReplyToComment(_comment: MomentComment, position: Int, view: View?) {
        if (_comment.member == null) {
            ToastUtil.show("操作失败，未获取到回复人id")
            return
        }
        if (TextUtils.isEmpty(_comment.moment_id)) {
            ToastUtil.show("操作失败，未获取到评论的动态id")
            return
        }
        val replyHintFormat = R.string.moment_input_reply_comment_hint
        val replyHintString = getString(replyHintFormat, _comment.member!!.nickname)
        commentInputView.replayToComment(
            this,
            _comment.moment_id!!,
            _comment.parent_id ?: "0",
            _comment.member!!.id ?: "",
            replyHintString
        )
    }

    /**
     * Starts a new stay timer that onPause closes.
     */
    override fun onResume() {
        super.onResume()
        ServiceRegistry.get(PageTracker::class.java)?.onPageResume(this)
        Logger2.track(PageEvent("二级评论页"))
        browseEvent.begin()
    }

    /**
     * Any touch that reaches the activity hides the soft keyboard and clears it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        KeyboardUtils.hideKeyboardAndClear(this@CommentDetailActivity, null)
        return super.onTouchEvent(event)
    }

    /**
     * Runs on the main thread because the router adds or updates views inside baseLayout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveAppBusMessage(baseNotificationEvent: BaseNotificationEvent?) {

        AppLogger.logger.i(TAG, "receiveAppBusMessage :: baseNotificationEvent = $baseNotificationEvent, notificationView = $topNotificationQueueView, baseLayout = $baseLayout")
        if (baseLayout == null || baseNotificationEvent == null) {

            AppLogger.logger.e(TAG, "receiveAppBusMessage :: baseNotificationEvent or baseLayout is null")
            return
        }
        if (ActivityUtil.isAlive(this)) {


            AppLogger.logger.d(TAG, "receiveAppBusMessage :: transfer event handle to Router")
            // The event, this activity, the current notification view and the layout are all
            // passed as serializable params to the route.
            val route = Router.build("/notification/handle")
            route.withParam("event", baseNotificationEvent, ParamType.SERIALIZABLE)
            route.withParam("context", this, ParamType.SERIALIZABLE)
            route.withParam("notification_view", topNotificationQueueView, ParamType.SERIALIZABLE)
            route.withParam("view_group", baseLayout, ParamType.SERIALIZABLE)
            // Whatever view the route returns becomes the one passed in for the next event; a
            // non-View result sets it to null.
            topNotificationQueueView = route.navigate() as? View

        } else {

            AppLogger.logger.e(TAG, "receiveAppBusMessage :: activity not exist, skipped handle")
        }
    }
}
