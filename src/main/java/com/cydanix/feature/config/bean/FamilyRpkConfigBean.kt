/*
 * The switch is on by default; the assets limit defaults to 10000 as a Long.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class FamilyRpkConfigBean : BaseBean() {

    var func_switch2 = true
    var family_assets_limit: Long = 10000L
}
