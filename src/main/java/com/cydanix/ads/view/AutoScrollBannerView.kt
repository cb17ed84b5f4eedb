/*
 * Shows an endlessly looping, auto-advancing image carousel with a row of dot indicators in its
 * bottom-end corner. setData installs a BannerAdapter that reports Int.MAX_VALUE pages when there
 * is more than one item, and starts in the middle on a multiple of the real count, so the first
 * page shows item 0. A coroutine on the main thread moves one page forward every scrollInterval
 * milliseconds. Touching the pager cancels that loop and releasing restarts it. Detaching from the
 * window also cancels it, and attaching again restarts it. onPageSelected reduces the virtual
 * position modulo the real count to choose which dot is selected.
 */
package com.cydanix.ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cydanix.ads.bean.AdInfo
import com.cydanix.ads.databinding.ItemBannerPartyTopBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.util.dpToPx as dp2pxInt
import app.coroutine2.launchCoroutine
import app.deeplink.DeepLinkRouter
import app.image2.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import resources.R

class AutoScrollBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val viewPager = ViewPager2(context)
    private val indicatorLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }

    private var autoScrollJob: Job? = null
    /**
     * Checked inside the loop as well, so a tick that fires during a touch does not move the page.
     */
    private var isUserInteracting = false
    private var realItemCount = 0
    private var scrollInterval = 3000L
    /**
     * Used as the virtual page count, giving the loop room in both directions.
     */
    private val infiniteRatio = Int.MAX_VALUE

    init {
        // 设置 ViewPager 占满
        addView(viewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // 设置 indicator
        val indicatorParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.END or Gravity.BOTTOM
            bottomMargin = dp2pxInt(8)
            marginEnd = dp2pxInt(12)
        }
        addView(indicatorLayout, indicatorParams)

        // 监听页面滑动，更新 indicator
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Maps a virtual page to a real item, for example position 1073741821 with 4 items
                // gives dot 1.
                val index = position % realItemCount
                updateIndicators(index)
            }
        })

        // 监听用户滑动行为
        viewPager.getChildAt(0)?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isUserInteracting = true
                    pauseAutoScroll()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isUserInteracting = false
                    resumeAutoScroll()
                }
            }
            false
        }
    }

    private fun updateIndicators(index: Int) {
        for (i in 0 until indicatorLayout.childCount) {
            // The selector drawable switches each dot's look through its selected state.
            indicatorLayout.getChildAt(i).isSelected = i == index
        }
    }

    /**
     * Builds one 6 dp dot per item with a 6 dp gap, and marks the first dot as selected.
     */
    private fun setupIndicators(count: Int) {
        indicatorLayout.removeAllViews()
        repeat(count) { i ->
            View(context).apply {
                setBackgroundResource(R.drawable.banner_indicator_selector)
                val size = dp2pxInt(6)
                val params = LinearLayout.LayoutParams(size, size).apply {
                    marginEnd = dp2pxInt(6)
                }
                layoutParams = params
                isSelected = (i == 0)
                indicatorLayout.addView(this)
            }
        }
    }

    /**
     * Replaces the adapter and the interval each time it is called.
     */
    fun setData(items: List<AdInfo>, scrollInterval: Long = 3000L) {
        realItemCount = items.size
        this.scrollInterval = scrollInterval
        viewPager.adapter = BannerAdapter(items)

        if (realItemCount > 1) {
            val middle = infiniteRatio / 2
            // Aligns the start to a multiple of the count. With 4 items, middle is 1073741823 and
            // middle % 4 is 3, so the start is 1073741820, which shows item 0.
            val startPosition = middle - (middle % realItemCount)
            viewPager.setCurrentItem(startPosition, false)
            setupIndicators(realItemCount)
            startAutoScroll()
        } else {
            indicatorLayout.removeAllViews()
            autoScrollJob?.cancel()
        }
    }

    private fun startAutoScroll() {
        // Cancels any previous loop, so only one loop runs at a time.
        autoScrollJob?.cancel()
        // Runs on Dispatchers.Main, so setCurrentItem is called on the UI thread. Each start
        // creates a fresh scope, so the job is the only handle for stopping it.
        autoScrollJob = CoroutineScope(Dispatchers.Main).launchCoroutine {
            while (isActive) {
                delay(scrollInterval)
                if (!isUserInteracting) {
                    viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                }
            }
        }
    }

    private fun pauseAutoScroll() {
        autoScrollJob?.cancel()
    }

    private fun resumeAutoScroll() {
        // Starts a loop only when none is running, which keeps repeated UP or CANCEL events from
        // stacking loops.
        if (autoScrollJob?.isActive != true) {
            startAutoScroll()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the loop when the view returns to the window.
        if (realItemCount > 1) {
            resumeAutoScroll()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        autoScrollJob?.cancel()
    }

    inner class BannerAdapter(private val items: List<AdInfo>) :
        RecyclerView.Adapter<BannerAdapter.VH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val binding = ItemBannerPartyTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VH(binding)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            // Maps the huge adapter position onto the real list by remainder.
            val actualPosition = position % items.size
            val item = items[actualPosition]
            ImageLoader.loadUrl(holder.binding.imageView, item.picUrl)
            holder.binding.root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    DeepLinkRouter.handleJumpPath(item.routePath)
                }
            })
        }

        override fun getItemCount(): Int {
            // A single item reports a count of 1 and an empty list reports 0, so neither scrolls
            // endlessly.
            return if (items.size > 1) infiniteRatio else items.size
        }

        inner class VH(val binding: ItemBannerPartyTopBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
