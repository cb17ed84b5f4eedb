/*
 * A TextView loading indicator that cycles through one, two and three dots. The animator is
 * created on attach if absent and started on every attach. On detach it is cancelled and dropped,
 * so a fresh one is built the next time the view is attached.
 */
package com.cydanix.feature.echo.echo_api.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * 加载文字从无到有逐个显示
 *
 */
@SuppressLint("AppCompatCustomView")
class ThreeDotProgressView : TextView {

    var valueAnimator: ValueAnimator? = null

    private val dotText = arrayOf("·", "· ·", "· · ·")

    @JvmOverloads
    constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    @SuppressLint("Recycle", "SetTextI18n")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if(valueAnimator == null) {
            // Values run from 0 to 3 over one second, repeating without end. A value of 3 wraps by
            // modulo to index 0, so a single dot shows again before the cycle restarts.
            valueAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000)
            valueAnimator?.repeatCount = ValueAnimator.INFINITE
            valueAnimator?.addUpdateListener { animation ->
                val updateValue = animation.animatedValue as Int
                text = dotText[updateValue % dotText.size]
            }
        }
        valueAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        valueAnimator?.cancel()
        // Clearing the field makes onAttachedToWindow build a new animator when the view is
        // reattached.
        valueAnimator = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
