package com.cydanix.dress_up_mall.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 房间背景bean
 * @property id Int?
 * @property name String?
 * @property bg_url String?
 * @property selected Boolean
 * @property is_using Boolean
 * @property timeDesc String? 有效天数
 */
class DressUpRoomBgBean:BaseBean() {
    /**
     * All fields are nullable or defaulted so a partial server payload still parses.
     */
    var id: Int? = null
    var name: String? = null
    var bg_url: String? = null
    /**
     * selected is display state for the list; is_using is a separate field.
     */
    var selected: Boolean = false
    var is_using: Boolean = false
    var timeDesc: String? = null // 有效天数
}
