/*
 * Carries popup image and link URLs, plus a can_popup flag.
 */
package com.cydanix.startup.bean

import com.daltavia.core.common.bean.BaseBean

class CommonImgDialogInfo : BaseBean() {
    var can_popup: Boolean = false
    var bg_url: String? = null
    var jump_url: String? = null
}
