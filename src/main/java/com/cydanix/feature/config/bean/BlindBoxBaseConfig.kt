package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 盲盒礼物配置
 *
 * @property rewards 盲盒所包含的礼物id
 * @property banner_jump_url 礼物登场的banner 跳转的地址
 * @property gift_id 礼物id
 */
class BlindBoxBaseConfig : BaseBean() {

    /**
     * Null when the box has no continuous delivery entries.
     */
    var blind_box_continuous_delivery:List<BlindBoxExt>? = null
    var btn_text: String? = null
    var name: String? = null
    var rewards: List<String>? = null
    var banner_jump_url: String? = null
    var banner_text: String? = null
    /**
     * Nullable gift id, unlike BlindBoxExt, whose id defaults to 0.
     */
    var gift_id: Int? = null

}
