/*
 * CTID poll result mapped by Gson from snake_case keys; mode keeps its own name, and authStatus
 * stays 0 when its key is absent.
 */
package com.daltavia.feature.auth.ctid

import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonField

class CTIDAuthPollResult : BaseBean() {
    var mode: String? = null
    @JsonField("biz_serial_no") var bizSerialNo: String? = null
    @JsonField("result_code") var resultCode: String? = null
    @JsonField("result_desc") var resultDesc: String? = null
    @JsonField("auth_type") var authType: String? = null
    @JsonField("auth_status") var authStatus: Int = 0
}
