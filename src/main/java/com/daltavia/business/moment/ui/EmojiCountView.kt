/*
 * Shows a count as a row of images: a multiply sign, then one digit image for each decimal digit
 * of the value, capped at 9999. Each showNum call clears the row and rebuilds it from the stored
 * value. It then sizes every child and plays a short scale-up of the whole view.
 */
package com.daltavia.business.moment.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.resources3.DrawableIds
import app.util.dpToPx

class EmojiCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        const val SUPPORT_MAX_NUM = 9999
    }

    /**
     * Capped copy of the last value shown; getDigitNum and getMaxDigits read it, so it must be set
     * before they run.
     */
    private var realNum = 0
    init {
        orientation = HORIZONTAL
    }

    fun showNum(realNum: Int) {
        removeAllViews()
        addView(createImageView("x"))
        this.realNum = realNum
        // For example, 12345 becomes 9999, which gives four digit views after the "x" view.
        if (realNum > SUPPORT_MAX_NUM) {
            this.realNum = SUPPORT_MAX_NUM
        }

        val maxDigits = getMaxDigits()
        repeat(maxDigits) { digit ->
            addView(createImageView(getDigitNum(digit + 1)))
        }

        // Sizes the "x" view and every digit view
        repeat(maxDigits + 1) {
            // Child 0 is the "x" view, so maxDigits + 1 covers every child added above.
            getChildAt(it).apply {
                layoutParams = layoutParams.apply {
                    width = 28.dpToPx()
                    height = 36.dpToPx()
                }
            }
        }

        startAnim()
    }

    private fun createImageView(symbol: String): ImageView {
        return ImageView(context).apply {
            setImageResource(getDrawableRes(symbol))
        }
    }

    @DrawableRes
    private fun getDrawableRes(symbol: String): Int {
        // Any symbol that is not a single digit falls to the multiply sign, including "x" and the
        // minus sign of a negative value.
        return when(symbol) {
            "0" -> DrawableIds.digit0
            "1" -> DrawableIds.digit1
            "2" -> DrawableIds.digit2
            "3" -> DrawableIds.digit3
            "4" -> DrawableIds.digit4
            "5" -> DrawableIds.digit5
            "6" -> DrawableIds.digit6
            "7" -> DrawableIds.digit7
            "8" -> DrawableIds.digit8
            "9" -> DrawableIds.digit9
            else -> {
                DrawableIds.multiplySign
            }
        }
    }

    private fun getDigitNum(digit: Int): String {
        // digit is 1-based, so for 9999 digit 4 reads index 3.
        return realNum.toString().toCharArray()[digit - 1].toString()
    }

    private fun getMaxDigits(): Int {
        return realNum.toString().length
    }

    private fun startAnim() {
        // Both axes grow from 80% to full size together over 200 ms.
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.8f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.8f, 1.0f)
        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 200
        }.start()
    }
}
