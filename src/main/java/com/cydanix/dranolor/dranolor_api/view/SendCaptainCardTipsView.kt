/*
 * A tip card with a reject button, a row of buttons that can be shown or hidden, and an arrow
 * image that can sit near the left or right edge of firstLayout. Tapping the card root runs the
 * caller's send action, and tapping reject closes the card; both hide the card first.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.dpToPx
import com.cydanix.dranolor.dranolor_api.databinding.CardTipGiftCaptainBinding
import com.cydanix.hide
import com.cydanix.setVisibleOrGone
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect

class SendCaptainCardTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Lazily inflated, so the layout is attached on first access by any method.
     */
    private val binding: CardTipGiftCaptainBinding by lazy {
        CardTipGiftCaptainBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun initView() {
        binding.btnReject.setOnNoDoubleClickListenerWithEffect {
            hide()
        }
    }

    /**
     * For right, it clears the start constraint and pins firstImage's end to firstLayout's end
     * with an 8dp end margin. Otherwise it mirrors this on the start side. Reassigning
     * layoutParams applies the change.
     */
    fun locateArrow(isRight: Boolean = false) {
        val firstImageParams = binding.firstImage.layoutParams as LayoutParams
        if (isRight) {
            firstImageParams.startToStart = LayoutParams.UNSET
            firstImageParams.endToEnd = binding.firstLayout.id
            firstImageParams.marginEnd = dpToPx(8)
            firstImageParams.marginStart = 0
        } else {
            firstImageParams.endToEnd = LayoutParams.UNSET
            firstImageParams.startToStart = binding.firstLayout.id
            firstImageParams.marginStart = dpToPx(8)
            firstImageParams.marginEnd = 0
        }
        binding.firstImage.layoutParams = firstImageParams
    }

    fun setButtonVisible(visible: Boolean) {
        binding.llButtonContainer.setVisibleOrGone(visible)
    }

    fun setOnClickSendListener(click: () -> Unit) {
        // The card hides itself before click() runs.
        binding.root.setOnNoDoubleClickListenerWithEffect {
            hide()
            click()
        }
    }
}
