/*
 * Holds a coin balance beside a mutable list of shop commodities.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.daltavia.core.common.bean.BaseBean

class FamilyShopResultBean : BaseBean() {
    var coin: Int = 0
    var list: MutableList<FamilyShopCommodityBean>? = null
}
