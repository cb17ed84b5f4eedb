/*
 * Pairs an integer switch, zero by default, with an optional duration value.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class MaleInviteBean : BaseBean() {
    var switch: Int = 0

    var duration: Int? = null
}
