/*
 * Pairs a game id, default 0, with a trial-play flag, default false.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class TqEntryBean : BaseBean() {
    var game_id : Long = 0L
    var can_trial_play : Boolean = false
}
