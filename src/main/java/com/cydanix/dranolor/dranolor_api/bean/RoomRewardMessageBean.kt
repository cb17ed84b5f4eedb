/*
 * Message form of a reward update that reuses RoomRewardInfoBean's Earnings type for both earnings
 * and award, and its Progress type for progress. It also holds a doubling flag with its deadline
 * and a msg_type string, and every setter is private.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class RoomRewardMessageBean : BaseBean() {
    var is_double: Boolean = false
        private set
    var double_deadline_unix_s: Long = 0  // 双倍时间
        private set
    var earnings: RoomRewardInfoBean.Earnings? = null
        private set
    var progress: RoomRewardInfoBean.Progress? = null
        private set
    var award: RoomRewardInfoBean.Earnings? = null
        private set
    var msg_type: String? = null
        private set
}
