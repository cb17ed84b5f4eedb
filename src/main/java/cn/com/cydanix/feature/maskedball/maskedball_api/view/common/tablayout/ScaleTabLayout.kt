/*
 * Tab strip built on SmartTabLayout. In "scale" or "spread" mode it draws its tabs through
 * ScaleTabProvider and attaches a TabScaleTransformer to the pager, so text size and colour follow
 * paging. Mode, sizes and colours are read only inside setViewPager, so their setters must run
 * before it to take effect. The bound pager is kept for later tab text changes, and touch handling
 * on the strip can be switched off.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.common.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import com.ogaclejapan.smarttablayout.SmartTabLayout

class ScaleTabLayout : SmartTabLayout {
    companion object {
        const val SCALE = "scale"
        const val SPREAD = "spread"
    }

    private var mTabMode: String = SCALE // 显示模式
    private var mViewPager: ViewPager? = null // ViewPager
    private var mTransformer: TabScaleTransformer? = null // 滑动效果
    private var defaultSize: Float = 14f // 默认文字大小
    private var selectedSize: Float = 20f // 选中文字大小
    private var mIsOnTouchEvent = true // 是否可以手动滑动
    private var defaultTextColor: String? = null // 默认文字颜色
    private var selectedTextColor: String? = null // 选中文字颜色

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setViewPager(context: Context?, vp: ViewPager?, title: List<String>?, position: Int = 0) {
        if (context == null) return
        if (vp == null || title == null || title.isEmpty()) return
        // Any other mode string skips the custom tab views and the transformer but still binds the
        // pager with the library's default tabs.
        if (mTabMode == "scale" || mTabMode == "spread") {
            this.setCustomTabView(
                ScaleTabProvider(
                    context,
                    title,
                    mTabMode,
                    position
                )
            )
            mTransformer = TabScaleTransformer(
                this,
                vp.adapter,
                selectedSize,
                defaultSize,
                defaultTextColor,
                selectedTextColor
            )
            // The first argument reverses the page drawing order. The transformer is then called
            // for each page as the pager scrolls.
            vp.setPageTransformer(true, mTransformer)
        }
        mViewPager = vp
        this.setViewPager(vp)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // When touch is disabled, returning false leaves touches on the strip unconsumed.
        return if (mIsOnTouchEvent) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    /**
     * 更改 tab 文字
     */
    fun setTabText(index: Int, desc: String) {
        // The bound is the number of tabs, taken from the pager's adapter. An unbound pager counts
        // as 0, which makes this do nothing.
        if (index < (mViewPager?.adapter?.count ?: 0)) {
            val tab: TextView? = getTabAt(index)?.findViewById(R.id.tv_tab_text)
            tab?.text = desc
        }
    }

    /**
     * 显示/隐藏小红点
     */
    fun setShowDotTextTabIndex(index: Int = -1) {
        // This has no effect until setViewPager has created the transformer.
        mTransformer?.selectedPosition = index
    }

    /**
     * 设置tab模式
     */
    fun setTabLayoutMode(tabMode: String) {
        this.mTabMode = tabMode
    }

    /**
     * 设置 tab 文字大小
     */
    fun setTabSize(defaultSize: Float, selectedSize: Float) {
        // The defaults are 14 and 20. TabLayoutManager skips this call when either of its own
        // sizes is 0.
        this.defaultSize = defaultSize
        this.selectedSize = selectedSize
    }

    /**
     * 设置默认文字颜色
     */
    fun setDefaultTextColor(color: String?) {
        this.defaultTextColor = color
    }

    /**
     * 设置选中文字颜色
     */
    fun setSelectedTextColor(color: String?) {
        this.selectedTextColor = color
    }

    /**
     * 设置是否可以手动滑动
     */
    fun setIsOnTouchEvent(isOnTouchEvent: Boolean) {
        this.mIsOnTouchEvent = isOnTouchEvent
    }
}
