/*
 * Holds the wedding hall switch, the booking price in cents and the nested effect resource
 * configuration.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class WeddingConfig : BaseBean() {
    //列表是否可点进结婚大厅  0：按钮置灰，点击无效；1：可点进入
//服务端下发数字，不要用布尔值
    var wedding_hall_feature_switch_v2: Int = 0

    /**
     * 	预约婚礼需付费 单位分 默认5200
     */
    var wedding_hall_book_pay: Int = 5200

    /**
     * The wedding effect resources live in this nested config, which stays null when absent.
     */
    var wedding_resource_cfg: WeddingEffectConfig? = null
}
