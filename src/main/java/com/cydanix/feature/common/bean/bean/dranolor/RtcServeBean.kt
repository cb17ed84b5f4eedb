/*
 * Holds a push member id plus push and pull URLs, all starting null.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.daltavia.core.common.bean.BaseBean

class RtcServeBean : BaseBean() {
    var push_member_id: String? = null
    var push_url: String? = null
    var pull_url: String? = null
}
