/*
 * Holds a string-to-integer map that stays null until assigned.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.daltavia.core.common.bean.BaseBean

class FamilyTaskStatus : BaseBean() {
    var receivable_map: Map<String, Int>? = null
}
