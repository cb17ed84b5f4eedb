/*
 * Nullable list of ReasonBean choices, null until set.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class RemoveCpReasonsBean : BaseBean() {
    var reasons: List<ReasonBean>? = null
}
