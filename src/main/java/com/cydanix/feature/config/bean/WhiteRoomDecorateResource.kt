/*
 * Holds the name, the theme and effect marquee urls and a show_type that chooses which of them to
 * display.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

//特效和主题实体，当前仅用到以下字段：
class WhiteRoomDecorateResource : BaseBean() {
    var name: String? = null  // 特效名称，用于显示
    var background_url: String? = null // 主题跑马灯的url
    var mic_background_url: String? = null // 特效跑马灯的url
    /**
     * Starts as null, which matches none of the listed values 0 to 3.
     */
    var show_type : Int ?= null    // 显示方式，0:不显示，1：只显示主题，2：只显示特效，3：都显示
}
