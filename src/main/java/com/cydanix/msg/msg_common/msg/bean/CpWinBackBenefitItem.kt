/*
 * One benefit entry with an icon and a description text.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class CpWinBackBenefitItem : BaseBean() {

    // icon
    var icon: String? = null

    // 内容
    var desc: String? = null
}
