/*
 * Adds one selected flag, false by default, to BaseBean.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.bean

import com.daltavia.core.common.bean.BaseBean

class DotIndicatorBean : BaseBean() {
    var selected = false
}
