/*
 * Mutable holder for a tag name and a tag type name, both starting null.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class PublicLiveCategoryBean : BaseBean() {
    var tag_name: String? = null
    var tag_type_name: String? = null
}
