/*
 * Title and body text of the dialog shown by the room-creation check.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class PublicLiveCreateRoomCheckPopUpBean: BaseBean() {
    var title: String? = null
    var content: String? = null//	弹窗文案
}
