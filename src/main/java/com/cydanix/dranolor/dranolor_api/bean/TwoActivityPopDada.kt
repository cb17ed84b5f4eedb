/*
 * Describes one pop entry by picture, confirm target and type, each a nullable string.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class TwoActivityPopDada : BaseBean() {
    var picture: String? = null
    var target_on_confirm: String? = null
    var type: String? = null
}
