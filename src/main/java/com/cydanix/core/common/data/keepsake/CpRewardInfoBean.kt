/*
 * Holds reward details grouped as title, frame and piece, each with an id, name and icon, plus a
 * piece count and a gold amount.
 */
package com.cydanix.core.common.data.keepsake

import com.daltavia.core.common.bean.BaseBean

class CpRewardInfoBean : BaseBean() {
    var title_id: String? = null
    var title_name: String? = null
    var title_icon: String? = null
    /**
     * Unlike the other nullable Int ids, title2gift_id and frame2gift_id start at 0 rather than
     * null.
     */
    var title2gift_id: Int? = 0
    var frame_id: Int? = null
    var frame_name: String? = null
    var frame_icon: String? = null
    var frame2gift_id: Int? = 0
    var piece_id: Int? = null
    var piece_name: String? = null
    var piece_icon: String? = null
    var piece_num: Int = 0
    var gold_num: Long = 0
    var reward_id: Int? = null
    var name: String? = null
}
