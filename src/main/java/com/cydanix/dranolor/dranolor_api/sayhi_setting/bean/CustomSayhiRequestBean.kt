/*
 * Carries the fields of a greeting request: category, target sex, text or file, and message type,
 * with status starting at 1.
 */
package com.cydanix.dranolor.dranolor_api.sayhi_setting.bean

import com.daltavia.core.common.bean.BaseBean

import java.io.File

class CustomSayhiRequestBean : BaseBean() {
    var category: Int? = null
    var file: File? = null
    var msg_type: String? = null
    var target_sex: Int? = null
    var text: String? = null
    var status: Int = 1
}
