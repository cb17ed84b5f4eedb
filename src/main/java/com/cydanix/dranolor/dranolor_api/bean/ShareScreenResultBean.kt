/*
 * Carries a nullable push_url, which stays null when not set.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class ShareScreenResultBean : BaseBean() {
    var push_url: String? = null
}
