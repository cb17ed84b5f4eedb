/*
 * Effect callback for the signal animation; its success and error handlers both do nothing.
 */
package com.cydanix.feature.member.tags.adapter

import com.daltavia.core.uikit.view.UiKitSVGAImageView

internal class SignalEffectCallback : UiKitSVGAImageView.EffectCallback {

    override fun onSuccess(view: UiKitSVGAImageView) {

    }

    override fun onError() {

    }
}
