/*
 * Holds a switch value and the group numbers that receive the default annual selection.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 会员弹窗是否默认选中年会员的abtest实验
 */
class VipAbBean : BaseBean() {
    /**
     * inTest needs switch == 1 and a group entry equal to number; for group [3,5], 5 passes, while
     * 4, a null number or a null group fails.
     */
    var switch: Int = 0
    var group: IntArray? = null

    /**
     * 用户命中实验组后弹窗默认选中
     */
    fun inTest(number: Int?): Boolean  =
        (group?.any { it == number } ?: false) && switch == 1
}
