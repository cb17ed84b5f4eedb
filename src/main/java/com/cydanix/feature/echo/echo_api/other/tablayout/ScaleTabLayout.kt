/*
 * Tab strip on SmartTabLayout that grows, bolds and recolors tab titles as the bound ViewPager
 * scrolls. Styling setters only store values. setViewPager reads them once, builds a
 * TabScaleTransformer and installs it on the pager, so styling must be set before that call. The
 * transformer also receives the dot tab index. setTabText edits the title view of a tab that
 * already exists.
 */
package com.cydanix.feature.echo.echo_api.other.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import app.resid.ResourceIdsC
import app.tabs.TabItemFactory

class ScaleTabLayout : SmartTabLayout {
    companion object {
        const val SCALE = "scale"

        const val SPREAD = "spread"
    }

    private var mViewPager: ViewPager? = null
    private var mTabMode = SCALE

    private var defaultTextColor: String? = null
    private var selectedTextColor: String? = null
    /**
     * Sizes are in sp, since the transformer applies them with COMPLEX_UNIT_SP; 14 and 20 stay in
     * force unless setTabSize runs before setViewPager.
     */
    private var defaultSize = 14f
    private var selectedSize = 20f

    /**
     * 是否开始事件
     */
    private var mIsOnTouchEvent = true

    private var mTabProvider: SmartTabLayout.TabProvider? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Forwards to the transformer, which exists only after setViewPager in SCALE or SPREAD mode,
     * so earlier calls are dropped; with -1 no tab matches, and every settled page hides its dot
     * views.
     */
    fun setShowDotTextTabIndex(index: Int = -1) {
        mTransformer?.setSelectedPosition(index)
    }

    fun setTabLayoutMode(mode: String) {
        mTabMode = mode
    }

    fun setTabSize(defaultSize: Float, selectedSize: Float) {
        this.defaultSize = defaultSize
        this.selectedSize = selectedSize
    }

    fun setDefaultTextColor(color: String?) {
        defaultTextColor = color
    }

    fun setSelectedTextColor(color: String?) {
        selectedTextColor = color
    }

    fun setCustomTabViewProvider(tabProvider: SmartTabLayout.TabProvider) {
        this.mTabProvider = tabProvider
    }

    fun setIsOnTouchEvent(inEvent: Boolean) {
        this.mIsOnTouchEvent = inEvent
    }

    /**
     * When disabled, returns false without handing the event to SmartTabLayout, so this view
     * consumes no touches.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (mIsOnTouchEvent) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }

    private var mTransformer: TabScaleTransformer? = null

    /**
     * 设置ViewPager
     * 注意：修改配置请在此次setViewPager之前进行设置
     */
    fun setViewPager(context: Context?, viewPager: ViewPager?, titles: List<String?>?, dotIndex: Int = 0) {
        if (context == null || viewPager == null || titles == null || titles.isEmpty()) return
        // Any other mode installs no custom tab view or transformer and keeps the library's
        // default tabs.
        if (mTabMode == SCALE || mTabMode == SPREAD) {
            val tabProvider = mTabProvider ?: TabItemFactory(context, titles, mTabMode, dotIndex)
            setCustomTabView(tabProvider)
            // Sizes, colors and viewPager.adapter are captured here, so the pager must already
            // hold its adapter and later setter calls have no effect on it.
            mTransformer = TabScaleTransformer(this, viewPager.adapter, selectedSize, defaultSize, defaultTextColor, selectedTextColor)
            viewPager.setPageTransformer(true, mTransformer)
        }
        mViewPager = viewPager
        setViewPager(viewPager)
    }

    /**
     * 设置标签文字
     */
    fun setTabText(index: Int, desc: String) {
        // The bound is the number of tabs, taken from the pager's adapter.
        val count = mViewPager?.adapter?.count ?: 0
        // With no bound pager the count is 0, so the call does nothing.
        if (index < count) {
            val group = getTabAt(index)
            val tvDesc: TextView? = group?.findViewById(ResourceIdsC.tv_desc)
            tvDesc?.text = desc
        }
    }
}
