/*
 * PK progress data: display text, progress and counts, game icon, id and text lists, mic numbers,
 * deadlines, status, scores and result.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.daltavia.core.common.bean.BaseBean

class PKProgressInfo : BaseBean() {

    var content: String? = null
    var progress: Int = 0
    var game_icon: String? = null // PK游戏的icon
    var cur_num: Int = 0
    var total_num: Int = 0
    var id_sets: List<String>? = null
    var random_texts: List<String>? = null
    var other_mic_num: Int = 0

    var mic_num: Int? = null
    var pk_deadline: Long? = 0L
    var penalty_deadline: Long? = 0L
    var pk_status: Int? = 0
    //巅峰亲密游戏PK进程
    var scores:Long? = 0L
    var pk_result: Int? = 0
    /**
     * game_level starts at 1, unlike the other numeric fields, which start at 0 or null.
     */
    var game_level:Int?=1
    var add_up_time:Long? = 0L
    var add_up_content:String? = null
}
