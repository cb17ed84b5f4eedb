/*
 * Describes one expression: nullable type and result codes plus an image url.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class RandomExpression : BaseBean() {
    var expression_type: Int? = null
    var expression_result: Int? = null
    var expression_url: String? = null
}
