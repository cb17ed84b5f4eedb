/*
 * Shows a paginated list of praise notifications for one moment or one comment, with
 * pull-to-refresh and load-more. onViewCreated calls initView, which sets up the title bar and the
 * list and then sends the first request. The request's three handler classes write results back
 * through the public list, adapter and view methods here. Separately, an EventBus subscriber
 * scrolls the list by an offset meant to keep a clicked item above a shown input panel, and
 * onResume scrolls back by that same offset.
 */
package com.daltavia.business.moment.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.moment.api.MomentApi
import com.daltavia.business.moment.bean.ReplyNotification
import com.daltavia.business.moment.databinding.FragmentCommentPraiseBinding
import com.daltavia.business.moment.ui.adapter.CommentPraiseListAdapter
import com.daltavia.business.moment.utils.CommonUiUtil
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import app.moment.event.InputViewVisibleEvent
import app.log4.Logger2
import app.live.cpgift.NavManager
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import app.network.ApiClient
import org.greenrobot.eventbus.ThreadMode
import app.net.request.request
import app.router.Router2
import app.common.ScreenUtils2
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.util.AppInfo

class CommentPraiseFragment : BaseFragment(false) {

    private val TAG = CommentPraiseFragment::class.java.simpleName

    // 回复的通知
    var notification: ReplyNotification? = null

    /**
     * Backing list shared with the adapter and the response handlers: a first-page response clears
     * it, and every page is appended to it.
     */
    val replyNotificationList = ArrayList<ReplyNotification>()

    /**
     * Created in initRecyclerView, which initView runs before it sends the first request;
     * OnListLoadedHandler dereferences it with !!.
     */
    var recyclerAdapter: CommentPraiseListAdapter? = null

    private var mKeyboardEvent: Unregistrar? = null

    // 点击事件 View scrollBy |mScrollOffsetY| 避免键盘遮挡
    private var mScrollOffsetY: Int = 0

    // 点击事件触发的 View
    private var mClickedView: View? = null

    private var mView: FragmentCommentPraiseBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated only once, so a recreated view reuses the same root.
        if (mView == null) {
            mView = FragmentCommentPraiseBinding.inflate(inflater, container, false)
        }
        Router2.inject(this)
        return mView?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (mScrollOffsetY != 0) {
            // Scrolling by the negated offset undoes the scroll made in
            // receiveInputViewVisibleEvent.
            mView?.recyclerView?.smoothScrollBy(0, -mScrollOffsetY)
            // 恢复点击的 View
            mClickedView = null
        }
        // Reset here so that a second resume does not undo the scroll again.
        mScrollOffsetY = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mView != null) {
            initView()
        }
    }

    /**
     * 实现接收器方法
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveInputViewVisibleEvent(event: InputViewVisibleEvent) {
        val fromPage = event.fromPage
        val showHeight = event.showHeight
        Logger2.info(TAG, "receiveInputViewVisibleEvent :: fromPage = $fromPage, showHeight = $showHeight")
        // Only events whose fromPage equals this fragment's simple class name count, so input
        // panels on other pages leave this list alone.
        if (AppInfo.isFragmentValid(this) && fromPage == TAG) {
            mScrollOffsetY = getScrollOffsetY(showHeight ?: 0)
            // A negative offset scrolls toward the top; if the list is already at the top, the
            // offset is zeroed so onResume has nothing to reverse.
            if (mScrollOffsetY < 0) {
                if (mView?.recyclerView?.canScrollVertically(-1) != true) {
                    mScrollOffsetY = 0
                    return
                }
            }
            // 当前列表项的底部位置 < 键盘弹出高度，RecyclerView 不可按住点轮滚动
            if (mScrollOffsetY > 0) {
                // The same rule applies toward the bottom for a positive offset.
                if (mView?.recyclerView?.canScrollVertically(1) != true) {
                    mScrollOffsetY = 0
                    return
                }
            }
            if (mScrollOffsetY != 0) {
                mView?.recyclerView?.smoothScrollBy(0, mScrollOffsetY)
            }
        }
    }

    private fun getClickedItemY(): Int {
        // If no view was clicked, the array stays zero-filled and the result is 0.
        val location = IntArray(2).apply { mClickedView?.getLocationOnScreen(this) }
        return location[1]
    }

    private fun getReplyNotificationList(isRefresh: Boolean, showLoading: Boolean) {
        if (showLoading) {
            mView?.loadingView?.show()
        } else {
            mView?.loadingView?.hide()
        }

        // "0" marks a first-page request, and OnListLoadedHandler clears the list when it sees it.
        // A load-more on an empty list also sends "0", so it acts as a refresh.
        var lastId: String? = "0"
        if (!isRefresh && replyNotificationList.isNotEmpty()) {
            lastId = replyNotificationList.last().meta_id
        }
        Logger2.info(TAG, "getReplyNotificationList :: lastId = $lastId")
        var metaType = ""
        var jumpId: String? = ""
        // The meta type picks the id sent: a moment like sends jump_id, a comment like sends the
        // nested comment id, and any other type sends empty strings.
        when (notification?.meta_type) {
            ReplyNotification.MetaType.MOMENT_LIKE -> {
                metaType = "moment"
                jumpId = notification?.jump_id
            }
            ReplyNotification.MetaType.MOMENT_COMMENT_LIKE -> {
                metaType = "comment"
                jumpId = notification?.moment_comment?.id
            }
            else -> {}
        }

        ApiClient.instance.getDefaultService(MomentApi::class.java).getPraiseNotificationList(lastId, metaType, jumpId).request {
            // lastId is passed along so the success handler can tell a refresh from a page append.
            onResponse(OnListLoadedHandler(this@CommentPraiseFragment, lastId))
            onError(OnResponseHandler(this@CommentPraiseFragment))
            onFailure(OnErrorHandler(this@CommentPraiseFragment))
        }
    }

    private fun getScrollOffsetY(inputShowHeight: Int): Int {
        var scrollOffsetY = 0
        // RecyclerView 按住点轮滚动避免键盘遮挡
        if (mClickedView != null && inputShowHeight > 0) {
            // Usable height excludes the status bar, to match getLocationOnScreen coordinates.
            val screenHeight = CommonUiUtil.getScreenHeight(context) - ScreenUtils2.getStatusBarHeight(context)
            val clickedViewHeight = mClickedView?.height ?: 0
            val clickedItemY = getClickedItemY()
            // 当前列表项的底部位置
            val bottomHeight = screenHeight - clickedViewHeight - clickedItemY
            // 计算向上滚动距离
            Logger2.info(TAG, "getScrollOffsetY :: screenHeight = $screenHeight, clickedViewHeight = $clickedViewHeight, clickedItemY = $clickedItemY, bottomHeight = $bottomHeight")
            // Offset is the panel height minus the space below the item. For example, with a
            // height of 2000, an item 200 tall at Y 1500 leaves 300 below it, and an 800 panel
            // gives 500 to scroll up. A negative result means the item already clears the panel.
            scrollOffsetY = inputShowHeight - bottomHeight
            Logger2.info(TAG, "getScrollOffsetY :: inputShowHeight = $inputShowHeight, bottomHeight = $bottomHeight, scrollOffsetY = $scrollOffsetY")
        }
        return scrollOffsetY
    }

    private fun initRecyclerView() {
        val context = context ?: return
        mView?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // The adapter holds the same list instance, so notifyDataSetChanged reflects the handlers'
        // edits.
        recyclerAdapter = CommentPraiseListAdapter(context, replyNotificationList, object : CommentPraiseListAdapter.OnLoadingListener {
            override fun onLoading(visibility: Int) {
                mView?.loadingView?.visibility = visibility
            }
        })
        mView?.recyclerView?.adapter = recyclerAdapter
        mView?.refreshLayout?.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
            override fun onRefresh() {
                // Refresh sends lastId "0" and does not show the loading view.
                getReplyNotificationList(true, false)
            }

            override fun onLoadMore() {
                // Load-more continues from the meta_id of the last loaded item.
                getReplyNotificationList(false, false)
            }
        })
    }

    private fun initTitleBar() {
        var title = arguments?.getString("conversation_title")
        // Falls back to a fixed title when the argument is missing or empty.
        if (TextUtils.isEmpty(title)) {
            title = "点赞详情"
        }
        mView?.titleBar?.setLeftImg(0)?.setMiddleTitle(title)?.leftImg?.setOnClickListener {
            NavManager.instance.popBackStack()
        }
    }

    private fun initView() {
        initTitleBar()
        initRecyclerView()
        // The first load is a refresh that shows the loading view.
        getReplyNotificationList(true, true)
    }

    /**
     * Toggles between the empty placeholder and the list, depending on whether the list given is
     * empty.
     */
    fun setEmptyView(list: List<ReplyNotification>) {
        if (list.isEmpty()) {
            mView?.linearLayout?.visibility = View.VISIBLE
            mView?.recyclerView?.visibility = View.GONE
        } else {
            mView?.recyclerView?.visibility = View.VISIBLE
            mView?.linearLayout?.visibility = View.GONE
        }
    }

    /**
     * Called first by all three handlers to stop the loading view and both refresh and load-more
     * indicators.
     */
    fun setRequestComplete() {
        mView?.loadingView?.hide()
        mView?.refreshLayout?.stopRefreshAndLoadMore()
    }
}
