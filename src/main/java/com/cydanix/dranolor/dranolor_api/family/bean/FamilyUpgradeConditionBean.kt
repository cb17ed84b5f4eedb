/*
 * Plain data holder with five nullable EventProcessBean progress entries, a room, a benefit, a
 * coin cost and two nullable Boolean flags.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.bean.BaseBean

class FamilyUpgradeConditionBean : BaseBean() {
    var anchors: EventProcessBean? = null
    var family_members: EventProcessBean? = null
    var family_hosts: EventProcessBean? = null
    var active_cps: EventProcessBean? = null
    var week_flows: EventProcessBean? = null

    var is_can_click: Boolean? = null
    var room: DranoLorRoom? = null
    var is_can_upgrade: Boolean? = null
    var benefit: BenefitBean? = null

    var cost_coin: EventProcessBean? = null

    /**
     * Unlike the other fields it is non-null, so a reader gets 0 when no value was set.
     */
    var default_cost_type: Int = 0
}
