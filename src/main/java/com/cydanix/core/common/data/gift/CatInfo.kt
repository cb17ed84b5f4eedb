/*
 * Holds an icon URL, a name and an integer value; the strings start as null and the value starts
 * at zero.
 */
package com.cydanix.core.common.data.gift

import com.daltavia.core.common.bean.BaseBean

class CatInfo : BaseBean() {
    var icon_url: String? = null
    var value: Int = 0
    var name: String? = null
}
