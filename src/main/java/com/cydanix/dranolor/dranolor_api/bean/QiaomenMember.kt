/*
 * Member summary with a nullable id, avatar url, nickname and Int ttl.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class QiaomenMember : BaseBean() {
    var id: String? = null
    var avatar_url: String? = null
    var nickname: String? = null
    var ttl: Int? = null
}
