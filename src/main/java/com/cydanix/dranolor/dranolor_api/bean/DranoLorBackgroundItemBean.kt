/*
 * Holds one purchasable background item; the JSON keys "url" and "item_id" fill img_url and id.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.google.gson.annotations.SerializedName as JsonField

import com.daltavia.core.common.bean.BaseBean

class DranoLorBackgroundItemBean : BaseBean() {

    var is_buy: Boolean? = false

    var name: String? = null

    var price: Int? = null

    @JsonField("url")
    var img_url: String? = null

    @JsonField("item_id")
    var id: Int? = null

}
