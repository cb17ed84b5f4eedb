package com.daltavia.core.uikit.navigationbar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * The badge of a bottom tab: a round red mark that shows a count, or only a dot when the text is
 * empty.
 */
class BadgeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        gravity = Gravity.CENTER
        includeFontPadding = false
        setTextColor(0xFFFFFFFF.toInt())
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 1000f
            setColor(0xFFFF4D4F.toInt())
        }
        visibility = View.GONE
    }

    /**
     * Shows the badge; an empty or null text leaves a plain dot.
     */
    fun show(content: String?) {
        text = content ?: ""
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
