/*
 * Holds one nullable switch flag, so it can be null as well as true or false.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABAlipayWithdraw : BaseBean() {

    var is_switch_on: Boolean? = null
}
