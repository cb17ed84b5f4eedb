/*
 * Shows a paged list of reply notifications loaded from MomentApi, with pull-to-refresh,
 * load-more, and list scrolling when an input view opens. onViewCreated sets up the title bar and
 * recycler, then runs the first query. Each query sends a cursor and either replaces or extends
 * replyNotificationList, which the adapter shares. The fragment registers on EventBus in
 * onCreateView and unregisters in onDestroyView. A matching InputViewVisibleEvent scrolls the list
 * and stores the offset, and onResume scrolls back by that offset.
 */
package com.daltavia.business.moment.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.moment.api.MomentApi
import app.coroutine2.Globals.AppContext
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.business.moment.bean.ReplyNotification
import com.daltavia.business.moment.databinding.FragmentCommentReplyBinding
import com.daltavia.business.moment.ui.adapter.ReplyNotificationListAdapter
import com.daltavia.business.moment.utils.CommonUiUtil
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import app.reply.ConfessionSendData
import app.event.ConversationEvent
import app.base2.EventBus
import app.net.request.request
import app.moment.event.InputViewVisibleEvent
import app.generated.AppLogger
import app.live.cpgift.NavManager
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import app.network.ApiClient
import org.greenrobot.eventbus.ThreadMode
import app.resources3.DrawableIds
import app.common.ScreenUtils2.getStatusBarHeight
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.util.isContextValid
import app.util.isFragmentValid

class CommentReplyFragment : BaseFragment(false) {

    private val TAG: String = CommentReplyFragment::class.java.simpleName
    /**
     * Kept across view recreation: it is inflated only while null, so a recreated view reuses the
     * same binding and views.
     */
    private var mView: FragmentCommentReplyBinding? = null
    private var mClickedView: View? = null
    private var mKeyboardEvent: Unregistrar? = null
    /**
     * Pixels the list was scrolled for the input view; onResume scrolls by its negative to undo
     * that, then resets it to 0.
     */
    private var mScrollOffsetY = 0
    var fromPage: String? = null
    private var recyclerAdapter: ReplyNotificationListAdapter? = null
    /**
     * The adapter holds this same instance, so it is only mutated in place and never reassigned,
     * and notifyDataSetChanged then shows the new rows.
     */
    private var replyNotificationList = arrayListOf<ReplyNotification>()

    companion object {
        const val FROM_PAGE_LIVE = "public_live"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.observePage(this, "reply_notification_page")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null) {
            mView = FragmentCommentReplyBinding.inflate(inflater, container, false)
        }
        // Paired with unregister in onDestroyView, so each view lifetime registers exactly once.
        EventBus.register(this)
        return mView?.root
    }

    override fun onResume() {
        super.onResume()
        if (mScrollOffsetY != 0) {
            mView?.recyclerView?.smoothScrollBy(0, -mScrollOffsetY)
            mClickedView = null
        }
        mScrollOffsetY = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The initial load runs only when a binding exists; the back listener is set either way.
        if (mView != null) {
            initView()
        }
        initListener()
    }

    private fun initListener() {
        setOnBackListener {
            // From the live page, back posts a ConversationEvent instead of popping; otherwise it
            // pops only once AppContext is initialized.
            if (fromPage == FROM_PAGE_LIVE) {
                EventBus.post(ConversationEvent(1))
            } else {
                if (AppContext.isInitialized) {
                    NavManager.popBackStack()
                }
            }
        }
    }

    private fun initRecyclerView() {
        context?.let { context ->
            mView?.recyclerView?.layoutManager = LinearLayoutManager(context)
            // The adapter drives loadingView visibility through this callback.
            recyclerAdapter = ReplyNotificationListAdapter(context, replyNotificationList, object : ReplyNotificationListAdapter.OnLoadingListener {
                override fun onLoading(visibility: Int) {
                    mView?.loadingView?.visibility = visibility
                }
            })
            mView?.recyclerView?.adapter = recyclerAdapter
            mView?.refreshLayout?.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
                override fun onRefresh() {
                    // Refresh restarts from cursor "0"; load-more continues after the last loaded
                    // item.
                    getReplyNotificationList(true, false)
                }

                override fun onLoadMore() {
                    getReplyNotificationList(false, false)
                }
            })
        }
    }

    private fun initTitleBar() {
        if (fromPage == FROM_PAGE_LIVE) {
            mView?.titleBar?.setBarBackgroundRes(DrawableIds.liveTitleBarBackground)
        }
        // Falls back to a default title when the argument is missing or empty.
        var title = arguments?.getString("conversation_title")
        if (TextUtils.isEmpty(title)) {
            title = "互动通知"
        }
        mView?.titleBar?.setLeftImg(0)
            ?.setMiddleTitle(title)
            ?.leftImg?.setOnClickListener {
                // Mirrors the back handler, but pops without checking AppContext.
                if (fromPage == FROM_PAGE_LIVE) {
                    EventBus.post(ConversationEvent(1))
                } else {
                    NavManager.popBackStack()
                }
            }
    }

    private fun initView() {
        initTitleBar()
        initRecyclerView()
        getReplyNotificationList(true, true)
    }

    private fun getReplyNotificationList(isRefresh: Boolean, isInitQuery: Boolean) {
        // The full-screen loading view is shown only for the first query; refresh and load-more
        // rely on the refresh layout's indicator.
        if (isInitQuery) {
            mView?.loadingView?.show()
        } else {
            mView?.loadingView?.hide()
        }

        // Cursor example: a refresh sends "0"; a load-more with 20 loaded items sends the id of
        // item 20. An empty list also sends "0", so load-more then acts as a refresh.
        val lastId = if (isRefresh || replyNotificationList.isEmpty()) {
            "0"
        } else {
            replyNotificationList.last().id
        }
        AppLogger.logger.i(TAG, "getReplyNotificationList :: lastId = $lastId")
        val call = ApiClient.getDefaultService(MomentApi::class.java).getReplyNotificationList(lastId)
        call.request {
            onResponse { call, list ->
                setRequestComplete()
                // Loading indicators are stopped before this check, so they end even when the
                // context is no longer valid.
                if (!context.isContextValid()) return@onResponse

                // A "0" cursor means a first page, so old rows are dropped before adding;
                // otherwise rows are appended. A null body adds nothing.
                if (lastId == "0") {
                    replyNotificationList.clear()
                }
                replyNotificationList.addAll(list ?: listOf())
                recyclerAdapter!!.notifyDataSetChanged()
                setEmptyView(replyNotificationList)
                // Posted sticky after every successful load, so subscribers that register later
                // still receive it.
                EventBus.postSticky(ConfessionSendData(0))
            }
            onFailure { call, throwable ->
                setRequestComplete()
                if (!context.isContextValid()) return@onFailure
                setEmptyView(replyNotificationList)
            }
            // Unlike the other callbacks, this one updates views without the context check.
            onError { call, result ->
                setRequestComplete()
                setEmptyView(replyNotificationList)
            }
        }
    }

    private fun setRequestComplete() {
        mView?.loadingView?.hide()
        mView?.refreshLayout?.stopRefreshAndLoadMore()
    }

    // Scrolls the list so that the clicked item stays visible above the input view
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveInputViewVisibleEvent(event: InputViewVisibleEvent) {
        AppLogger.logger.i(TAG, "receiveInputViewVisibleEvent :: fromPage = ${event.fromPage}, showHeight = ${event.showHeight}")
        // Only events whose fromPage equals this class's simple name are handled.
        if (isFragmentValid() && event.fromPage == TAG) {
            mScrollOffsetY = getScrollOffsetY(event.showHeight)
            //向下滑动，判断是否可以向上滚动
            if (mScrollOffsetY < 0 && mView?.recyclerView?.canScrollVertically(-1) != true) {
                mScrollOffsetY = 0
                return
            }
            //向上滑动，判断是否可以向下滚动
            if (mScrollOffsetY > 0 && mView?.recyclerView?.canScrollVertically(1) != true) {
                mScrollOffsetY = 0
                return
            }
            // A positive offset scrolls the list forward, lifting the clicked item by that many
            // pixels.
            if (mScrollOffsetY != 0) {
                mView?.recyclerView?.smoothScrollBy(0, mScrollOffsetY)
            }
        }
    }

    /**
     * Returns the top edge of the clicked view in screen coordinates, or 0 when there is none.
     */
    private fun getClickedItemY(): Int {
        val location = IntArray(2)
        mClickedView?.getLocationOnScreen(location)
        return location[1]
    }

    /**
     * Offset = input height minus the space below the clicked item. Example: usable height 2000,
     * item height 200, item top 1500 gives 300 below; an 800 input yields 500, while a 200 input
     * yields -100. Returns 0 with no clicked view or a non-positive height.
     */
    private fun getScrollOffsetY(inputShowHeight: Int): Int {
        var scrollOffsetY = 0
        if (mClickedView != null && inputShowHeight > 0) {
            val screenHeight = CommonUiUtil.getScreenHeight(context) - getStatusBarHeight(context)
            val clickedViewHeight = mClickedView?.height ?: 0
            val clickedItemY = getClickedItemY()
            val bottomHeight = screenHeight - clickedViewHeight - clickedItemY
            AppLogger.logger.i(TAG, "getScrollOffsetY :: screenHeight = $screenHeight, clickedViewHeight = $clickedViewHeight, clickedItemY = $clickedItemY, bottomHeight = $bottomHeight")
            scrollOffsetY = inputShowHeight - bottomHeight
            AppLogger.logger.i(TAG, "getScrollOffsetY :: inputShowHeight = $inputShowHeight, bottomHeight = $bottomHeight, scrollOffsetY = $scrollOffsetY")
        }
        return scrollOffsetY
    }

    override fun onDestroyView() {
        // Unregistered here rather than in onDestroy, because registration happens per view in
        // onCreateView.
        EventBus.unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * An empty list hides the recycler and shows the input bar; a non-empty list does the reverse.
     */
    private fun setEmptyView(replyNotificationList: List<ReplyNotification>) {
        if (replyNotificationList.isEmpty()) {
            mView?.recyclerView?.visibility = View.GONE
            mView?.inputBar?.visibility = View.VISIBLE
        } else {
            mView?.recyclerView?.visibility = View.VISIBLE
            mView?.inputBar?.visibility = View.GONE
        }
    }
}
