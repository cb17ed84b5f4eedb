/*
 * Wraps a nullable list of withdrawal records, which is null until assigned.
 */
package com.quararo.game.game_redpackage.bean

import com.daltavia.core.common.bean.BaseBean

class GameWithDrawRecordListResponse : BaseBean() {
    var cash_list: List<GameWithDrawRecordBean>? = null
}
