/*
 * Generic CTID response envelope whose result payload has type T; isBizSuccess is true only when
 * bizCode equals 200, and bizCode stays 0 when absent.
 */
package com.daltavia.feature.auth.ctid

import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonField

class CTIDBizData<T> : BaseBean() {
    @JsonField("biz_code") var bizCode: Int = 0
    @JsonField("biz_msg") var bizMsg: String? = null
    @JsonField("request_id") var requestId: String? = null
    @JsonField("result") var result: T? = null

    fun isBizSuccess() = bizCode == 200
}
