/*
 * Groups a nullable, mutable list of pop entries under a nullable type string.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class TwoActivityDada : BaseBean() {
    var pops: MutableList<TwoActivityPopDada>? = null
    var type: String? = null
}
