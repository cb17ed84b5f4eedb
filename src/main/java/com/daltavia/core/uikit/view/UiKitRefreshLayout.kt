/*
 * Extends SmartRefreshLayout so that pull-down refresh and pull-up load-more go to one stored
 * RefreshListener and also emit a tracking event. Construction registers the layout itself as the
 * library's listener. Each callback forwards to the stored listener, then to trackEvent, which
 * records only for allow-listed page titles.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import app.moment.tracking.MomentTracker
import app.page.pullup.PullPageUpAction
import app.resources.ids.PullDownRefreshConfig
import app.tracking3.TrackEvent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.services.ServiceLocator
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout

class UiKitRefreshLayout : SmartRefreshLayout, OnRefreshListener, OnLoadMoreListener {
    private val TAG = UiKitRefreshLayout::class.java.simpleName

    private var overloadRefreshListener: OverloadRefreshListener? = null
    /**
     * Matched exactly against the tracker profile's current title; pages not listed get no refresh
     * or load-more events.
     */
    private val supportTitles = arrayOf(
        // 首页
        "首页推荐", "首页同城",
        "交友tab", "相亲tab", "专属tab",
        "15天礼物赠送榜",
        "动态推荐", "动态好友", "动态好友", "好友脚印",
        "小队tab",
        // 个人动态
        "个人动态"
    )

    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * Only replaces the stored listener, so the library callbacks stay bound to this layout.
     */
    fun setOnRefreshListener(listener: RefreshListener?) {
        this.listener = listener
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        // This resolves to the library's OnRefreshListener overload, since the layout does not
        // implement RefreshListener.
        setOnRefreshListener(this)
        setOnLoadMoreListener(this)
    }

    fun setListener(
        onRefresh: (() -> Unit)? = null, onLoadMore: (() -> Unit)? = null
    ): RefreshListener {
        // Replaces any earlier listener; a null lambda leaves that gesture tracked but otherwise
        // unhandled.
        val listener = RefreshCallbackAdapter(onRefresh, onLoadMore)
        setOnRefreshListener(listener)
        return listener
    }

    private var listener: RefreshListener? = null

    interface OverloadRefreshListener {

    }

    fun setRefreshEnable(enable: Boolean) {
        setEnableRefresh(enable)
    }

    fun setLoadMoreEnable(enable: Boolean) {
        setEnableLoadMore(enable)
    }

    fun setOverloadRefreshListener(listener: OverloadRefreshListener?) {}

    fun getHeader(): RefreshHeader? {
        return mRefreshHeader
    }

    // 触发下拉刷新调用
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Tracking still runs when no listener is set.
        listener?.onRefresh()
        trackEvent(PullDownRefreshConfig())
    }

    // 触发上拉加载调用
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        listener?.onLoadMore()
        trackEvent(PullPageUpAction())
    }

    // 停止下拉刷新
    fun stopRefresh() {
        finishRefresh()
    }

    // 停止上拉加载数据
    fun stopLoadMore() {
        finishLoadMore()
    }

    fun stopRefreshAndLoadMore() {
        stopRefresh()
        stopLoadMore()
    }

    interface RefreshListener {
        fun onLoadMore() {}
        fun onRefresh() {}
    }

    class RefreshCallbackAdapter(
        val refreshCallback: (() -> Unit)?, val loadMoreCallback: (() -> Unit)?
    ) : RefreshListener {
        override fun onRefresh() {
            refreshCallback?.invoke()
        }

        override fun onLoadMore() {
            loadMoreCallback?.invoke()
        }
    }

    fun getOverloadRefreshListener(): OverloadRefreshListener? {
        return null
    }

    // Only pages whose current title is listed in supportTitles are tracked
    private fun trackEvent(event: TrackEvent) {
        val momentTracker = ServiceLocator.get(MomentTracker::class.java)
        val currentTitle = momentTracker?.getProfile()?.currentTitle
        // A missing tracker or profile yields a null title, which never matches because the array
        // holds no null, so nothing is tracked.
        if (supportTitles.contains(currentTitle)) {
            momentTracker?.track(event)
        }
    }
}
