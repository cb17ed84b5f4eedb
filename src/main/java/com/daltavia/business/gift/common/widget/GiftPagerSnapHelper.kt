/*
 * Turns a RecyclerView into a pager whose page is one full view width or height holding
 * mPageItemCount items, moving at most one page per gesture. A fling is handled in onFling, which
 * commits any pending target, picks the neighbouring page through fixPagerIndex and smooth-scrolls
 * by computeSnapDistance. A drag released without a fling is settled by the base SnapHelper
 * through findSnapView and calculateDistanceToFinalSnap. getPagerIndex turns the scroll offset,
 * mCurrentPageIndex and a velocity into a page index. At idle, handleScrollEnd commits
 * mTargetIndex into mCurrentPageIndex and notifies listeners once the offset lands on that page;
 * mCurrentPageIndex, mTargetIndex and smoothScrolling are shared by all these paths.
 */
package com.daltavia.business.gift.common.widget

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.log4.Logger2
import java.util.ArrayList
import kotlin.math.floor

/**
 *
 * PagerSnapHelper 是滑动居中, 并且每次只会滑一个item的单位距离
 * PagerSnapHelper的原理是 在快速滑动(fling)的时候会判断一次滑动当前所处位置, 如果 滑动位置=小于全屏宽高的一半, 就会 reset回到滑动前位置
 * 如果大于全屏宽高的一半, 大于 后一步，小于 前一步
 *
 * 自定义 PagerSnapHelper， 在一次滑动(fling)事件, 滑动距离是屏幕单位距离
 */
class GiftPagerSnapHelper(private var mPageItemCount: Int): PagerSnapHelper() {

    /**
     * Null until attachToRecyclerView runs; every calculation here reads sizes and scroll offsets
     * from this view.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Page last committed and reported to listeners; page N starts at offset N times the view's
     * width or height.
     */
    var mCurrentPageIndex = 0
    /**
     * Page being scrolled to; -1 until a target is first chosen, and onFling commits it only when
     * it is not -1.
     */
    var mTargetIndex = -1
    /**
     * Set when onFling starts smoothScrollBy and cleared only when a new drag starts, so it stays
     * true after that scroll reaches idle; while true, onFling and findSnapView return without
     * acting.
     */
    var smoothScrolling = false
    private var scrollState = 0
    private val logTag = "ViewPagerSnapHelper"

    /**
     * 通知翻页改变了
     */
    interface PageChangeListener {
        fun onPageChanged(currentPageIndex: Int)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            scrollState = newState
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    Logger2.debug(logTag, "onScrollStateChanged :: IDLE")
                    // Idle ends both onFling's scroll and the base class's snap, so a reached
                    // target is committed here.
                    handleScrollEnd()
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    Logger2.debug(logTag, "onScrollStateChanged :: DRAGGING")
                    smoothScrolling = false
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    Logger2.debug(logTag, "onScrollStateChanged :: SETTING")
                }
            }
        }
    }

    /**
     * Created on the first addPageListener call, even when that call passes null;
     * notifyPageChanged does nothing while it is null.
     */
    private var pageListeners: ArrayList<PageChangeListener>? = null

    /**
     * 设置翻页监听
     * @param pageChangeListener:
     */
    fun addPageListener(pageChangeListener: PageChangeListener?): GiftPagerSnapHelper {
        if (pageListeners == null) {
            pageListeners = ArrayList()
        }
        if (pageChangeListener == null) {
            return this
        }
        pageListeners?.add(pageChangeListener)
        return this
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Stored before super, because the base attach snaps right away and findSnapView reads
        // this field.
        this.recyclerView = recyclerView
        super.attachToRecyclerView(recyclerView)
        this.recyclerView?.addOnScrollListener(scrollListener)
    }

    /**
     * 滑动事件时的回调, 这里速度用于判断滑动方向
     * @param velocityX 快速滑动时 X轴方向减速度
     * @param velocityY 快速滑动时 Y轴方向减速度
     */
    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        Logger2.debug(logTag, "onFling :: velocityX = $velocityX, velocityY = $velocityY")
        // Returning false leaves the fling to the RecyclerView's own fling handling.
        val recyclerView = recyclerView ?: return false
        recyclerView.layoutManager ?: return false
        recyclerView.adapter ?: return false
        val minFlingVelocity = recyclerView.minFlingVelocity
        if (smoothScrolling) {
            // 滑动已经触发, 等待滑动结束
            return false
        }
        /**
         * 处理快速滑动( 需要手指滑动后接着这一次, 我们需要就行一些处理)
         */
        val handle = !(Math.abs(velocityY) <= minFlingVelocity && Math.abs(velocityX) <= minFlingVelocity)
        Logger2.debug(logTag, "onFling :: minFlingVelocity = $minFlingVelocity, velocityX = $velocityX, velocityY = $velocityY")
        Logger2.debug(logTag, "onFling :: handle = $handle")
        // Flings where both axes are at or under minFlingVelocity, e.g. velocities (0, 120) with a
        // minimum of 150, are passed back.
        if (!handle) {
            return false
        }
        // Commits the previous target before choosing the next one, so the one-page step is taken
        // from where the last scroll was headed even if handleScrollEnd did not commit it.
        if (mTargetIndex != -1) {
            mCurrentPageIndex = mTargetIndex
            notifyPageChanged()
        }
        Logger2.debug(logTag, "onFling :: mCurrentPageIndex=$mCurrentPageIndex")
        // Positive velocity moves toward later items; fixPagerIndex clamps to the valid range and
        // to one page from mCurrentPageIndex, so a backward fling on page 0 stays on 0.
        mTargetIndex = if ((velocityX > 0 || velocityY > 0)) {
            // 向下或向右滑动
            fixPagerIndex(mCurrentPageIndex + 1)
        } else if ((velocityX < 0 || velocityY < 0)) {
            // 向上或向左滑动
            fixPagerIndex(mCurrentPageIndex - 1)
        } else {
            fixPagerIndex(mCurrentPageIndex)
        }

        Logger2.debug(logTag, "onFling :: mTargetIndex=$mTargetIndex")
        val spanDistance = computeSnapDistance(recyclerView.layoutManager!!)
        Logger2.debug(logTag, "onFling :: spanDistance = (" + spanDistance[0] + ", " + spanDistance[1] + ")")
        // A zero distance means the view already sits on the target page, so the scroll-end logic
        // runs now instead of waiting for an idle event.
        if (spanDistance[0] == 0 && spanDistance[1] == 0) {
            handleScrollEnd()
        } else {
            smoothScrolling = true
            recyclerView.smoothScrollBy(spanDistance[0], spanDistance[1])
        }
        // Returning true stops the RecyclerView's own fling, so the page scroll is the only
        // movement.
        return true
    }

    /**
     * 根据layoutManager布局, 计算下一点到fling的目标wiew
     * @param velocityX 快速滑动时 X轴方向减速度
     * @param velocityY 快速滑动时 Y轴方向减速度
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        Logger2.debug(logTag, "findTargetSnapPosition :: velocityX = $velocityX, velocityY = $velocityY")
        layoutManager ?: return -1
        if (layoutManager.itemCount == 0) {
            return -1
        }
        mTargetIndex = fixPagerIndex(getPagerIndex(velocityX, velocityY))
        Logger2.debug(logTag, "mTargetIndex = $mTargetIndex, mPageItemCount = $mPageItemCount")
        // Converts the page to the adapter position of its first item: page 2 with 10 items per
        // page gives 20.
        return mTargetIndex * mPageItemCount
    }

    /**
     * 滑动结束 回调
     */
    fun handleScrollEnd() {
        Logger2.debug(logTag, "onScrollEnd ::")
        // Zero velocity makes getPagerIndex judge by offset alone; on an exact boundary, e.g.
        // offset 2160 at width 1080, it gives 2.
        val index = getPagerIndex(0, 0)
        // If the scroll stopped elsewhere, mCurrentPageIndex and listeners are left unchanged.
        if (index == mTargetIndex) {
            mCurrentPageIndex = mTargetIndex
            notifyPageChanged()
        }
        Logger2.debug(logTag, "onScrollEnd :: mCurrentPageIndex = $mCurrentPageIndex, index = $index, mTargetIndex= $mTargetIndex")
    }

    /**
     * 通知翻页回调 改变
     */
    fun notifyPageChanged() {
        // There is no check for an unchanged index, so listeners can get the same page again when
        // onFling re-commits a target handleScrollEnd already committed.
        pageListeners?.let {
            for(pageListener in it) {
                pageListener.onPageChanged(mCurrentPageIndex)
            }
        }
    }

    /**
     * 纠正 position 位
     * @param curIndex: 也就是以mPageItemCount, 结合滑动多的offset算出的索引
     */
    fun fixPagerIndex(curIndex: Int): Int {
        Logger2.debug(logTag, "fixPagerIndex :: curIndex = $curIndex")
        // Requires an attached RecyclerView with a layout manager and a positive mPageItemCount;
        // otherwise this throws.
        val layoutManager = recyclerView!!.layoutManager!!
        // A partly filled last page counts: 25 items with 10 per page gives (25 + 9) / 10 - 1 = 2,
        // so the last 5 items are a reachable page; no items gives -1, which the next clamp
        // lifts to 0.
        val maxIndex = (layoutManager.itemCount + mPageItemCount - 1) / mPageItemCount - 1
        Logger2.debug(logTag, "fixPagerIndex :: maxIndex = $maxIndex")
        val index = curIndex.coerceAtMost(maxIndex).coerceAtLeast(0)
        // Collapses any jump to one page: with current page 3, a clamped index of 0 yields 2.
        val selectIndex = when {
            index < mCurrentPageIndex -> mCurrentPageIndex - 1
            index > mCurrentPageIndex -> mCurrentPageIndex + 1
            else -> index
        }
        Logger2.debug(logTag, "fixPagerIndex :: index = $selectIndex, mCurrentPageIndex=$mCurrentPageIndex")
        return selectIndex
    }

    /**
     * 根据目标的view的位置, 设置需要fling到的位置的偏移位
     */
    fun computeSnapDistance(layoutManager: RecyclerView.LayoutManager): IntArray {
        val out = IntArray(2)
        val recyclerView = recyclerView ?: return out
        if (layoutManager.canScrollHorizontally()) {
            // Target page start minus current offset: target 2 at width 1080 with offset 1500
            // gives 660; positive scrolls toward later pages.
            val offset = mTargetIndex * recyclerView.measuredWidth - recyclerView.computeHorizontalScrollOffset()
            out[0] = offset
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            val offset = mTargetIndex * recyclerView.measuredHeight - recyclerView.computeVerticalScrollOffset()
            out[1] = offset
        } else {
            out[1] = 0
        }
        Logger2.debug(logTag, "calculateDistanceToFinalSnap :: out = {" + out[0] + ", " + out[1] + "}")
        return out
    }

    /**
     * 根据最开始的layoutManager的布局状态变化, 重新定位到我们屏幕显示的View
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        Logger2.debug(logTag, "findSnapView ::")
        val recyclerView = recyclerView ?: return null
        val childCount = recyclerView.layoutManager?.childCount ?: 0
        val index = getPagerIndex(0, 0)
        Logger2.debug(logTag, "findSnapView :: childCount = $childCount, pagerIndex = $index")
        if (childCount == 0) {
            return null
        }
        // While onFling's scroll runs, null tells the base class there is nothing to snap, so no
        // competing scroll starts.
        if (smoothScrolling) {
            return null
        }
        // Sets the target that calculateDistanceToFinalSnap reads next when the base class settles
        // a drag.
        mTargetIndex = index
        Logger2.debug(logTag, "findSnapView :: mTargetIndex = $mTargetIndex")
        // The first attached child is returned only as a non-null anchor; the snap distance comes
        // from mTargetIndex, not from this view.
        return recyclerView.layoutManager?.getChildAt(0)
    }

    /**
     * @param velocityX: X轴速度
     * @param velocityY: Y轴速度
     */
    fun getPagerIndex(velocityX: Int, velocityY: Int): Int {
        // Gives page 0 when not attached or without a layout manager.
        val recyclerView = this.recyclerView ?: return 0
        recyclerView.layoutManager ?: return 0
        Logger2.debug(logTag, "getPagerIndex :: velocityX = $velocityX, velocityY = $velocityY")
        val scrollHeight = recyclerView.computeVerticalScrollOffset()
        val scrollWidth = recyclerView.computeHorizontalScrollOffset()
        val currentH = mCurrentPageIndex * recyclerView.measuredHeight
        val currentW = mCurrentPageIndex * recyclerView.measuredWidth
        // Vertical scrolling is checked first, so it wins when both axes scroll.
        return when {
            recyclerView.layoutManager!!.canScrollVertically() -> {
                // How far the offset is into the page it falls in.
                val scaleH = scrollHeight * 1f % recyclerView.measuredHeight
                val curIndex = floor((scrollHeight * 1f / recyclerView.measuredHeight).toDouble()).toInt()
                // Exactly on a boundary the answer is that page; otherwise the result is always
                // mCurrentPageIndex minus one, itself or plus one, however far the offset is.
                if (scaleH == 0f) {
                    curIndex
                } else {
                    // Height 1000, current 2: offset 2600 leaves 600, at least 500, giving 3;
                    // offset 2300 gives 2 with velocity at or below zero, 3 otherwise.
                    if (currentH <= scrollHeight) {
                        // 已越过当前页起点: 超过半页或向后滑动时翻到下一页
                        if (scaleH >= recyclerView.measuredHeight / 2) {
                            mCurrentPageIndex + 1
                        } else {
                            if (velocityY <= 0) {
                                mCurrentPageIndex
                            } else {
                                mCurrentPageIndex + 1
                            }
                        }
                    } else {
                        // 回退方向: 仍在后半页且未向前滑动时保持当前页, 否则回到上一页
                        if (scaleH >= recyclerView.measuredHeight / 2 && velocityY >= 0) {
                            // Offset 1700 with current 2 leaves 700 and velocity 0 keeps 2; offset
                            // 1300 leaves 300 and gives 1.
                            mCurrentPageIndex
                        } else {
                            mCurrentPageIndex - 1
                        }
                    }
                }
            }
            // Mirrors the vertical branch with width, horizontal offset and velocityX.
            recyclerView.layoutManager!!.canScrollHorizontally() -> {
                val scaleW = scrollWidth * 1f % recyclerView.measuredWidth
                val curIndex = floor((scrollWidth * 1f / recyclerView.measuredWidth).toDouble()).toInt()
                if (scaleW == 0f) {
                    curIndex
                } else {
                    if (currentW <= scrollWidth) {
                        // 已越过当前页起点: 超过半页或向后滑动时翻到下一页
                        if (scaleW >= recyclerView.measuredWidth / 2) {
                            mCurrentPageIndex + 1
                        } else {
                            if (velocityX <= 0) {
                                mCurrentPageIndex
                            } else {
                                mCurrentPageIndex + 1
                            }
                        }
                    } else {
                        // 回退方向: 仍在后半页且未向前滑动时保持当前页, 否则回到上一页
                        if (scaleW >= recyclerView.measuredWidth / 2 && velocityX >= 0) {
                            mCurrentPageIndex
                        } else {
                            mCurrentPageIndex - 1
                        }
                    }
                }
            }
            else -> {
                // A layout manager that scrolls in neither direction always gives page 0.
                0
            }
        }
    }

    /**
     * Same formula as computeSnapDistance; targetView is ignored, and mTargetIndex, set by
     * findSnapView, decides the distance.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        val recyclerView = recyclerView ?: return out
        if (layoutManager.canScrollHorizontally()) {
            val offset = mTargetIndex * recyclerView.measuredWidth - recyclerView.computeHorizontalScrollOffset()
            out[0] = offset
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            val offset = mTargetIndex * recyclerView.measuredHeight - recyclerView.computeVerticalScrollOffset()
            out[1] = offset
        } else {
            out[1] = 0
        }
        Logger2.debug(logTag, "calculateDistanceToFinalSnap :: out = {" + out[0] + ", " + out[1] + "}")
        return out
    }
}
