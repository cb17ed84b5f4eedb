/*
 * A compound button that inflates UikitViewCustomButtonBinding into itself and exposes fluent
 * setters, each returning this so calls can be chained. Every setter queues its changes with post,
 * so they run later on the UI thread in the order they were called. A later setter overrides an
 * earlier one on the same property. For example, setCustomBackground(r, red) followed by
 * setBorder(...) ends with a transparent background, because setBorder writes Color.TRANSPARENT
 * last.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.daltavia.core.uikit.databinding.UikitViewCustomButtonBinding

class UiKitCustomButton : LinearLayout {

    /**
     * Filled by init in every constructor; the ?. calls make posted blocks do nothing if it is
     * null.
     */
    private var _binding: UikitViewCustomButtonBinding? = null
    private val TAG = UiKitCustomButton::class.java.simpleName

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Attaches the inflated layout directly to this LinearLayout; attrs and defStyle are
        // accepted but not read.
        _binding = UikitViewCustomButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /*
    * 设置圆角 边框（描边）
    * */
    fun setBorder(radius: Float, strokeColor: Int, strokeWidth: Int): UiKitCustomButton {
        post {
            _binding?.containerLayout?.setRadius(radius)
            _binding?.containerLayout?.setNormalStrokeColor(strokeColor)
            _binding?.containerLayout?.setNormalStrokeWidth(strokeWidth)
            // Clears any earlier background color, so a border-only look needs setBorder to run
            // after setCustomBackground.
            _binding?.containerLayout?.setNormalBackgroundColor(Color.TRANSPARENT)

        }
        return this
    }

    /*
    * 设置内容内边距
    * */
    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int): UiKitCustomButton {
        post {
            _binding?.containerLayout?.setPadding(left, top, right, bottom)
        }
        return this
    }

    /*
    * 设置文字
    * */
    fun setContentText(text: String?, textSize: Float?, textColor: Int): UiKitCustomButton {
        post {
            _binding?.labelView?.text = text
            // A null size falls back to 10f, which TextView interprets as sp.
            _binding?.labelView?.textSize = textSize ?: 10f
            _binding?.labelView?.setTextColor(textColor)
        }
        return this
    }

    /*
    * 设置自定义的背景
    * */
    fun setCustomBackground(radius: Float, bgColor: Int): UiKitCustomButton {
        post {
            _binding?.containerLayout?.setRadius(radius)
            _binding?.containerLayout?.setNormalBackgroundColor(bgColor)
        }
        return this
    }

    /*
    * 设置icon 及宽高、padding
    * */
    fun setIcon(res: Int?, width: Int, height: Int, iconPadding: Int = 0): UiKitCustomButton {
        post {
            _binding?.iconView?.visibility = View.VISIBLE
            // Makes the icon visible even when res is null, in which case 0 is passed as the
            // resource.
            _binding?.iconView?.setImageResource(res ?: 0)
            _binding?.iconView?.layoutParams?.width = width
            _binding?.iconView?.layoutParams?.height = height
            // The width of accentView is used as the gap set by iconPadding; the default of 0
            // collapses it.
            _binding?.accentView?.layoutParams?.width = iconPadding
        }
        return this
    }
}
