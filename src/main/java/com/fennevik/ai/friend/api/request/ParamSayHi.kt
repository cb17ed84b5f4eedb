/*
 * Request body that carries one optional target id under the target_id JSON key.
 */
package com.fennevik.ai.friend.api.request

import com.daltavia.core.common.bean.BaseBean as BaseModel
import com.google.gson.annotations.SerializedName

data class ParamSayHi(
    @SerializedName("target_id")
    var targetId: String? = null
) : BaseModel()
