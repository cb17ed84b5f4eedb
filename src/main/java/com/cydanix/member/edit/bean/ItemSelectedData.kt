/*
 * Bean that pairs an integer position with nullable text content.
 */
package com.cydanix.member.edit.bean

import com.daltavia.core.common.bean.BaseBean

class ItemSelectedData : BaseBean() {
    var position = 0
    var content: String? = null
}
