/*
 * Bundles a numeric type, a success flag and an optional response so they travel together.
 */
package com.daltavia.feature.moment.friend.bean

import androidx.annotation.Keep
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.bean.BaseBean

@Keep
class SensorsBean(type: Int? = 0, isSuccess: Boolean, data: ResponseBaseBean<*>? = null)
    : BaseBean() {
    var data: ResponseBaseBean<*>? = data
    /**
     * init overwrites this default with the constructor argument, so passing null leaves type
     * null.
     */
    var type: Int? = 0
    var isSuccess: Boolean = false

    init {
        this.type = type
        this.isSuccess = isSuccess
    }
}
