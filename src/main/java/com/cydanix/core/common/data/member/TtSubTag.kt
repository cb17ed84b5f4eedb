package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

/**
 * A second-level tag of a TtFirstTag; selected marks it as chosen in the tag dialogs.
 */
class TtSubTag : BaseBean() {
    var id: Int = 0
    var name: String? = null
    var selected: Boolean = false
}
