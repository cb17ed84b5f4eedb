package com.cydanix.feature.common.bean.bean.dranolor

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

/**
 * CP-PK 实时信息
 */

class CpPkProgressInfo : BaseBean() {

    var pk_type : Int = 0 // PK类型
    var req_uid : Long = 0 // 发起人的CP某一方的ID
    var cp_bounty_1 : Int = 0 // CP-1奖章数
    var cp_bounty_2 : Int = 0 // CP-2奖章数
    var cp_info_1 : List<Member>? = null // CP-1成员列表
    var cp_info_2 : List<Member>? = null // CP-2成员列表
    /**
     * The two scores are kept in separate fields, and index 1 or 2 pairs each score with cp_info_1
     * or cp_info_2.
     */
    var cp_pk_value_1: Int = 0 // CP-1的当前PK分数
    var cp_pk_value_2 : Int = 0 // CP-2的当前PK分数
    var pk_stage : Int = 0 // PK阶段
    var end_timestamp : Long = 0 // 结束时间戳
    var room_id : String? = null // pk房间id
    var show_type : Int = 0 // 展示类型

    /**
     * Stage values follow the order request, start, in progress, end, from 1 to 4; the default
     * pk_stage of 0 matches none of them.
     */
    companion object {
        // PK 阶段-请求中
        const val PK_STAGE_REQUEST = 1
        // PK 阶段-开始PK/邀请响应成功
        const val PK_STAGE_START = 2
        // PK 阶段-PK中
        const val PK_STAGE_PKING = 3
        // PK 阶段-PK结束
        const val PK_STAGE_END = 4
    }
}
