/*
 * A selectable gift quantity with a label; the constructor defaults give a quantity of one.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class GiftNumSelectItem(var num: Int?=1, var name: String? = null) : BaseBean() {
    companion object {
        /**
         * Builds the preset item: quantity one with its fixed label.
         */
        fun createDefault(): GiftNumSelectItem {
            return GiftNumSelectItem().apply {
                num = 1
                name = "一心一意"
            }
        }
    }
}
