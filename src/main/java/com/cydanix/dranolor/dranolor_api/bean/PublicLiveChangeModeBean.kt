/*
 * Pairs a mode number with its name, compared by both.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

data class PublicLiveChangeModeBean(
    var mode: Int,
    var modeName: String
): BaseBean()
