/*
 * Wealth level and class, both nullable but starting at 0.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class WealthInfo : BaseBean() {
    var wealth_lv: Int? = 0
    var wealth_class: Int? = 0
}
