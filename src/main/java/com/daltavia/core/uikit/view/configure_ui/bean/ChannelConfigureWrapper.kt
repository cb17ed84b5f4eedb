package com.daltavia.core.uikit.view.configure_ui.bean

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

/**
 * @description 渠道配置信息包装类
 */
@Keep
class ChannelConfigureWrapper : BaseBean() {

    // 渠道配置信息
    var result: ChannelConfigInfo? = null
}
