/*
 * One value of the level map in FamilyAppConfig: nullable name plate and background strings.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class FamilyFightingLevelRes : BaseBean() {
    var name_plate: String? = null
    var family_bg: String? = null
}
