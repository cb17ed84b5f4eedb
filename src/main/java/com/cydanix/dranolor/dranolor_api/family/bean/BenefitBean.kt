/*
 * Holds four integer increments that stay zero unless a caller assigns them.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.daltavia.core.common.bean.BaseBean

class BenefitBean : BaseBean() {
    var family_asset_add = 0
    var grade_add = 0
    var group_deputy_add = 0
    var room_member_count_add = 0
}
