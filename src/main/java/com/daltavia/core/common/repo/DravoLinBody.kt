/*
 * Plain data holder extending BaseBean with four nullable fields that stay null until set.
 */
package com.daltavia.core.common.repo

import com.daltavia.core.common.bean.BaseBean

class DravoLinBody : BaseBean() {

    var recom_id: Int? = null
    var scene: Int? = null
    var operation: Int? = null
    var operate_delay: Long? = null
}
