/*
 * Holds two popup switches, each nullable and null until set.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABDialogQueue : BaseBean() {
    var assistant_popup_switch: Boolean? = null
    var daily_popup_switch: Boolean? = null
}
