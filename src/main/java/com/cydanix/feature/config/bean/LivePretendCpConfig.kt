/*
 * Scene list, hall ids, a gift id that defaults to 0, and a rule page address.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class LivePretendCpConfig : BaseBean() {
    var scene_list: List<PretendCpSceneBean>? = null
    var hall_ids: List<String>? = null
    var pretend_cp_gift_id: Int = 0
    var pretend_cp_rule_url: String? = null
}
