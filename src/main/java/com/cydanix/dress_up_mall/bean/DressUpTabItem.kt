/*
 * A named tab in the dress-up list with its selected flag.
 */
package com.cydanix.dress_up_mall.bean

import com.daltavia.core.common.bean.BaseBean

data class DressUpTabItem(
    var name: String,
    var tab_selected: Boolean,
) : BaseBean()
