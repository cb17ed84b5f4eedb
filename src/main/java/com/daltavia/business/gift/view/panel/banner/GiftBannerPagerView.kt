/*
 * Shows gift banners in a ViewPager that moves to the next page every five seconds, with an
 * optional row of dot indicators. setData is the entry point: an empty list hides the view;
 * otherwise it shows the view, copies the list into mList, builds or refreshes the adapter,
 * rebuilds the dots and restarts auto-play. A Handler drives the paging. stopPlay, called on hide
 * and on detach, cancels it and drops it, and setAutoPlay creates a new one.
 */
package com.daltavia.business.gift.view.panel.banner

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import app.gift.memberpanel.GiftBannerPanel as IGiftBannerPagerView
import app.gift.memberpanel.GiftBannerPanel.BannerListener
import com.daltavia.business.gift.common.bean.GiftBannerBean
import com.daltavia.business.gift.view.panel.databinding.GiftViewBannerPagerBinding
import app.util.dpToPx
import app.log4.Logger2
import fenraria.R.styleable
import fenraria.GiftDrawableRes
import report.GiftSendReporter
import app.util.dpToPx as dpToPixel
import app.util.isContextValid

class GiftBannerPagerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), IGiftBannerPagerView {
    private val TAG = "GiftBannerPagerView"
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so paging
     * runs on that thread.
     */
    private var mHandler: Handler? = Handler()
    private val mList: ArrayList<GiftBannerBean> = ArrayList()
    /**
     * Index of the highlighted dot; starting at 0 means the first dot is selected on the first
     * build.
     */
    private var mPreviousPosition: Int = 0
    private var mAdapter: GiftBannerAdapter? = null
    private var mListener: BannerListener? = null
    private var mSensorsValue = "三方轮播banner"
    private var mHasDirector = false
    private var mPointSize = 4.dpToPixel()
    private val mSeatImageMargin = 4.dpToPixel()
    private var mCorner = 5f
    private var mReportShowSensors = false
    private val binding = GiftViewBannerPagerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Without XML attributes, dots are shown and show reports are off; the setters below can
     * change both later.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, styleable.GiftBannerPagerView, 0, 0)
        mHasDirector = typedArray.getBoolean(styleable.GiftBannerPagerView_hasDirector, true)
        mReportShowSensors = typedArray.getBoolean(styleable.GiftBannerPagerView_reportShowSensors, false)
        typedArray.recycle()
    }

    private fun initPagerAdapter() {
        // The adapter is built once and keeps the mList reference, so later data only needs
        // notifyDataSetChanged; mCorner is read only at this point.
        if (mAdapter == null) {
            mAdapter = GiftBannerAdapter(mCorner, mList, mListener)
            binding.viewPager?.adapter = mAdapter
            binding.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Maps the pager position onto the banner list, e.g. with 3 banners position 7
                    // gives index 1.
                    val actualPosition = position % mList.size
                    Logger2.info(TAG, "BannerPagerView -> initPagerAdapter :: onPageSelected :: actualPosition = $actualPosition, previousPosition = $mPreviousPosition")
                    if (mReportShowSensors) {
                        if (actualPosition in mList.indices) {
                            GiftSendReporter.report(mList[actualPosition].skip_url, mSensorsValue + mList[actualPosition].order)
                        }
                    }
                    // Bounds check against the dot count, which is zero when the indicators were
                    // never built.
                    if (actualPosition >= 0 && actualPosition < binding.indicatorLayout?.childCount ?: 0) {
                        // 更新当前位置
                        val currentView = binding.indicatorLayout?.getChildAt(actualPosition)
                        (currentView as ImageView).setImageResource(GiftDrawableRes.bannerPointSelected)
                    }
                    // The old dot is reset only when it differs, so reselecting the same page
                    // leaves its dot highlighted.
                    if (mPreviousPosition != actualPosition && mPreviousPosition >= 0 && mPreviousPosition < binding.indicatorLayout?.childCount ?: 0) {
                        val previousView = binding.indicatorLayout?.getChildAt(mPreviousPosition)
                        (previousView as ImageView).setImageResource(GiftDrawableRes.bannerPointNormal)
                    }
                    mPreviousPosition = actualPosition
                }
            })
        } else {
            mAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Rebuilds one square dot of seatSize pixels per banner, with equal side margins. The dot at
     * mPreviousPosition starts selected, so new data keeps the highlighted index.
     */
    private fun initSeatView(seatSize: Int) {
        binding.indicatorLayout?.removeAllViews()
        for (i in mList.indices) {
            val imageView = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(seatSize, seatSize)
            layoutParams.setMargins(mSeatImageMargin, 0, mSeatImageMargin, 0)
            imageView.layoutParams = layoutParams
            var imageResId = GiftDrawableRes.bannerPointNormal
            if (mPreviousPosition == i) {
                imageResId = GiftDrawableRes.bannerPointSelected
            }
            imageView.setImageResource(imageResId)
            binding.indicatorLayout?.addView(imageView)
        }
    }

    /**
     * Replaces the contents of mList in place rather than swapping the list, because the adapter
     * holds this same list.
     */
    private fun initView(list: List<GiftBannerBean>, seatSize: Int) {
        mList.clear()
        mList.addAll(list)
        Logger2.error("LiveVideoActivity2", "init ::$list")
        initPagerAdapter()
        // 轮播指判断位
        if (mHasDirector) {
            initSeatView(seatSize)
            Logger2.debug(TAG, "init :: hasDirector = $mHasDirector")
        } else {
            // Once hidden here, the indicator row is not made visible again by this class.
            binding.indicatorLayout?.visibility = View.GONE
        }
        setAutoPlay()
    }

    /**
     * Stored for an adapter built later and also passed to one that already exists.
     */
    override fun setListener(listener: BannerListener?) {
        mListener = listener
        mAdapter?.setListener(listener)
    }

    fun show() {
        this.visibility = View.VISIBLE
        setAutoPlay()
    }

    override fun hide() {
        this.visibility = View.GONE
        stopPlay()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setAutoPlay()
    }

    override fun onDetachedFromWindow() {
        stopPlay()
        super.onDetachedFromWindow()
    }

    /**
     * Returns without changes when the context is invalid. A null list is not empty, so the view
     * is shown but the previous data stays.
     */
    override fun <T : GiftBannerBean?> setData(list: MutableList<out T>?) {
        // 当前context不可用时，返回
        if (!context.isContextValid()) {
            return
        }
        // 轮播数据为空，隐藏轮播
        if (list?.isEmpty() == true) {
            hide()
            return
        }
        show()
        list?.let {
            @Suppress("UNCHECKED_CAST")
            initView(it as List<GiftBannerBean>, mPointSize)
        }
    }

    fun setCorner(corner: Float) {
        mCorner = corner
    }

    fun setPointSize(pointSize: Int) {
        mPointSize = pointSize
    }

    fun refresh() {

    }

    /**
     * The value set here is the prefix joined to each banner's order in the show report.
     */
    fun set(sensorsValue: String) {
        mSensorsValue = sensorsValue
    }

    fun setHasDirector(hasDirector: Boolean) {
        mHasDirector = hasDirector
    }

    fun setISReportShowSensors(report: Boolean) {
        mReportShowSensors = report
    }

    private fun setAutoPlay() {
        // Auto-play needs an adapter, a visible view and at least two banners; a single banner
        // never scrolls.
        if (binding == null || mAdapter == null || visibility != View.VISIBLE || mList.size <= 1) return
        if (mHandler == null) {
            mHandler = Handler()
        }
        val currentRun = object : Runnable {
            override fun run() {
                if (!context.isContextValid() || binding == null) {
                    Logger2.info(TAG, "BannerPagerView -> setAutoPlay :: stop play inner runnable!")
                    stopPlay()
                } else {
                    // Advances one page per tick and reschedules itself through mHandler, so
                    // clearing that handler ends the loop.
                    binding.viewPager?.currentItem = (binding.viewPager?.currentItem ?: 0) + 1
                    // 时间间隔
                    val duration = 5000L
                    mHandler?.postDelayed(this, duration)
                    Logger2.info(TAG, "BannerPagerView -> setAutoPlay :: post delayed inner runnable!")
                }

            }
        }
        val duration = 5000L
        // Clears anything already queued so repeated calls from show, attach and initView leave
        // only one runnable pending.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler?.postDelayed(currentRun, duration)
        Logger2.info(TAG, "BannerPagerView -> setAutoPlay ::")
    }

    fun setBannerHeight(bannerHeight: Float) {
        val layoutParams = binding.viewPager?.layoutParams
        // The height is taken in dp and converted to pixels.
        layoutParams?.height = bannerHeight.dpToPx()
        binding.viewPager?.layoutParams = layoutParams
    }

    fun stopPlay() {
        Logger2.info(TAG, "BannerPagerView -> stopPlay :: ")
        mHandler?.removeCallbacksAndMessages(null)
        // Nulling the handler makes a runnable already running skip its reschedule; setAutoPlay
        // makes a new handler when play restarts.
        mHandler = null
    }
}
