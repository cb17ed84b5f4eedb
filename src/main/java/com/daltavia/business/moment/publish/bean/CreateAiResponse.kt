/*
 * Holds one nullable trace_code string, null until assigned.
 */
package com.daltavia.business.moment.publish.bean

import com.daltavia.core.common.bean.BaseBean

class CreateAiResponse : BaseBean() {
    var trace_code: String? = null
}
