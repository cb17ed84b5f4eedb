/*
 * Holds whether a member is an excellent creator, plus optional label text and type.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class ExcellentCreator : BaseBean() {
    var is_excellent_creator = false
    var label_text: String? = null
    var label_type: String? = null
}
