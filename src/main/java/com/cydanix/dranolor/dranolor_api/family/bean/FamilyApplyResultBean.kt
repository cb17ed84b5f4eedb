package com.cydanix.dranolor.dranolor_api.family.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * Result of a request to join a family: the apply state (-1 when the request was refused) and the
 * family it was sent to, which the caller stamps on after the response.
 */
class FamilyApplyResultBean : BaseBean() {
    var state: Int? = null
    var family_id: String? = null
}
