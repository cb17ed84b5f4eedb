/*
 * Gson-mapped page of piggy transactions, where record_list fills recordList and page starts at 1.
 */
package com.cydanix.pay.api.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

data class PiggyTransactionBean(
    @JsonField("record_list") var recordList: List<PiggyTransactionDetailBean>? = null,
    var page: Int = 1,
    var error: String? = null
) : BaseBean()
