/*
 * One tab view with two IconConfigBuilder styles. onSelect applies the active style, or the
 * inactive one when none is set, and plays the SVGA animation decoded from the active style's svg
 * url. onUnSelect stops and hides the animation, shows the icon again and applies the inactive
 * style. The decoded animation is cached, so a first selection without preLoadSvga only starts the
 * download.
 */
package com.daltavia.core.uikit.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.ui.widget.DimensionConfig
import app.ui.widget.IconConfigBuilder
import com.bumptech.glide.Glide
import com.daltavia.core.uikit.databinding.UikitViewBottomNavigationTabBinding
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/**
 * One tab of [UiKitBottomNavigationBar]: an icon with a label, an optional selection animation
 * (the active style's svg, an .svga url) and a badge. The bar creates the tab's fragment from
 * fragmentClass on first selection and keeps it in fragmentInstance; the tab's tag names it.
 */
open class UiKitBottomNavigationTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated without attaching and added in init, so the binding root becomes a child of this
     * frame.
     */
    private val binding =
        UikitViewBottomNavigationTabBinding.inflate(LayoutInflater.from(context), this, false)

    var position: Int = -1

    var fragmentInstance: Fragment? = null

    private var mFragmentClass: Class<out Fragment>? = null
    val fragmentClass: Class<out Fragment>?
        get() = mFragmentClass

    private var mJustPlaceHolder = false

    /** A placeholder tab is shown but never selected. */
    val justPlaceHolder: Boolean
        get() = mJustPlaceHolder

    var tabInActiveStyle: IconConfigBuilder? = null
        private set
    var tabActiveStyle: IconConfigBuilder? = null
        private set

    /**
     * Decides which style setter repaints at once; a style for the other state is only stored
     * until that state comes.
     */
    private var isTabSelected = false
    private var animation: SVGAVideoEntity? = null

    init {
        addView(binding.root)
    }

    /**
     * Returns null when the tag is not a String, for example an Int tag.
     */
    override fun getTag(): String? = super.getTag() as? String

    fun setFragmentClass(fragmentClass: Class<out Fragment>?) {
        mFragmentClass = fragmentClass
    }

    fun setJustPlaceHolder(justPlaceHolder: Boolean) {
        mJustPlaceHolder = justPlaceHolder
    }

    fun setTabInActiveStyle(style: IconConfigBuilder) {
        tabInActiveStyle = style
        if (!isTabSelected) applyStyle(style)
    }

    fun setTabActiveStyle(style: IconConfigBuilder) {
        tabActiveStyle = style
        if (isTabSelected) applyStyle(style)
    }

    fun setBadgeStyle(style: DimensionConfig) {
        val params = binding.badgeView.layoutParams
        // A size of 0 or less leaves the badge's height and minimum width as laid out; a size of
        // 16 sets both to 16.
        if (style.getSize() > 0) {
            params.height = style.getSize()
            binding.badgeView.minWidth = style.getSize()
            binding.badgeView.layoutParams = params
        }
        // A resource id of 0 keeps the current background.
        if (style.getBackgroundRes() != 0) {
            binding.badgeView.setBackgroundResource(style.getBackgroundRes())
        }
    }

    fun showBadge(content: String?) {
        binding.badgeView.show(content)
    }

    fun hideBadge() {
        binding.badgeView.hide()
    }

    fun onSelect() {
        isTabSelected = true
        (tabActiveStyle ?: tabInActiveStyle)?.let { applyStyle(it) }
        playAnimation()
    }

    fun onUnSelect() {
        isTabSelected = false
        binding.animationView.stopAnimation(true)
        binding.animationView.visibility = View.GONE
        binding.iconView.visibility = View.VISIBLE
        tabInActiveStyle?.let { applyStyle(it) }
    }

    /**
     * Loads the selection animation ahead of the first tap, so selecting plays it at once.
     */
    fun preLoadSvga() {
        val url = tabActiveStyle?.getSvg()
        if (url.isNullOrEmpty() || animation != null) return
        val parser = SVGAParser(context)
        // runCatching absorbs errors thrown while building the URL or starting the parse, such as
        // a malformed url. onError ignores failed loads, so a failure leaves animation null and
        // the next selection tries again.
        runCatching {
            parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    animation = videoItem
                }

                override fun onError() {
                }
            })
        }
    }

    private fun applyStyle(style: IconConfigBuilder) {
        binding.labelView.text = style.getText()
        binding.labelView.setTextColor(style.getTextColor())
        // The size is in sp; a null size keeps the current label size.
        style.getSize()?.let { binding.labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        val url = style.getIconUrl()
        // A remote url wins over the resource; with neither, the previous icon stays.
        if (!url.isNullOrEmpty()) {
            Glide.with(binding.iconView).load(url).into(binding.iconView)
        } else if (style.getIconRes() != 0) {
            binding.iconView.setImageResource(style.getIconRes())
        }
    }

    private fun playAnimation() {
        val item = animation ?: run {
            preLoadSvga()
            return
        }
        // INVISIBLE keeps the icon's space, so the tab does not shift while the animation shows.
        binding.iconView.visibility = View.INVISIBLE
        binding.animationView.visibility = View.VISIBLE
        binding.animationView.loops = 1
        binding.animationView.setVideoItem(item)
        binding.animationView.startAnimation()
    }
}
