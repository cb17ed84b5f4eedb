/*
 * Data class for one selectable relation option with a name, a type and a selected flag.
 */
package com.cydanix.core.common.data.keepsake

import com.daltavia.core.common.bean.BaseBean

data class RelationBean(
    var selected: Boolean = false,
    var relationName: String = "",
    var type: Int = 0
) : BaseBean()
