/*
 * A LinearLayout that inflates its binding into itself and offers chainable setters for a rounded
 * container, a label and an optional icon. Every setter queues its changes with post and returns
 * this, so calls can be chained and the queued blocks run later on the UI thread in call order.
 * setBorder and setCustomBackground both set the radius and the normal background color, so
 * whichever is called last decides them; setBorder always leaves the background transparent.
 */
package com.daltavia.feature.moment.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.daltavia.feature.moment.common.databinding.MomentViewMomentButtonBinding

class MomentButton : LinearLayout {
    /**
     * Set by init in every constructor; the setters reach the container, label, icon and divider
     * only through it.
     */
    private var view: MomentViewMomentButtonBinding? = null

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        view = MomentViewMomentButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setBorder(radius: Float, strokeColor: Int, strokeWidth: Int): MomentButton {
        post {
            view?.containerLayout?.setRadius(radius)
            view?.containerLayout?.setNormalStrokeColor(strokeColor)
            view?.containerLayout?.setNormalStrokeWidth(strokeWidth)
            view?.containerLayout?.setNormalBackgroundColor(Color.TRANSPARENT)
        }
        return this
    }

    fun setContentText(text: String?, textSize: Float?, textColor: Int): MomentButton {
        post {
            view?.labelText?.text = text
            // A null size falls back to 10; TextView.textSize takes the value in scaled pixels.
            view?.labelText?.textSize = textSize ?: 10f
            view?.labelText?.setTextColor(textColor)
        }
        return this
    }

    fun setCustomBackground(radius: Float, bgColor: Int): MomentButton {
        post {
            view?.containerLayout?.setRadius(radius)
            view?.containerLayout?.setNormalBackgroundColor(bgColor)
        }
        return this
    }

    fun setIcon(res: Int?, width: Int, height: Int, padding: Int = 0): MomentButton {
        post {
            view?.iconImage?.visibility = VISIBLE
            view?.iconImage?.setImageResource(res ?: 0)

            // 设置宽高
            view?.iconImage?.layoutParams?.width = width
            view?.iconImage?.layoutParams?.height = height
            // The divider's width serves as the gap given by padding, which is 0 unless passed.
            view?.dividerView?.layoutParams?.width = padding
        }
        return this
    }
}
