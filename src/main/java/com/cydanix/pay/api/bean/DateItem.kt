/*
 * Bean carrying one nullable Long timestamp named timeMills, null by default.
 */
package com.cydanix.pay.api.bean

import com.daltavia.core.common.bean.BaseBean

class DateItem : BaseBean() {
    var timeMills: Long? = null
}
