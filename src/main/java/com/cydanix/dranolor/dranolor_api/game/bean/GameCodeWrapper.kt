/*
 * Holds a nullable code string and a nullable Long expiry value.
 */
package com.cydanix.dranolor.dranolor_api.game.bean

import com.daltavia.core.common.bean.BaseBean

class GameCodeWrapper : BaseBean() {
    var code: String? = null
    var expire_date: Long? = null
}
