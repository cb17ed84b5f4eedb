/*
 * Describes one interest tag with an id, an optional name and a selection flag that starts false.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class InterestTag : BaseBean() {
    var selected: Boolean = false
    var tag_id: Int = 0
    var tag_name: String? = null
}
