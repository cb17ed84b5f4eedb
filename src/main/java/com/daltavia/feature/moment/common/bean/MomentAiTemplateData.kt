/*
 * Holds one AI template: a type that defaults to 0, a title, and input and output text.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class MomentAiTemplateData : BaseBean() {
    var template_type: Int? = 0
    var title: String? = null
    var input: String? = null
    var output: String? = null
}
