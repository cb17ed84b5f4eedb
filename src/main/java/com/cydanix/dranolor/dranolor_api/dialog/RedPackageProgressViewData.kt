/*
 * Carries mutable, nullable display values for a red-package progress view; all fields default to
 * null except progress 0f and isUseOut false.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.Member

data class RedPackageProgressViewData(
    var member: Member? = null,
    var title: String? = null,
    var sub_title: String? = null,
    var progress_text: String? = null,
    var min_value_text: String? = null,
    var max_value_text: String? = null,
    var progress: Float? = 0f,
    var isUseOut: Boolean? = false,
    var rules_content: String? = null
)
