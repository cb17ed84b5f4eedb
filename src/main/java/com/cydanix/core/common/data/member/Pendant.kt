/*
 * Describes a pendant item with ids, name, image url and expiry, all nullable.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class Pendant: BaseBean() {
    var item_id: Int?=null
    var relation_id: Int?=null
    var name: String?=null
    var image_url: String? = null
    var expire_time: Long? = null
}
