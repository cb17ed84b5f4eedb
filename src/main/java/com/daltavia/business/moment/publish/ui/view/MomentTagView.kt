/*
 * A compact tag chip built from an inflated layout: a base row that holds an optional icon, a text
 * label and a close button. Styled XML attributes are read once at construction to set the
 * background, icon, text and padding. After that, the fluent setters, each of which returns the
 * view itself, change the same parts. The start and end padding captured at construction feed
 * setCloseVisibility, which trims the end padding while the close button shows. Tapping close
 * hides the whole tag and then notifies the registered OnCloseListener.
 */
package com.daltavia.business.moment.publish.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.daltavia.business.moment.publish.R
import lib.core.base.common.text.StringUtils
import lib.core.base.common.util.ScreenUtil
import lib.core.base.media.image.ImageLoader
import app.generated.AppLogger

/**
 * 背景 Icon
 * 背景 color
 * 是否显示背景关闭 Icon，默认不显示
 * 文字
 * 文字大小
 * 文字颜色
 */
class MomentTagView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, @AttrRes i: Int = 0) : LinearLayout(context, attributeSet, i) {

    private val TAG = MomentTagView::class.java.simpleName

    /**
     * Set through setOnClickViewListener; while it is null, a close tap only hides the view.
     */
    private var mListener: OnCloseListener? = null
    /**
     * Defaults to 8dp and is replaced by tag_paddingStart when that attribute is non-zero; it is
     * kept so setCloseVisibility can reapply the padding.
     */
    private var mPaddingStart: Int = ScreenUtil.dpToPx(8)
    /**
     * The end padding before the close-button trim; for example, 8dp becomes 2dp of padding while
     * the close icon is visible.
     */
    private var mPaddingEnd: Int = ScreenUtil.dpToPx(8)

    init {
        init(attributeSet)
    }

    private fun init(attrs: AttributeSet?) {
        // Inflation must come first, because every findViewById below looks up children of this
        // layout.
        inflate(context, R.layout.moment_publish_view_tag, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MomentTagView)
        // Background
        typedArray.getDrawable(R.styleable.MomentTagView_tag_background)?.apply {
            // A drawable background takes priority; the color attribute is read only when no
            // drawable is given.
            findViewById<LinearLayout>(R.id.ll_moment_tag_base)?.background = this
        } ?: run {
            typedArray.getColor(R.styleable.MomentTagView_tag_background_color, 0).also {
                // A color of 0 is both the default and fully transparent, so it is treated as
                // unset and the layout's own background stays.
                if (it != 0) {
                    findViewById<LinearLayout>(R.id.ll_moment_tag_base)?.setBackgroundColor(it)
                }
            }
        }

        // icon
        typedArray.getDrawable(R.styleable.MomentTagView_tag_icon)?.apply {
            findViewById<ImageView>(R.id.iv_moment_tag_icon)?.setImageDrawable(this)
        }
        // Missing size attributes give 0, which setIconSize ignores, so the layout's icon size is
        // kept.
        setIconSize(
            typedArray.getDimensionPixelSize(R.styleable.MomentTagView_tag_iconWith, 0),
            typedArray.getDimensionPixelSize(R.styleable.MomentTagView_tag_iconHeight, 0)
        )
        // The icon stays hidden unless tag_iconVisible is true, even when tag_icon supplies a
        // drawable.
        setIconVisibility(
            typedArray.getBoolean(R.styleable.MomentTagView_tag_iconVisible, false)
        )

        // text
        setViewText(typedArray.getString(R.styleable.MomentTagView_tag_content))
        setTextSize(typedArray.getInt(R.styleable.MomentTagView_tag_contentSize, 0).toFloat())
        typedArray.getColor(R.styleable.MomentTagView_tag_contentColor, 0).also {
            if (it != 0) {
                findViewById<TextView>(R.id.tv_moment_tag_content)?.setTextColor(it)
            }
        }
        // This runs after setViewText because that call, given no drawable, clears the left
        // compound drawable.
        typedArray.getDrawable(R.styleable.MomentTagView_tag_contentLeftDrawable)?.also {
            findViewById<TextView>(R.id.tv_moment_tag_content)?.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
        }

        // base view
        typedArray.getDimensionPixelSize(R.styleable.MomentTagView_tag_paddingStart, 0).also {
            if (it != 0) mPaddingStart = it
        }
        typedArray.getDimensionPixelSize(R.styleable.MomentTagView_tag_paddingEnd, 0).also {
            if (it != 0) mPaddingEnd = it
        }
        setCloseVisibility(typedArray.getBoolean(R.styleable.MomentTagView_tag_closeVisible, false))
        // Recycled only after the last attribute read, since the array cannot be used afterwards.
        typedArray.recycle()

        initListener()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_moment_tag_close)?.apply {
            setOnClickListener(View.OnClickListener {
                // The tag hides itself before the callback runs, so a listener that checks
                // visibility already sees GONE.
                this@MomentTagView.visibility = View.GONE
                mListener?.onClose()
            })
        }
    }

    fun setViewBgColor(@ColorInt color: Int): MomentTagView {
        findViewById<LinearLayout>(R.id.ll_moment_tag_base)?.setBackgroundColor(color)
        return this
    }

    fun setViewBgResource(@DrawableRes resId: Int): MomentTagView {
        findViewById<LinearLayout>(R.id.ll_moment_tag_base)?.setBackgroundResource(resId)
        return this
    }

    fun setCloseVisibility(visible: Boolean): MomentTagView {
        // With mPaddingEnd at 8dp and close visible, the end padding becomes 8dp - 6dp = 2dp; at
        // 6dp or less it stays unchanged, so it never drops to zero or below.
        val paddingEnd = if (visible && mPaddingEnd > ScreenUtil.dpToPx(6)) {
            mPaddingEnd - ScreenUtil.dpToPx(6)
        } else {
            mPaddingEnd
        }
        // Top and bottom padding of the base row are always reset to 0 here.
        findViewById<LinearLayout>(R.id.ll_moment_tag_base)?.setPadding(mPaddingStart, 0, paddingEnd, 0)
        findViewById<ImageView>(R.id.iv_moment_tag_close)?.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * The listener is called only from the close button's click handler in initListener; a later
     * call replaces the earlier listener.
     */
    fun setOnClickViewListener(listener: OnCloseListener): MomentTagView {
        mListener = listener
        return this
    }


    /**
     * Sizes are in pixels, and both must be positive, otherwise nothing changes; the existing
     * layout params object is edited in place.
     */
    fun setIconSize(width: Int, height: Int): MomentTagView {
        if (width > 0 && height > 0) {
            findViewById<ImageView>(R.id.iv_moment_tag_icon)?.layoutParams?.apply {
                this.width = width
            }
            findViewById<ImageView>(R.id.iv_moment_tag_icon)?.layoutParams?.apply {
                this.height = height
            }
        }
        return this
    }

    fun setIconVisibility(isVisible: Boolean): MomentTagView {
        findViewById<ImageView>(R.id.iv_moment_tag_icon)?.visibility = if (isVisible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * A null or empty url hides the icon instead of loading; otherwise ImageLoader fills the icon
     * view and it is shown.
     */
    fun setViewIcon(url: String?): MomentTagView {
        AppLogger.getInstance().i(TAG, "setViewIcon :: url = $url")
        if (!StringUtils.isEmpty(url)) {
            ImageLoader.load(findViewById<ImageView>(R.id.iv_moment_tag_icon), url)
            setIconVisibility(true)
        } else {
            setIconVisibility(false)
        }
        return this
    }

    /**
     * A resource id of 0 means no icon and hides the icon view.
     */
    fun setViewIcon(@DrawableRes resId: Int): MomentTagView {
        if (resId != 0) {
            findViewById<ImageView>(R.id.iv_moment_tag_icon)?.setImageResource(resId)
            setIconVisibility(true)
        } else {
            setIconVisibility(false)
        }
        return this
    }

    fun setViewText(@StringRes resId: Int): MomentTagView {
        setViewText(context.getString(resId))
        return this
    }

    fun setViewText(text: String?): MomentTagView {
        return setViewText(text, 0)
    }

    /**
     * Besides the text, this controls the visibility of the whole tag. Non-empty text shows it;
     * null or empty text clears the label and its left drawable and hides the tag. A drawable of 0
     * removes any left drawable.
     */
    fun setViewText(text: String?, @DrawableRes drawable: Int): MomentTagView {
        AppLogger.getInstance().i(TAG, "setViewText :: text = $text")
        if (!StringUtils.isEmpty(text)) {
            findViewById<TextView>(R.id.tv_moment_tag_content)?.text = text
            findViewById<TextView>(R.id.tv_moment_tag_content)?.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_moment_tag_content)?.text = ""
            findViewById<TextView>(R.id.tv_moment_tag_content)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            visibility = View.GONE
        }
        return this
    }

    /**
     * Takes a color resource, not a color int, and ignores 0.
     */
    fun setTextColor(@ColorRes resId: Int): MomentTagView {
        if (resId != 0) {
            findViewById<TextView>(R.id.tv_moment_tag_content)?.setTextColor(ContextCompat.getColor(context, resId))
        }
        return this
    }

    /**
     * Non-positive sizes are ignored; the TextView interprets the value as sp.
     */
    fun setTextSize(size: Float): MomentTagView {
        if (size > 0) {
            findViewById<TextView>(R.id.tv_moment_tag_content)?.textSize = size
        }
        return this
    }

    /**
     * Callback for the close button; onClose runs after the tag is already GONE.
     */
    interface OnCloseListener {

        fun onClose()

    }

}
