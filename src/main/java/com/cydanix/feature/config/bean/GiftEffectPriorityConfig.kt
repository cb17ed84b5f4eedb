/*
 * Holds a gift effect playback strategy string and a nullable on switch that defaults to false.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class GiftEffectPriorityConfig:BaseBean() {

    // 礼物播放特效时策略
    var strategy:String? = null

    // 是否启用全播策略
    var switch_on:Boolean?=false
}
