package com.cydanix.dranolor.dranolor_api.family.ui

import com.daltavia.core.common.bean.BaseBean

/**
 * Answer of the family one-key callback (summon members): result_data is the text that
 * FamilyOneKeyCallbackResultDialog shows.
 */
class FamilyIdCallbackBean : BaseBean() {
    var result_data: String? = null
}
