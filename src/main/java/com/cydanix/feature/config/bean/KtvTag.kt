/*
 * A KTV tag that pairs a string identifier with a display name.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class KtvTag : BaseBean() {
    var tag_id: String? = null

    var tag_name: String? = null
}
