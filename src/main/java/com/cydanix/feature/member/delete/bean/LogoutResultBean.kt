/*
 * Holds one nullable integer, logout_time, which stays null until set.
 */
package com.cydanix.feature.member.delete.bean

import com.daltavia.core.common.bean.BaseBean

class LogoutResultBean : BaseBean() {
    var logout_time: Int? = null
}
