/*
 * Builds a pill-shaped tag in code: a rounded, stroked background, then an optional small icon,
 * then bold text. The constructor reads the tag attributes, creates the background drawable and
 * both children, and keeps references to them. The setters use those references to restyle the tag
 * later. If the context is null nothing is built, the references stay null and every setter does
 * nothing.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import app.resources.ids.AttributeIds
import app.resources.ids.ColorIds
import app.util.dpToPx

class UiKitUserTagView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Fallback text color, used when the tagTextColor attribute is absent or 0.
     */
    val defaultTextColor = "#97958F".toColorInt()

    /**
     * Fallback stroke color, used when the tagStrokeColor attribute is absent or 0.
     */
    val defaultStrokeColor = "#C9C6BB".toColorInt()

    /**
     * The same instance is set as this view's background, so the setters change what is shown
     * without replacing the drawable.
     */
    private var mBackground: GradientDrawable? = null

    private var iconView: ImageView? = null

    private var contentView: TextView? = null

    init {
        if (context != null) {
            val ta = context.obtainStyledAttributes(
                attrs,
                AttributeIds.UiKitUserTagView,
                defStyleAttr,
                0
            )

            // 0 stands for "not set", so an attribute given the color int 0 also falls back to the
            // defaults.
            val tagStrokeColor = ta.getColor(AttributeIds.tagStrokeColor, 0)
            val tagText = ta.getText(AttributeIds.tagText) ?: ""
            val tagTextColor = ta.getColor(AttributeIds.tagTextColor, 0)
            val tagIcon = ta.getDrawable(AttributeIds.tagIcon)

            // A rounded rectangle with radius dpToPx(17) and a dpToPx(0.5) stroke, filled from the
            // tagBackgroundColor resource.
            mBackground = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // 设置圆角半径
                cornerRadius = dpToPx(17).toFloat()
                // 设置背景颜色
                setColor(ContextCompat.getColor(context, ColorIds.tagBackgroundColor))
                // 设置描边和描边颜色
                if (tagStrokeColor != 0) {
                    setStroke(dpToPx(0.5), tagStrokeColor)
                } else {
                    setStroke(dpToPx(0.5), defaultStrokeColor)
                }
            }
            background = mBackground
            gravity = Gravity.CENTER
            orientation = HORIZONTAL


            // The icon view is always added, so setViewIcon can show it later; without a drawable
            // it starts as GONE.
            iconView = ImageView(context)
            if (tagIcon != null) {
                iconView?.setImageDrawable(tagIcon)
                iconView?.visibility = VISIBLE
            } else {
                iconView?.visibility = GONE
            }
            // Fixed 11 by 11 size with a right margin of 2 before the text, all passed through
            // dpToPx.
            val layoutParams = ViewGroup.MarginLayoutParams(dpToPx(11), dpToPx(11))
            layoutParams.rightMargin = dpToPx(2)
            iconView?.layoutParams = layoutParams
            addView(iconView)

            contentView = TextView(context)
            contentView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            contentView?.setTextSize(12F)

            if (tagTextColor != 0) {
                contentView?.setTextColor(tagTextColor)
            } else {
                contentView?.setTextColor(defaultTextColor)
            }
            contentView?.text = tagText
            addView(contentView)
            // Padding of 8 on the sides and 3 on top and bottom, through dpToPx, around the icon
            // and text.
            setPadding(dpToPx(8), dpToPx(3), dpToPx(8), dpToPx(3))
        }
    }

    fun setViewBackgroundColor(color: Int) {
        mBackground?.setColor(color)
    }


    fun setViewBackgroundStrokeColor(color: Int) {
        // Replaces the stroke color but keeps the same width used in init.
        mBackground?.setStroke(dpToPx(0.5), color)
    }

    fun setViewContent(contentText: String?) {
        contentView?.text = contentText
    }

    fun setViewContentColor(contentColor: Int) {
        contentView?.setTextColor(contentColor)
    }

    /**
     * 0 hides the icon instead of loading a resource; any other id is loaded and shown.
     */
    fun setViewIcon(resId: Int) {
        if (resId != 0) {
            iconView?.setImageDrawable(ContextCompat.getDrawable(context, resId))
            iconView?.visibility = VISIBLE
        } else {
            iconView?.visibility = GONE
        }
    }

}
