/*
 * One page of DranoLorRoom entries plus a has_more flag for paging.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.daltavia.core.common.bean.BaseBean

class DranoLorRoomListWrapper : BaseBean() {

    var list: List<DranoLorRoom>? = null
    var has_more: Boolean = false

}
