/*
 * Mutable holder for one message: a member, the member it was sent to, a cake level starting at 0,
 * a background URL and text.
 */
package com.cydanix.core.common.data.keepsake

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class NationalDayMsgBean : BaseBean() {
    /**用户*/
    var member: Member? = null
    /**被送的用户*/
    var target: Member? = null
    /**蛋糕等级*/
    var cake_level: Long = 0L
    /**弹窗的背景*/
    var bg_url: String? = null
    var text: String? = null
}
