/*
 * Carries share details as four nullable strings. Each stays null until it is set, so callers must
 * null-check every field.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class DranoLorShareBean : BaseBean() {
    /*头像*/
    var avatar_url: String? = null
    /*房间分享CODE*/
    var code: String? = null
    /*分享链接*/
    var invite_url: String? = null
    /*昵称*/
    var nickname: String? = null
}
