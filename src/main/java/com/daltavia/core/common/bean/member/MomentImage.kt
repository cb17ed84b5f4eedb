/*
 * Image in a moment: a required url, its dimensions and metadata.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class MomentImage(var url: String) : BaseBean(), Serializable {
    var saveHeight = 0
    var height = 0
    var width = 0
    var moment_type: String? = null
    var created_at: String? = null
}
