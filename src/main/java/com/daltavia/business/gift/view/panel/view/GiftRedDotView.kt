/*
 * Red-dot badge view that starts hidden and is driven only by showDot. That call either hides
 * everything or shows the badge as a plain dot or as a text count.
 */
package com.daltavia.business.gift.view.panel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltavia.business.gift.view.panel.databinding.GiftViewRedDotBinding

/**
 * 礼物红点View
 */
class GiftRedDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var _binding: GiftViewRedDotBinding? = null
    private val binding get() = _binding!!

    init {
        _binding = GiftViewRedDotBinding.inflate(LayoutInflater.from(context), this, true)
        // Stays hidden until a caller invokes showDot with visible set to true.
        visibility = View.GONE
    }

    fun showDot(visible: Boolean, count: String? = null) {
        if (visible) {
            visibility = View.VISIBLE
            // For example, showDot(true) or showDot(true, "") shows the plain dot, while
            // showDot(true, "3") hides the dot and shows the text "3".
            if (count.isNullOrEmpty()) {
                binding.dotView.visibility = View.VISIBLE
                binding.countText.visibility = View.GONE
            } else {
                binding.dotView.visibility = View.GONE
                binding.countText.visibility = View.VISIBLE
                binding.countText.text = count
            }
        } else {
            // Hiding also collapses both children, so the container and its contents end up hidden
            // together.
            visibility = View.GONE
            binding.dotView.visibility = View.GONE
            binding.countText.visibility = View.GONE
        }
    }
}
