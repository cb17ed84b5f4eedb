/*
 * Gson-mapped butler goods list; each item gives valid days and price, and each field defaults to
 * null.
 */
package com.velneto.game.mining.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

data class MiningButlerInfoBean(
    @JsonField("goods_list")
    var goodsList: List<Item>? = null
) : BaseBean() {
    data class Item(
        @JsonField("valid_days")
        var validDays: Int? = null,
        @JsonField("price")
        var price: Long? = null
    ) : BaseBean()
}
