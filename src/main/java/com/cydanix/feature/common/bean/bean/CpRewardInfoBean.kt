/*
 * Describes one reward with frame, piece, title and gold fields. gold_num and piece_num default to
 * 0, and every other field is nullable.
 */
package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

class CpRewardInfoBean : BaseBean() {
    var frame_icon: String? = null
    var frame_id: Int? = null
    var frame_name: String? = null
    var gold_num: Long = 0
    var name: String? = null
    var piece_icon: String? = null
    var piece_id: Int? = null
    var piece_name: String? = null
    var piece_num: Int = 0
    var reward_id: Int? = null // 奖励id
    var title_icon: String? = null
    var title_id: String? = null
    var title_name: String? = null
}
