/*
 * Identifies an uploader by string id, name, avatar and category_id, all nullable.
 */
package com.quararo.cydanix.dranolor.common.bean

import com.daltavia.core.common.bean.BaseBean

class Uploader : BaseBean() {
    var avatar: String? = null
    var category_id: String? = null
    var id: String? = null
    var name: String? = null
}
