/*
 * Wraps an envelope effect view and restarts its looping shake effect when asked, but only while
 * this view is shown.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveRedEnvelopeViewBinding

class PublicLiveRedEnvelopeView : FrameLayout {

    private var mBinding: PublicLiveRedEnvelopeViewBinding? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        mBinding = PublicLiveRedEnvelopeViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun resumeSvga() {
        // When the view is invisible or gone this call does nothing, so a hidden envelope never
        // starts the effect.
        if (visibility == View.VISIBLE) {
            mBinding?.run {
                envelopeAnimation.setmLoops(-1)
                envelopeAnimation.showEffect("public_live_red_package_shake.svga", null)
            }
        }
    }
}
