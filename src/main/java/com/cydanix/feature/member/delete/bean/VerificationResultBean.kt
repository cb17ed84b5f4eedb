/*
 * Holds a single nullable string, bind_id, which is null until assigned.
 */
package com.cydanix.feature.member.delete.bean

import com.daltavia.core.common.bean.BaseBean

class VerificationResultBean : BaseBean() {
    var bind_id: String? = null
}
