/*
 * Maps string channel keys to MarketUpdateItem entries; the map is null when absent.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class MarketUpdateConfig : BaseBean() {
    val channel_update_settings: Map<String, MarketUpdateItem>? = null
}
