/*
 * Shows a small theme tag: an optional icon followed by a title, on a configurable background. The
 * view starts hidden and inflates its layout lazily through initView. Each setter calls initView
 * when it is about to change a child view, so an instance that never receives content stays an
 * empty, hidden container. The styling setters return this for chaining. setView alone decides
 * visibility: it hides the tag when the title is empty, and otherwise prefers an icon URL over a
 * drawable resource.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.daltavia.business.moment.R
import com.daltavia.feature.moment.common.bean.MomentTheme

import framework.base.media.image.loader.ImageLoader
import app.generated.AppLogger as Logger2

class MomentThemeTagView : LinearLayout {

    private val TAG = MomentThemeTagView::class.java.simpleName

    /**
     * Stays null until initView inflates the layout. The ?. lookups make a setter do nothing to
     * child views before inflation.
     */
    private var view: View? = null

    /**
     * Both constructors start hidden. Only setView makes the tag visible, so calling the chained
     * setters alone never shows it.
     */
    constructor(context: Context) : super(context) {
        visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        visibility = View.GONE
    }

    private fun initView() {
        // Inflating again would add a second copy of the layout to this view.
        if (view == null) {
            view = inflate(context, R.layout.moment_theme_tag, this)
        }
    }

    /**
     * color is a colour resource id, resolved through ContextCompat against this view's context.
     */
    fun setTextColor(@ColorRes color: Int): MomentThemeTagView {
        initView()
        view?.findViewById<TextView>(R.id.tv_theme_tag_content)?.setTextColor(
            ContextCompat.getColor(
                context,
                color
            )
        )
        return this
    }

    /**
     * TextView.textSize treats the value as sp. A zero or negative size leaves the text unchanged
     * and skips inflation.
     */
    fun setTextSize(size: Float): MomentThemeTagView {
        if (size > 0) {
            initView()
            view?.findViewById<TextView>(R.id.tv_theme_tag_content)?.textSize = size
        }
        return this
    }

    fun setView(theme: MomentTheme?) {
        Logger2.instance.i(TAG, "setView ::\ntheme = $theme")

        // A null theme or an empty title hides the tag and returns before inflating or changing
        // any child.
        if (TextUtils.isEmpty(theme?.title)) {
            visibility = View.GONE
            return
        }

        initView()

        // Elvis binds tighter than ==, so this reads (theme?.imgRes ?: 0) == 0. The icon is hidden
        // only when the URL is empty and imgRes is 0. With only a resource set, that resource is
        // used; with both set, the URL wins.
        if (TextUtils.isEmpty(theme?.img) && theme?.imgRes ?: 0 == 0) {
            view?.findViewById<ImageView>(R.id.iv_theme_tag_icon)?.visibility = View.GONE
        } else {
            if (!TextUtils.isEmpty(theme?.img)) {
                setViewIcon(theme?.img)
            } else {
                setViewIcon(theme?.imgRes ?: 0)
            }
            view?.findViewById<ImageView>(R.id.iv_theme_tag_icon)?.visibility = View.VISIBLE
        }

        view?.findViewById<TextView>(R.id.tv_theme_tag_content)?.text = theme?.title

        visibility = View.VISIBLE
    }

    /**
     * color is a packed ARGB int, not a resource id as in setTextColor.
     */
    fun setViewBgColor(@ColorInt color: Int): MomentThemeTagView {
        initView()
        view?.findViewById<LinearLayout>(R.id.ll_theme_tag_base)?.setBackgroundColor(color)
        return this
    }

    fun setViewBgResource(@DrawableRes background: Int): MomentThemeTagView {
        initView()
        view?.findViewById<LinearLayout>(R.id.ll_theme_tag_base)?.setBackgroundResource(background)
        return this
    }

    /**
     * A null or empty url leaves the current icon in place and does not inflate.
     */
    fun setViewIcon(url: String?): MomentThemeTagView {
        Logger2.instance.i(TAG, "setViewIcon :: url = $url")
        if (!TextUtils.isEmpty(url)) {
            initView()
            ImageLoader.load(view?.findViewById<ImageView>(R.id.iv_theme_tag_icon), url)
        }
        return this
    }

    /**
     * Both values are layout sizes in pixels and must be positive; otherwise nothing changes.
     */
    fun setViewIconSize(width: Int, height: Int): MomentThemeTagView {
        if (width > 0 && height > 0) {
            initView()
            view?.findViewById<ImageView>(R.id.iv_theme_tag_icon)?.layoutParams?.width = width
            view?.findViewById<ImageView>(R.id.iv_theme_tag_icon)?.layoutParams?.height = height
        }
        return this
    }

    /**
     * A null or empty string keeps the current text, so this setter cannot clear the title.
     */
    fun setViewText(content: String?): MomentThemeTagView {
        Logger2.instance.i(TAG, "setViewText :: text = $content")
        if (!TextUtils.isEmpty(content)) {
            initView()
            view?.findViewById<TextView>(R.id.tv_theme_tag_content)?.text = content
        }
        return this
    }

    /**
     * Unlike the URL overload, this one always inflates and applies the resource, with no empty
     * check.
     */
    fun setViewIcon(@DrawableRes icon: Int): MomentThemeTagView {
        initView()
        view?.findViewById<ImageView>(R.id.iv_theme_tag_icon)?.setImageResource(icon)
        return this
    }

    /**
     * Always inflates and sets the text from the string resource id.
     */
    fun setViewText(@StringRes text: Int): MomentThemeTagView {
        initView()
        view?.findViewById<TextView>(R.id.tv_theme_tag_content)?.setText(text)
        return this
    }
}
