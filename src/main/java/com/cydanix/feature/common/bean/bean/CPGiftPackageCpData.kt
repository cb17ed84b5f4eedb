package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * The member's own state in the CP gift package activity (ActivityCPGiftPackageBean.cp_data):
 * 1 in tips_status means the tips were shown, 1 in takestatus that the package was taken.
 */
class CPGiftPackageCpData : BaseBean() {
    var tips_status: Int? = null
    var takestatus: Int? = null
}
