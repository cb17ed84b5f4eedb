package com.cydanix.dranolor.dranolor_api.family.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * One goods entry of the family shop (FamilyShopResultBean.list): exchanged by id with its
 * cost_type (6 is family coins).
 */
class FamilyShopCommodityBean : BaseBean() {
    var id: Int = 0
    var name: String? = null
    var icon: String? = null
    var cost: Int = 0
    var cost_type: Int = 0
}
