/*
 * Holds an AI text result: a list of content strings whose entries may be null, plus trace code,
 * user id and id.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class MomentAiTextResponse : BaseBean() {
    var content: List<String?>? = null
    var trace_code: String? = null
    var user_id: String? = null
    var id: String? = null
}
