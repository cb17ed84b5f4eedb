/*
 * Holds a pull URL, a push URL and the pushing member's id, all nullable.
 */
package com.quararo.cydanix.dranolor.common.bean

import com.daltavia.core.common.bean.BaseBean

class RtcServeBean : BaseBean() {
    var pull_url: String? = null
    var push_member_id: String? = null
    var push_url: String? = null
}
