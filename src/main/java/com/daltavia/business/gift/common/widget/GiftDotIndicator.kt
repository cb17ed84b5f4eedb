/*
 * Shows page-indicator dots in a LinearLayout and keeps one of them selected. setDotCount and
 * selectIndex store the count and the index, then post a full rebuild to the container, which
 * creates one 4dp view per page. Page changes from an attached pager only restyle the existing
 * dots through checkOneDot and do not rebuild them. A rebuild leaves the row empty unless there
 * are at least two pages.
 */
package com.daltavia.business.gift.common.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.common.ScreenUtils2
import feature.gift.GiftDotDrawables
import feature.gift.GiftModule.giftModule as Logger

/**
 * Row of page indicator dots inside [container], one dot per page.
 */
class GiftDotIndicator(context: Context, container: LinearLayout?, blackBackground: Boolean) {


    private var context: Context
    val TAG: String
    private var container: LinearLayout? = null
    private var dotCount = 0
    private var currentIndex = 0
    private var blackBackground = false

    init {
        TAG = GiftDotIndicator::class.java.simpleName
        this.context = context
        this.container = container
        this.blackBackground = blackBackground
    }



    /**
     * Clears the row and, for two or more pages, adds one dot per page with the black or white
     * drawable, marking the dot at currentIndex as selected.
     */
    private fun rebuildDots() {
        container?.removeAllViews()
        if (dotCount > 1) {
            for (i in 0 until dotCount) {
                val dot = View(context)
                if (blackBackground) {
                    dot.setBackgroundResource(GiftDotDrawables.dotBlack)
                } else {
                    dot.setBackgroundResource(GiftDotDrawables.dotWhite)
                }
                container?.addView(dot, i)
                // Runs after addView so the dot already holds the LinearLayout.LayoutParams the
                // container generated, which the cast in styleDot needs.
                styleDot(dot, i == currentIndex, true)

            }
            Logger.d(TAG, dotCount.toString())
            refreshView2()
        }

    }

    // With [first] set, gravity, weight and side margins are applied too (used when the dots are created).
    private fun styleDot(dot: View, selected: Boolean, first: Boolean = false) {
        val params = dot.layoutParams as LinearLayout.LayoutParams
        params.width = ScreenUtils2.dp(4F)
        params.height = ScreenUtils2.dp(4F)
        if (first) {
            params.gravity =  Gravity.CENTER
            params.weight = 1f
            params.leftMargin = ScreenUtils2.dp(4F)
            params.rightMargin = ScreenUtils2.dp(4F)
        }
        dot.layoutParams = params
        dot.isSelected = selected
    }

    fun setDotCount(totalCount: Int, selectIndex: Int) {
        // Negative input is ignored, and the previous count and selection stay as they were.
        if (totalCount < 0 || selectIndex < 0) {
            return
        }
        // The same count and selection mean there is nothing to redraw, so no rebuild is posted.
        if (dotCount == totalCount && currentIndex == selectIndex) {
            return
        }
        dotCount = totalCount
        // A selection past the end is clamped to the last page, so a count of 3 with index 5
        // selects index 2.
        currentIndex = if (selectIndex < totalCount) {
            selectIndex
        } else {
            totalCount - 1
        }
        // The rebuild is posted so that it runs later on the container's UI thread rather than
        // inside the caller.
        container?.post { rebuildDots() }
        Logger.i(TAG, "setDotCount :: count = $totalCount, hightIndex = $selectIndex")
        return
    }

    fun checkOneDot(checkId: Int) {
        Logger.d(TAG, "checkOneDot :: position = $checkId")
        container?.let {
            val checkIdx = if (checkId in 0..it.childCount) {
                checkId
            } else {
                0
            }
            Logger.d(TAG, "checkOneDot :: checkIdx = $checkIdx")
            // Clears every dot's selection first, so only checkIdx is left selected.
            for (i in 0 until it.childCount) {
                it.getChildAt(i)?.let {
                    styleDot(it, false)
                }
            }
            it.getChildAt(checkIdx)?.let { dot ->
                styleDot(dot, true)
            }
            refreshView2()
        }
    }


    fun selectIndex(pos: Int) {
        // Clamps to the last dot, so with 4 dots a pos of 7 becomes 3.
        val position: Int = if (pos < dotCount - 1) {
            pos
        } else {
            dotCount - 1
        }
        currentIndex = position
        // Unlike checkOneDot, this recreates all the dots.
        container?.post { rebuildDots() }
    }

    private fun refreshView2() {
        Logger.i(TAG, "refreshView() ")
        if (dotCount > 1) {
            container?.let {
                it.requestLayout()
                it.postInvalidate()
                // Marks the current dot again after the layout pass requested above, so the
                // selection holds after relayout.
                it.post {
                    it.getChildAt(currentIndex)?.isSelected = true
                }
            }
        }
    }
    /**
     * Each page change updates currentIndex and restyles the existing dots, and the dot count
     * stays the same.
     */
    fun attachPager(pager: GiftPagerSnapHelper?) {
        pager?.addPageListener(object : GiftPagerSnapHelper.PageChangeListener {
            override fun onPageChanged(position: Int) {
                currentIndex = position
                checkOneDot(position)
                Logger.d(TAG, "attachRecyclerPager :: index = $position")
            }
        })
    }



}
