package com.cydanix.dranolor.dranolor_api.family.bean

import com.daltavia.core.common.bean.BaseBean

/** Warning text shown before leaving a family (the cool-down rules); empty uses the built-in text. */
class QuitFamilyCdTimeBean : BaseBean() {
    var content: String? = null
}
