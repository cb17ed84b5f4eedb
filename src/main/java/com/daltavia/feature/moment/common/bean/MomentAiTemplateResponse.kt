/*
 * Pairs a need_pop value, 0 by default, with an optional AI template.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class MomentAiTemplateResponse : BaseBean() {
    var need_pop: Int = 0
    var template: MomentAiTemplateData? = null
}
