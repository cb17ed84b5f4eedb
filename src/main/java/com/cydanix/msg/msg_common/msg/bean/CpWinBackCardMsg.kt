/*
 * Holds one CP win-back card message as nullable fields. The companion holds the codes for
 * card_type and status, but nothing in this class checks a field against them.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * CP 挽回卡消息
 */
class CpWinBackCardMsg : BaseBean() {
    companion object {
        const val CARD_TYPE_ENTRY = 1
        const val CARD_TYPE_HANDLE = 2
        /**
         * The status codes run from 0 to 3, and a null status matches none of them.
         */
        const val STATUS_PENDING = 0
        const val STATUS_AGREED_OR_INITIATED = 1
        const val STATUS_REJECTED = 2
        const val STATUS_EXPIRED = 3
    }

    var card_type: Int? = null
    var status: Int? = null
    var title: String? = null
    var subtitle: String? = null
    var benefits: List<CpWinBackBenefitItem>? = null
    var cost_coin: Long? = null
    var expire_at: Long? = null
    var apply_id: Long? = null
    var member_id: String? = null
    var target_id: String? = null
}
