/*
 * Plain bean holding a name, a times counter and an icon URL.
 */
package com.cydanix.core.common.data.gift

import com.daltavia.core.common.bean.BaseBean

class MagicInfo : BaseBean() {
    var name: String? = null
    var times: Int = 0
    var icon_url: String? = null
}
