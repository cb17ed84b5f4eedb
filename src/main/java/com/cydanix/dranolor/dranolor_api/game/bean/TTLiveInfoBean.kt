/*
 * Holds a live session's mode and id, both nullable.
 */
package com.cydanix.dranolor.dranolor_api.game.bean

import com.daltavia.core.common.bean.BaseBean

class TTLiveInfoBean : BaseBean() {
    var mode: Int? = null
    var id: String? = null
}
