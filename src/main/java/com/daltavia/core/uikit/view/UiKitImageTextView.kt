/*
 * Inflates an icon-and-label layout into this LinearLayout, styles it from XML attributes once at
 * construction, and then lets callers change the background, icon, text and text colour through
 * setters that return this view, so calls can be chained. All three constructors pass through
 * init, which inflates the binding before it applies any attribute. Every later access goes
 * through the nullable binding with safe calls, so a setter called while the binding is null does
 * nothing instead of throwing.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.resources.ids.AttributeIds
import app.text.isNullish
import com.daltavia.core.uikit.databinding.UikitViewImageTextBinding

class UiKitImageTextView : LinearLayout {

    private var view: UikitViewImageTextBinding? = null

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        view = UikitViewImageTextBinding.inflate(LayoutInflater.from(context), this, true)
        // Values come from the ImageTextView styleable, with defStyle as the default style
        // attribute and no default style resource; the TypedArray is recycled at the end of init.
        val a = context.obtainStyledAttributes(attrs, AttributeIds.ImageTextView, defStyle, 0)

        // 设置背景
        val containerBackground = a.getDrawable(AttributeIds.containerBackground)
        containerBackground?.run {
            view?.containerLayout?.background = this
        }

        // 设置图标
        val iconDrawable = a.getDrawable(AttributeIds.iconImage)
        iconDrawable?.run {
            view?.iconView?.setImageDrawable(this)
        }

        // 设置宽高
        val _width = a.getDimension(AttributeIds.iconWidth, 0f)
        val _height = a.getDimension(AttributeIds.iconHeight, 0f)
        // Both sizes must be positive for either to be applied, so a width of 24px with a height
        // of 0 leaves the layout's own size unchanged; fractions are cut off by toInt.
        if (_width > 0f && _height > 0) {
            view?.iconView?.layoutParams?.width = _width.toInt()
            view?.iconView?.layoutParams?.height = _height.toInt()
        }

        // 设置文字
        val text = a.getText(AttributeIds.text)
        text?.run {
            view?.labelView?.text = this
        }

        // 设置字体大小
        val textSize = a.getDimension(AttributeIds.textSize, 0f)
        if (textSize > 0f) {
            // The pixel unit is used because getDimension has already converted the attribute, so
            // 14sp at a scale of 2 arrives as 28f and is applied as 28px.
            view?.labelView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        // 设置字体颜色
        view?.labelView?.setTextColor(a.getColor(AttributeIds.textColor, -0x1))

        val typefaceIndex = a.getInt(AttributeIds.textStyle, 0)
        // Zero, the default, keeps the label's current typeface; a positive value goes straight to
        // Typeface.defaultFromStyle as a style constant.
        if (typefaceIndex > 0) {
            view?.labelView?.typeface = Typeface.defaultFromStyle(typefaceIndex)
        }

        val tapMargin = a.getDimension(AttributeIds.textTopMargin, 0f)

        // The nested LayoutParams name resolves to LinearLayout.LayoutParams, so the margin is set
        // only when the label's params have that type; any other type is skipped without notice.
        if (tapMargin > 0) {
            (view?.labelView?.layoutParams as? LayoutParams)?.apply {
                this.topMargin = tapMargin.toInt()
            }
        }

        a.recycle()
    }


    fun getImageView(): ImageView? = view?.iconView

    fun getTextView(): TextView? = view?.labelView

    fun setBaseBackground(@DrawableRes resId: Int): UiKitImageTextView {
        view?.containerLayout?.setBackgroundResource(resId)
        return this
    }

    fun setIconImage(@DrawableRes resId: Int): UiKitImageTextView {
        view?.iconView?.setImageResource(resId)
        return this
    }

    fun setText(text: String?): UiKitImageTextView {
        // When isNullish is true, the label is cleared and set to GONE so that it takes no space;
        // any later non-null text makes it visible again.
        if (text.isNullish()) {
            view?.labelView?.text = ""
            view?.labelView?.visibility = View.GONE
        } else {
            view?.labelView?.text = text
            view?.labelView?.visibility = View.VISIBLE
        }
        return this
    }

    fun setTextColor(
        @ColorRes resId: Int
    ): UiKitImageTextView {
        // The id is resolved to a colour int through this view's context, so a colour resource is
        // expected, not a raw ARGB value.
        view?.labelView?.setTextColor(ContextCompat.getColor(context, resId))
        return this
    }
}
