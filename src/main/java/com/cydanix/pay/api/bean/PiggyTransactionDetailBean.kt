/*
 * Transaction detail mapped by Gson, where created_timestamp fills createdTs and amount and
 * costType default to zero.
 */
package com.cydanix.pay.api.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

data class PiggyTransactionDetailBean(
    @JsonField("amount") var amount: Int? = 0,
    @JsonField("created_timestamp") var createdTs: Long? = null,
    @JsonField("desc") var desc: String? = null,
    @JsonField("cost_type") var costType: Int? = 0
) : BaseBean()
