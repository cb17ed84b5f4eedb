/*
 * Shows a five-second blind-date gift effect once mData is set. It makes the periscope layout
 * visible, starts an animation on the central image and adds batches of hearts to the layout. The
 * heart runnable reposts itself on mHandler every 1.5 seconds. After five seconds a posted call
 * runs stopEffect, which only delegates to the inherited stop.
 */
package com.daltavia.business.gift.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import app.resources2.AttrIds
import app.resources2.DimenIds
import com.daltavia.business.gift.effect.databinding.GiftSuperEffect200Binding
import java.util.concurrent.TimeUnit

class GiftEffectBlindDateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GiftBaseEffectCommon(context, attrs, defStyleAttr) {

    private var _binding: GiftSuperEffect200Binding? = null
    private val binding get() = _binding!!

    init {
        _binding = GiftSuperEffect200Binding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun showEffect() {
        // mData comes from the base class; without it nothing is shown or scheduled.
        if (null == mData) return

        super.showEffect()
        binding.periscopeLayout.visibility = View.VISIBLE

        mHandler.post(object : Runnable {
            override fun run() {
                // Each batch adds ten hearts. Only i % 3 == 1 picks the alternate drawable, so i =
                // 1, 4 and 7 give three alternate hearts and seven regular ones. Branches 0, 2 and
                // else all resolve to the same resource.
                for (i in 0 until 10) {
                    val drawable = getDrawable(
                        when (i % 3) {
                            0 -> {
                                DimenIds.blindDateHeart
                            }
                            1 -> {
                                DimenIds.blindDateHeartAlt
                            }
                            2 -> {
                                DimenIds.blindDateHeart
                            }

                            else -> {
                                DimenIds.blindDateHeart
                            }
                        }
                    )
                    // A drawable that resolves to null is skipped, so a batch can add fewer than
                    // ten hearts.
                    if (null != drawable) {
                        binding.periscopeLayout.addHeart(drawable, 0.46F, 1)
                    }
                }
                // Reposts this same runnable, so a new batch arrives every 1500 ms with no end
                // condition of its own.
                mHandler.postDelayed(this, 1500)
            }
        })

        binding.image.startAnimation(AnimationUtils.loadAnimation(context, AttrIds.blindDateImage))

        // 5 seconds, that is 5000 ms, after showEffect.
        mHandler.postDelayed({
            stopEffect()
        }, TimeUnit.SECONDS.toMillis(5))
    }

    override fun stopEffect() {
        super.stopEffect()
    }
}
