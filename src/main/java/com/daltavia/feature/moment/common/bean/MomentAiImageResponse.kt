/*
 * Holds an AI image result: label id, user and app ids, trace code and trace id, and a list of
 * image URLs whose entries may be null.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class MomentAiImageResponse : BaseBean() {
    val label_id: Int? = null
    var user_id: String? = null
    var app_id: Int? = null
    var trace_code: String? = null
    var trace_id: String? = null
    var image_urls: List<String?>? = null
}
