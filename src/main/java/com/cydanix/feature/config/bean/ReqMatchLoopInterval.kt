/*
 * Two nullable loop intervals; @Keep stops code shrinking from removing or renaming the class.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

@Keep
class ReqMatchLoopInterval : BaseBean() {
    var interval: Long? = null
    var short_interval: Long? = null
}
