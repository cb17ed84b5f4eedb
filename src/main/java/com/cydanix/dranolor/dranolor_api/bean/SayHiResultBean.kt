/*
 * Holds limit_deadline as a Long that stays 0 when not set.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class SayHiResultBean : BaseBean() {
    var limit_deadline: Long = 0
}
