/*
 * Maps string channel keys to ChannelSetting entries; the map is null when absent.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class MarketRiskConfig : BaseBean() {
    /**
     * 渠道配置
     */
    val channel_settings: Map<String, ChannelSetting>? = null

}
