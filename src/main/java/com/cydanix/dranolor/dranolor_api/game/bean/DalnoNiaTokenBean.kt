/*
 * Holds one nullable token string as a BaseBean subclass.
 */
package com.cydanix.dranolor.dranolor_api.game.bean

import com.daltavia.core.common.bean.BaseBean

class DalnoNiaTokenBean : BaseBean() {
    var token: String? = null
}
