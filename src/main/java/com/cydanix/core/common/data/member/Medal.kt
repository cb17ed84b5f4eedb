/*
 * Holds a single optional medal_img string that stays null until assigned.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class Medal : BaseBean() {
    var medal_img: String? = null
}
