/*
 * Plain data holder for one scene; numeric fields default to 0 and strings to null.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class PretendCpSceneBean : BaseBean() {
    var name: String? = null
    var lv: Int = 0
    var love_val: Int = 0
    var gift_id: Int = 0
    var url: String? = null
}
