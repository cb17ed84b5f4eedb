/*
 * Shows a five-star burst. showEffect runs the base show step and then starts one animation on
 * each star view. The left and right stars share the side animation, and the bottom and center
 * stars share the lower one. stopEffect hides the whole container after the base stop step.
 */
package com.daltavia.business.gift.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import com.daltavia.business.gift.effect.R
import com.daltavia.business.gift.effect.databinding.GiftSuper666StarBinding

class GiftEffectStarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GiftBaseEffect(context, attrs, defStyleAttr) {
    private var _binding: GiftSuper666StarBinding? = null
    private val binding get() = _binding!!

    init {
        _binding = GiftSuper666StarBinding.inflate(
            LayoutInflater.from(context),
            this,
            true)

    }

    override fun showEffect() {
        super.showEffect()
        // Each call loads a fresh Animation instance, so views using the same resource do not
        // share one animation object or its timing state.
        binding.starTop.startAnimation(AnimationUtils.loadAnimation(context, R.anim.gift_star_top_anim))
        binding.starLeft.startAnimation(AnimationUtils.loadAnimation(context, R.anim.gift_star_side_anim))
        binding.starRight.startAnimation(AnimationUtils.loadAnimation(context, R.anim.gift_star_side_anim))
        binding.starBottom.startAnimation(AnimationUtils.loadAnimation(context, R.anim.gift_star_lower_anim))
        binding.starCenter.startAnimation(AnimationUtils.loadAnimation(context, R.anim.gift_star_lower_anim))
    }

    override fun stopEffect() {
        super.stopEffect()
        binding.container.visibility = View.GONE
    }

}
