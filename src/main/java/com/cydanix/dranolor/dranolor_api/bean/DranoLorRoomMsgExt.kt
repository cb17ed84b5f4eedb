package com.cydanix.dranolor.dranolor_api.bean

import com.cydanix.feature.common.bean.bean.dranolor.WeddingInfo
import com.daltavia.core.common.bean.BaseBean

class DranoLorRoomMsgExt : BaseBean() {

    var background: String? = null

    var title_theme: String? = null

    var desc: String? = null

    /**
     * Uses the same field name as n_type in DranoLorRoomBody, where it marks landscape or
     * portrait.
     */
    var n_type: Int? = null

    var wedding_info: WeddingInfo? = null
}
