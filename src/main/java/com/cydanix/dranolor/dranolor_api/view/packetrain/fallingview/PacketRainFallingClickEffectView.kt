/*
 * Plays a click effect that runs an SVGA animation, can pop up a text label, and then hides itself
 * after two seconds. Both constructors give the label's paint a vertical gradient and start the
 * view hidden. Each call to show stops the previous scale animation, effect and pending hide
 * before starting again, so rapid repeated clicks restart the effect instead of stacking.
 */
package com.cydanix.dranolor.dranolor_api.view.packetrain.fallingview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.cydanix.dranolor.dranolor_api.databinding.PublicLivePacketRainFallingClickEffectViewBinding
import com.cydanix.dpToPx
import com.cydanix.hide
import com.cydanix.show

class PacketRainFallingClickEffectView : ConstraintLayout {
    private val TAG: String = PacketRainFallingClickEffectView::class.java.simpleName
    private val mBinding = PublicLivePacketRainFallingClickEffectViewBinding
        .inflate(LayoutInflater.from(context), this, true)
    private val mDelayHandler = Handler(Looper.getMainLooper())
    private var animatorSet: AnimatorSet? = null

    constructor(context: Context) : super(context) {
        // The gradient runs 15dp down from the top of the text. CLAMP repeats the end color below
        // that height.
        val shader = LinearGradient(0f, 0f, 0f, 15.dpToPx().toFloat(),
                Color.parseColor("#FFEB67"), Color.parseColor("#FF8600"), Shader.TileMode.CLAMP)
        mBinding.clickText.paint.shader = shader
        this.hide()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val shader = LinearGradient(0f, 0f, 0f, 15.dpToPx().toFloat(),
                Color.parseColor("#FFEB67"), Color.parseColor("#FF8600"), Shader.TileMode.CLAMP)
        mBinding.clickText.paint.shader = shader
        this.hide()
    }

    private fun animateText() {
        // Each axis scales 0.5 → 1.2 → 1 over the set's 500 ms, so the text overshoots and then
        // settles at normal size.
        val scaleXAnimator = ObjectAnimator.ofFloat(mBinding.clickText, "scaleX", 0.5f, 1.2f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(mBinding.clickText, "scaleY", 0.5f, 1.2f, 1f)
        animatorSet = AnimatorSet().apply {
            duration = 500
        }
        // The interpolator is set on the whole set, so it applies to both scale animators.
        animatorSet!!.interpolator = AccelerateInterpolator()
        animatorSet!!.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet!!.start()
    }

    /**
     * Only hides the view. The delayed hide and any running scale animation are left as they are.
     */
    fun release() {
        this.hide()
    }

    fun show(text: String?, svgaRes: String = "public_live_packet_rain_item_click_effect_coin.svga", showText: Boolean = true) {
        this.show()
        // These three steps clear the previous click's state. Clearing the handler drops its
        // pending hide, so an earlier two-second timer can't cut the new effect short.
        animatorSet?.cancel()
        mBinding.effectView.stopEffect()
        mDelayHandler.removeCallbacksAndMessages(null)
        mBinding.effectView.showEffect(svgaRes)
        if (showText) {
            mBinding.clickText.text = text
            animateText()
        } else {
            // The text is cleared so the label from an earlier click doesn't stay on screen while
            // only the effect plays.
            mBinding.clickText.text = ""
        }
        // The timer counts from the latest click: clicks at 0 s and 1.5 s leave the view visible
        // until 3.5 s.
        mDelayHandler.postDelayed({
            this.hide()
        }, 2000)
    }

}
