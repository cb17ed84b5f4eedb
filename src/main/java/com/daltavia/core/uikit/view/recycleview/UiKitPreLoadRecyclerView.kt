/*
 * Asks a listener to load the next page once scrolling nears the end of the adapter. One scroll
 * listener records the direction from each onScrolled call. On each scroll state change it
 * compares the last visible position with the item count minus the preload interval, using the
 * linear, grid or staggered layout manager. A request fires only when the list is not empty, the
 * threshold is reached, the last scroll went downward and at least 500 ms have passed since the
 * previous check. Both scroll callbacks are then forwarded to an optional external listener.
 */
package com.daltavia.core.uikit.view.recycleview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.resources.ids.RefreshLoggerHolder

class UiKitPreLoadRecyclerView : RecyclerView {


    private val TAG = javaClass.simpleName
    /**
     * 分页预加载间隔
     */
    private var mPreLoadInterval = 6

    /**
     * 记录最近一次请求的时间
     */
    private var mStoreLastRequestTime: Long = 0

    /**
     * 数据旧的一次总条目
     */
    private var mPreLoadTotalCount = 0

    /**
     * 是否往下滑动
     */
    private var mIsDownScroll = true

    /**
     * 分页预加载监听
     */
    private var mPreLoadListener: PreLoadListener? = null

    /**
     * RecyclerView 加载更多监听
     */
    private var mOnPreLoadScrollListener: PreLoadScrollListener? = null

    interface PreLoadListener {
        fun onPreLoad()
    }

    interface PreLoadScrollListener {
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)

        fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        this.addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A dy of zero counts as downward, so a callback without movement still leaves a
                // preload possible.
                mIsDownScroll = dy >= 0
                mOnPreLoadScrollListener?.onScrolled(recyclerView, dx, dy)

            }


            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val itemCount = recyclerView.adapter?.itemCount ?: 0
                val lm = recyclerView.layoutManager
                if (lm is LinearLayoutManager) {
                    // 正常页面
                    if (itemCount > 0 && +(recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >= itemCount - mPreLoadInterval && isValidInterval() && mIsDownScroll) {
                        mPreLoadListener?.onPreLoad()
                    }
                } else if (lm is GridLayoutManager) {
                    if (itemCount > 0 && +(recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition() >= itemCount - mPreLoadInterval && isValidInterval() && mIsDownScroll) {
                        mPreLoadListener?.onPreLoad()
                    }
                } else if (lm is StaggeredGridLayoutManager) {
                    // 瀑布流预加载模式
                    // 1.通过位置
                    val end = (recyclerView.layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
                    // end holds one position per span; a missing second span is logged as null.
                    RefreshLoggerHolder.getRefreshLogger().i(TAG,"end[0]: " + end.getOrNull(0) + " end[1]: " + end.getOrNull(1)
                                + " itemcount-preload: " + (recyclerView.adapter?.let { it.itemCount - mPreLoadInterval } ?: 0))
                    // Every span is checked for reaching the end.
                    if (itemCount > 0 && end.any { it >= itemCount - mPreLoadInterval } && isValidInterval() && mIsDownScroll) {
                        mPreLoadListener?.onPreLoad()
                    }
                }
                // The external listener gets every state change, whether or not a preload fired.
                mOnPreLoadScrollListener?.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    private fun isValidInterval(): Boolean {
        // Each call stores the current time whatever it returns. A check within 500 ms of the
        // previous one therefore returns false, even when that previous check also returned false.
        val isInterval = System.currentTimeMillis() - mStoreLastRequestTime > 500
        mStoreLastRequestTime = System.currentTimeMillis()
        return isInterval
    }

    fun setOnPreLoadScrollListener(onPreLoadScrollListener: PreLoadScrollListener?) {
        mOnPreLoadScrollListener = onPreLoadScrollListener
    }

    /**
     * 设置预加载间隔
     */
    fun setPreLoadInterval(preLoadInterval: Int) {
        // Larger values start loading earlier, because the value is subtracted from the item count
        // at each check.
        mPreLoadInterval = preLoadInterval
    }

    fun setPreLoadListener(preLoadListener: PreLoadListener?) {
        mPreLoadListener = preLoadListener
    }
}
