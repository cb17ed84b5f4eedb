package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * The room a friend in the list is in; id is null or empty when the friend is in no room.
 */
class TtFriendRoom : BaseBean() {
    var id: String? = null
}
