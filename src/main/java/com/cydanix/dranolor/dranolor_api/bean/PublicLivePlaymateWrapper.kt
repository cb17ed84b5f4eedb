/*
 * A page of DranoLorMember entries: total starts at 0 and has_more starts true, while list stays
 * null until set.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.cydanix.core.common.data.live.DranoLorMember
import com.daltavia.core.common.bean.BaseBean

class PublicLivePlaymateWrapper : BaseBean() {
    var total: Int? = 0
    var list: List<DranoLorMember>? = null
    var has_more: Boolean = true
}
