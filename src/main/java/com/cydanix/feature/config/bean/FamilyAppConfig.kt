/*
 * Combines a string-keyed map of level resources, the H5 page strings, and an off-by-default jump
 * flag.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class FamilyAppConfig : BaseBean() {
    var family_fighting_level_res: java.util.HashMap<String, FamilyFightingLevelRes>? = null
    var family_h5: FamilyH5? = null
    var family_h5_can_jump = false
}
