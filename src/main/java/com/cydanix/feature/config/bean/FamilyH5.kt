/*
 * Three nullable page strings: asset, daily rank and weekly rank; all null by default.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class FamilyH5 : BaseBean() {
    var family_asset: String? = null
    var family_day_rank: String? = null
    var family_week_rank: String? = null
}
