/*
 * Carries an appeal status read through Gson. appeal_status, scene and source map from those JSON
 * keys, while title, content and needCTIDAuth use their property names, and appealStatus starts as
 * APPEAL_STATUS_NO_APPEAL.
 */
package com.cydanix.feature.appeal.bean

import com.google.gson.annotations.SerializedName as JsonField

import com.daltavia.core.common.bean.BaseBean

data class AppealStatusBean(
    @JsonField("appeal_status")
    var appealStatus: Int = APPEAL_STATUS_NO_APPEAL,
    @JsonField("scene")
    var scene: String? = null,
    @JsonField("source")
    var source: Int? = null,
    var title:String? = null,
    var content:String? = null,
    var needCTIDAuth:Boolean = false,
) : BaseBean() {
    /**
     * These are the codes appealStatus is compared against, and no constant here is defined for 2.
     */
    companion object {
        const val APPEAL_STATUS_UNKNOWN = -1
        const val APPEAL_STATUS_NO_APPEAL = 0
        const val APPEAL_STATUS_REVIEW = 1
        const val APPEAL_STATUS_NEED_ADD_INFO = 3
        const val APPEAL_STATUS_LIMIT_EXCEEDED = 4
    }
}
