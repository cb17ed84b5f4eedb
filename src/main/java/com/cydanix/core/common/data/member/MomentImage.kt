/*
 * One moment image: a required url, dimensions defaulting to 0, a time and a type.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class MomentImage(var url:String): BaseBean() {
    var width: Int = 0
    var height: Int = 0
    var created_at: String? = null
    var moment_type: String? = null
    var saveHeight: Int = 0
}
