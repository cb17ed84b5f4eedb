/*
 * Carries one keepsake page action as a mutable data bean: operation picks the action, success,
 * extra and the nested extraBean hold its result, and unLockMoney holds an amount that defaults to
 * zero.
 */
package com.cydanix.core.common.data.keepsake

import com.daltavia.core.common.bean.BaseBean

/**
 * 定制礼物与发送方的关系操作bean
 */
data class KeepsakePageOpBean(
        var operation: Int,
        var success: Boolean = false,
        var extra: String = "",
        var extraBean: BaseBean? = null,
        var unLockMoney: Int = 0
) : BaseBean() {
    /**
     * The ten codes run from 0 to 9 with no gaps, and nothing here checks operation against them.
     */
    companion object {
        const val OP_INVITE_BECOME_RELATION = 0 // 邀请接收方成为关系
        const val OP_SEND_KEEP_SAKE = 1 // 发送当前礼物
        const val OP_CHANGE_KEEP_SAKE_DISPLAY = 2 // 关系操作修改送返照礼物展示位
        const val OP_ACCEPT = 3 // 接受邀请
        const val OP_REJECT = 4 // 拒绝邀请
        const val OP_SHOW_RECEIVED = 5 // 修改已收到定制礼物
        const val OP_BALANCE_NOT_ENOUGH = 6 // 余额不足
        const val OP_NEED_EXPEND_SELF_RELATION_POSITION = 7 // 扩展自己信物连位
        const val OP_NEED_EXPEND_OTHER_RELATION_POSITION = 8 // 扩展对方信物连位
        const val OP_SWITCH_KEEPSAKE = 9
    }
}
