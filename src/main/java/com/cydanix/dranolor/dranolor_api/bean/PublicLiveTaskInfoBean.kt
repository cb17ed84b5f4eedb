/*
 * Flat score report of Int fields that default to 0. Four counts each sit beside a matching
 * *_score field. Beside them are the live minutes with a nullable tips string, a total score, an
 * accumulated total, a rank and a distance to the previous score.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class PublicLiveTaskInfoBean : BaseBean() {
    var accumulated_total_score = 0
    var cp_count = 0
    var cp_count_score = 0
    var distance_to_prev_score = 0
    var first_cp_box_count = 0
    var first_cp_box_count_score = 0
    var live_duration_minutes = 0
    var live_duration_minutes_tips: String? = null
    var newbies_count = 0
    var newbies_count_score = 0
    var non_newbies_count = 0
    var non_newbies_count_score = 0
    var rank = 0
    var total_score = 0
}
