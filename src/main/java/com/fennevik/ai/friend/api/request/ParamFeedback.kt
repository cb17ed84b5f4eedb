/*
 * Request body for feedback on one id, with a nullable array of nullable integer type codes.
 */
package com.fennevik.ai.friend.api.request

import com.daltavia.core.common.bean.BaseBean as BaseModel
import com.google.gson.annotations.SerializedName

class ParamFeedback : BaseModel() {
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("type")
    var type: Array<Int?>? = null
}
