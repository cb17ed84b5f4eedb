/*
 * Contract implemented by GiftEffectFragment and passed to GiftEffectPresenter: it exposes the
 * host fragment, effect containers, gift display and listener registration.
 */
package com.daltavia.business.gift.api.ui

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cydanix.core.common.data.gift.GiftSend
import app.gift.mic.EffectListener

interface GiftEffectView {
    fun <T : GiftSend> show(data: T)
    fun getEffectContainer(): FrameLayout?
    fun getRoseEffectContainer(): FrameLayout?
    fun getFragment(): Fragment
    fun setListener(listener: EffectListener)
}
