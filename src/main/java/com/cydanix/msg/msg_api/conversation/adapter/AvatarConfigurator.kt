/*
 * Singleton callback that sets fixed avatar view options, showing a static avatar by default and
 * stepping to frame percent 0.5.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import com.daltavia.core.uikit.view.UiKitAvatarView

/**
 * 头像配置
 */
object AvatarConfigurator : Function1<UiKitAvatarView.Config, Unit> {
    override fun invoke(config: UiKitAvatarView.Config) {
        config.showStaticAvatarAsDefault = true
        config.useStepTo = true
        config.stepToFramePercent = 0.5
    }
}
