/*
 * Carries a single nullable Android limit flag, left null until assigned.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class PhoneRegisterLimitConfig : BaseBean() {

    var limit_v2_android: Boolean? = null
}
