/*
 * Signed order parameters, all nullable strings, with the timestamp also kept as a string.
 */
package com.cydanix.core.common.data.pay

import com.google.gson.annotations.SerializedName as JsonField

import com.daltavia.core.common.bean.BaseBean

class CommonWxOrderInfo : BaseBean() {
    var appid: String? = null
    var partnerid: String? = null
    var prepay_id: String? = null
    /**
     * JsonField is an alias for Gson's SerializedName; it maps the JSON key package to this field
     * because package is a Kotlin keyword.
     */
    @JsonField("package")
    var packages: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
    var callback: String? = null
}
