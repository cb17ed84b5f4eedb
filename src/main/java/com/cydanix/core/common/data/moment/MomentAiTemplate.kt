/*
 * Template image, title and label id; type and tab_id start at 0, label_id at null.
 */
package com.cydanix.core.common.data.moment

import com.daltavia.core.common.bean.BaseBean

class MomentAiTemplate: BaseBean() {
    var image_template: String? = null
    var label_id: Int? = null
    var template_title: String? = null
    var type: Int? = 0
    var tab_id: Int? = 0
}
