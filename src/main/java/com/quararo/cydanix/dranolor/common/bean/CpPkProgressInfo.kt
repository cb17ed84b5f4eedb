/*
 * Holds the state of a two-sided CP PK, with paired _1/_2 fields for each side's bounty, members
 * and value.
 */
package com.quararo.cydanix.dranolor.common.bean

import com.daltavia.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

class CpPkProgressInfo : BaseBean() {
    var cp_bounty_1: Int = 0
    var cp_bounty_2: Int = 0
    var cp_info_1: List<Member>? = null
    var cp_info_2: List<Member>? = null
    var cp_pk_value_1: Int = 0
    var cp_pk_value_2: Int = 0
    var end_timestamp: Long = 0
    var pk_stage: Int = 0
    var pk_type: Int = 0
    var req_uid: Long = 0
    var room_id: String? = null
    var show_type: Int = 0

    /**
     * The stages are numbered REQUEST 1, START 2, PKING 3 and END 4, so pk_stage's default of 0
     * matches none of them.
     */
    companion object {
        const val PK_STAGE_PKING = 3
        const val PK_STAGE_REQUEST = 1
        const val PK_STAGE_START = 2
        const val PK_STAGE_END = 4
    }
}
