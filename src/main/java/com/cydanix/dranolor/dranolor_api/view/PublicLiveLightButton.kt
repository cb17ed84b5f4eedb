/*
 * Light button with a looping heart effect and a label/value pair. The effect starts when the view
 * is attached while visible, and whenever it becomes visible again. It stops when the view is set
 * to GONE. setText switches between highlighted and normal colours and backgrounds, adds an icon
 * for 解锁卡 values, and hides the value when it is empty.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import app.text.isNullish
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveLightButtonBinding

class PublicLiveLightButton @JvmOverloads  constructor(
    context: Context,
    attrs: AttributeSet? = null
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs) {
    private var mBinding: PublicLiveLightButtonBinding? = null

    init {
        mBinding = PublicLiveLightButtonBinding.inflate(android.view.LayoutInflater.from(context), this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (getVisibility() == View.VISIBLE) {
            playHeartSvga()
        }
    }
    
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only visibility changes on this view itself count; changes on ancestors are ignored.
        // INVISIBLE leaves the effect running.
        if (changedView == this) {
            when (visibility) {
                View.VISIBLE -> {
                    playHeartSvga()
                }
                View.GONE -> {
                    mBinding?.animationView?.stopEffect()
                }
            }
        }
    }
    
    fun playHeartSvga() {
        mBinding?.animationView?.setmLoops(-1)
        mBinding?.animationView?.showEffect("light_button_default_heart.svga", null)
    }

    /**
     * When isRight is true, both texts turn white and the highlighted background is used.
     * Otherwise both texts use semi-transparent white on the normal background.
     */
    fun setText(leftText: String, rightText: String?, isRight: Boolean) {
        if (isRight) {
            mBinding?.labelText?.setTextColor(Color.WHITE)
            mBinding?.valueText?.setTextColor(Color.WHITE)
            mBinding?.animationView?.setBackgroundResource(com.cydanix.dranolor.dranolor_api.ResourceIds.lightButtonBgHighlighted)
        } else {
            mBinding?.labelText?.setTextColor(Color.parseColor("#99FFFFFF"))
            mBinding?.valueText?.setTextColor(Color.parseColor("#99FFFFFF"))
            mBinding?.animationView?.setBackgroundResource(com.cydanix.dranolor.dranolor_api.ResourceIds.lightButtonBgNormal)
        }
        // A resource id of 0 clears the start drawable, so the icon from an earlier 解锁卡 value is
        // removed.
        var drawable = 0;
        if (rightText != null && rightText.contains("解锁卡") ) {
            drawable = com.cydanix.dranolor.dranolor_api.ResourceIds.unlockCardIcon;
        }
        mBinding?.valueText?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
        mBinding?.labelText?.text = leftText
        // A nullish right text hides the value view completely. In that case its old text is left
        // in place and not replaced.
        if (isNullish(rightText)) {
            mBinding?.valueText?.visibility = View.GONE
        } else {
            mBinding?.valueText?.visibility = View.VISIBLE
            mBinding?.valueText?.text = rightText
        }
    }
}
