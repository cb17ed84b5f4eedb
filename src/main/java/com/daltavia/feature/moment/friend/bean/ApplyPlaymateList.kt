/*
 * Wraps a nullable list of DranoLorMember entries, which stays null until it is set.
 */
package com.daltavia.feature.moment.friend.bean

import com.cydanix.core.common.data.live.DranoLorMember
import com.daltavia.core.common.bean.BaseBean

class ApplyPlaymateList : BaseBean() {
    var list: List<DranoLorMember>? = null
}
