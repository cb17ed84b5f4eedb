/*
 * Pairs an integer id, zero by default, with an optional title_theme string.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class League : BaseBean() {
    var id: Int = 0
    var title_theme: String? = null
}
