/*
 * Describes one background option: bg_id defaults to 0 and bg_url stays null until set.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class PublicLiveOwnRoomBgItemBean : BaseBean() {
    var bg_id = 0
    var bg_url: String? = null
}
