/*
 * Bean carrying a single optional operation_tip string, null until set.
 */
package com.daltavia.core.pay.bean

import com.daltavia.core.common.bean.BaseBean

class AliPayActivityBean : BaseBean() {
    var operation_tip: String? = null
}
