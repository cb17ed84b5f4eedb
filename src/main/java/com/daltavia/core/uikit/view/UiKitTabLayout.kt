/*
 * Extends SmartTabLayout with tab titles that can be styled per position and with a pager page
 * transformer. Sizes, mode and colors are read only when setViewPager(context, ...) runs: for mode
 * SCALE or SPREAD it sets a TabViewProvider and a TabScaleTransformer built from those values,
 * registers the transformer on the pager, then binds the pager. Setters called after that don't
 * reach the provider or transformer already built, so configure first. The dot setters work only
 * once a transformer exists, and the per-position text helpers do nothing until a pager is stored.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.opensource.svgaplayer.R

class UiKitTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : SmartTabLayout(context, attrs, defStyle) {
    /**
     * Selected size
     */
    private var selectedSize = 20f

    /**
     * Default size
     */
    private var defaultSize = 14f

    /**
     * view Pager
     */
    private var mViewPager: ViewPager? = null

    /**
     * whether onTouch is handled
     */
    private var mIsOnTouchEvent = true

    /**
     * 样式类型
     */
    private var mTabMode = SCALE

    /**
     * 字体颜色
     */
    private var defaultTextColor: String? = null

    /**
     * 字体选中颜色
     */
    private var selectedTextColor: String? = null

    /**
     * Built only in setViewPager for SCALE or SPREAD; while null, the dot setters have no effect.
     */
    private var mTransformer: TabScaleTransformer? = null

    companion object {
        /**
         * Any mode other than these two skips the custom tab view and transformer, so tabs come
         * from SmartTabLayout's own defaults.
         */
        const val SCALE = "scale"

        const val SPREAD = "spread"
    }


    /**
     * setTabTextColor
     */
    fun setTabTextColor(position: Int, color: String) {
        // Bounds come from the pager adapter's item count, so every tab can be updated.
        // An invalid color string makes parseColor throw.
        if (position < (mViewPager?.adapter?.count ?: 0)) {
            // R here is the svgaplayer library's R class, so tab_title is looked up by that id in
            // each tab view.
            val tabTitleTv = getTabAt(position)?.findViewById<TextView>(R.id.tab_title)
            tabTitleTv?.setTextColor(Color.parseColor(color))
        }
    }

    /**
     * setTextStyle
     */
    fun setTabTextStyle(position: Int) {
        // Sets a bold typeface without checking the adapter count; postInvalidate asks for a
        // redraw and, unlike invalidate, may be called off the UI thread.
        val tabTitleTv = getTabAt(position)?.findViewById<TextView>(R.id.tab_title)
        tabTitleTv?.typeface = Typeface.DEFAULT_BOLD
        tabTitleTv?.postInvalidate()
    }

    /**
     * set TabText
     */
    fun setTabText(position: Int, desc: String) {
        // Before setViewPager has stored a pager, the count falls back to 0, so no position
        // passes.
        if (position < (mViewPager?.adapter?.count ?: 0)) {
            val tabTitleTv = getTabAt(position)?.findViewById<TextView>(R.id.tab_title)
            tabTitleTv?.text = desc
        }
    }


    /**
     * set TabSize
     */
    fun setTabSize(defaultSize: Float, selectedSize: Float) {
        // Read only when setViewPager builds the transformer; for example, a call made after
        // binding leaves the built transformer with its old sizes.
        this.defaultSize = defaultSize
        this.selectedSize = selectedSize
    }

    /**
     * close onTouch Event
     */
    fun setIsOnTouchEvent(isOnTouchEvent: Boolean) {
        // With false, onTouchEvent returns false without calling super, so this layout doesn't
        // consume the touch.
        mIsOnTouchEvent = isOnTouchEvent
    }

    /**
     * The default -1 is stored on the transformer as is.
     */
    fun setShowDotTextTabIndex(dotIndex:Int = -1) {
        mTransformer?.dotTabIndex = dotIndex
    }

    /**
     * 是否需要自动隐藏小红点
     */
    fun setNeedAutoHideDot(isNeedAutoHideDot:Boolean) {
        mTransformer?.autoHideDot = isNeedAutoHideDot
    }

    /**
     * set view Pager
     */
    fun setViewPager(context: Context?, viewPager: ViewPager?, titles: List<String>?, tabMarginWidth: Int = 0) {
        // A null pager, null titles or an empty title list also leave everything unchanged,
        // including mViewPager.
        if (context == null) return
        if (viewPager != null && titles != null && titles.isNotEmpty()) {

            if (mTabMode == SCALE || mTabMode == SPREAD) {
                setCustomTabView(TabViewProvider(context, titles, mTabMode, tabMarginWidth, defaultTextColor))
                mTransformer = TabScaleTransformer(
                        this,
                        viewPager.adapter,
                        selectedSize,
                        defaultSize,
                        defaultTextColor,
                        selectedTextColor
                )
                // The first argument is reverseDrawingOrder; the !! holds because mTransformer was
                // assigned just above.
                viewPager.setPageTransformer(true, mTransformer!!)
            }

            mViewPager = viewPager
            // Calls SmartTabLayout's single-argument overload, which binds the pager after the
            // custom tab provider has been set above.
            setViewPager(viewPager)
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (mIsOnTouchEvent) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }

    /**
     * set  Tab Layout Mode
     */
    fun setTabLayoutMode(tabMode: String) {
        // Takes effect only on the next setViewPager call.
        mTabMode = tabMode
    }

    /**
     * set default Text Color
     */
    fun setDefaultTextColor(defaultTextColor: String?) {
        this.defaultTextColor = defaultTextColor
    }

    /**
     * set selected TextColor
     */
    fun setSelectedTextColor(selectedTextColor: String?) {
        this.selectedTextColor = selectedTextColor
    }

}
