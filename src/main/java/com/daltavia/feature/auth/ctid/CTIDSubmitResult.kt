/*
 * CTID submission result mapped by Gson from result_code and result_desc, both null when absent.
 */
package com.daltavia.feature.auth.ctid

import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonField

class CTIDSubmitResult : BaseBean() {
    @JsonField("result_code") var resultCode: String? = null
    @JsonField("result_desc") var resultDesc: String? = null
}
