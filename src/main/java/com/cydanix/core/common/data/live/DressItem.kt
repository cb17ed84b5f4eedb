/*
 * Pairs a dress id with whether it is worn, defaulting to 0 and false.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class DressItem : BaseBean() {
    var dress_id: Int? = 0
    var dressing: Boolean? = false
}
