/*
 * Push notice with id, mode and status, all starting null.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class DranoLorNotify : BaseBean() {
    var id: Int? = null
    var mode: Int? = null
    var status: Int? = null // 推送状态

}
