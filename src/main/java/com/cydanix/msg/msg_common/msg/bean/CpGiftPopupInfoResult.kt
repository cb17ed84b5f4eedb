/*
 * Says whether to show the gift popup and carries the gift, which may be null.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class CpGiftPopupInfoResult : BaseBean() {

    // 是否需要弹窗
    var should_popup: Boolean = false

    // 是否在礼物攻略中
    var in_strategy: Boolean = false

    var gift_info: CpGiftPopupInfo? = null // 礼物信息
}
