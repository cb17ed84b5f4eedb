/*
 * Holds read-only wealth settings whose defaults are level 20 and the banner name for level
 * privileges.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class WealthConfig : BaseBean() {
    /**
     * 默认是20，
     */
    val level: Int? = 20

    /**
     * 默认是等级特权
     */
    val vip_gift_banner_name: String? = "等级特权"
}
