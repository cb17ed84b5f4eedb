/*
 * Pairs a numeric label id, 0 by default, with a nullable label name.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class LabelBean : BaseBean() {
    var label_id: Int = 0
    var label_name: String? = null
}
