package com.telnolio.playlink.ui.fragment

import app.storage3.SdkSettings

/**
 * 获取已初始化的 SDK 实例，未初始化时抛出异常
 */
internal val requireSdkInstance =
    {
        SdkSettings.settings
            ?: throw IllegalStateException("PlayLinkSDK not initialized. Call init() first.")
    }
