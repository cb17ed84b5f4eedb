/*
 * Mutable holder of nullable member and order fields; every property starts null and no logic is
 * added beyond BaseBean.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

class TopBossLingBean: BaseBean() {
    var id: String? = null
    var sex: Int? = null
    var with_cp: Boolean? = null
    var nickname: String? = null
    var age_str: String? = null
    var avatar_url: String? = null
    var member_id: String? = null
    var order_id: String? = null
    var first_charged_text: String? = null
}
