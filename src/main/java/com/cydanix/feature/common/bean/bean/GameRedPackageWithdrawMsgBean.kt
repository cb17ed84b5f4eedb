/*
 * Plain holder for a user's id, avatar, nickname and a money amount as a Long.
 */
package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

class GameRedPackageWithdrawMsgBean : BaseBean() {
    var user_id: String? = null

    var avatar: String? = null
    var nickname: String? = null

    var money: Long = 0
}
