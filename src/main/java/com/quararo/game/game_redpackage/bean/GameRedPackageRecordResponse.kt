/*
 * Wraps a nullable list of red-package records, which is null until assigned.
 */
package com.quararo.game.game_redpackage.bean

import com.daltavia.core.common.bean.BaseBean

class GameRedPackageRecordResponse : BaseBean() {
    var record_list: List<GameRedPackageRecordBean>? = null
}
