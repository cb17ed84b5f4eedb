/*
 * One selectable reason text whose selected flag starts false.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ReasonBean : BaseBean() {
    var reason: String? = null
    var selected: Boolean = false
}
