/*
 * Holds one nullable list of Int ids for bene card gifts.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class SpecificGifts : BaseBean() {
    var bene_card_gifts: List<Int>? = null
}
